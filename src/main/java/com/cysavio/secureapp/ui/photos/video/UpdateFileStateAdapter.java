/*
 * Forwards each loading-progress value from file preparation to the view as a one-argument Kotlin
 * function. invoke casts the value to LoadingInfo, calls the view, and always returns Unit.
 */
package com.cysavio.secureapp.ui.photos.video;

import app.billing.state.loading.model.LoadingInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to VideoView.preparePlayback. FunctionConsumer wraps it to receive
 * progress events.
 */
final class UpdateFileStateAdapter extends
    FunctionReference implements Function1 {
  @Override public Object invoke(Object o) {
    this.updateFileState((LoadingInfo) o);
    return Unit.INSTANCE;
  }

  public final void updateFileState(LoadingInfo p1) {
    // A null progress value throws here instead of reaching the view.
    Intrinsics.checkNotNullParameter(p1, "p1");
    ((VideoView) this.receiver).preparePlayback(p1);
  }

  UpdateFileStateAdapter(VideoView videoView) {
    // Arity 1, the receiver, owner class, method name and JVM signature identify the bound method.
    // Kotlin compares references and builds their reflection from these.
    super(1, videoView, VideoView.class, "preparePlayback", "preparePlayback(Lapp/billing/state/loading/model/LoadingInfo;)V", 0);
  }
}
