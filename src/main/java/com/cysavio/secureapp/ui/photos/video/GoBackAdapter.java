/*
 * Bound function reference to VideoView.goBack, usable as a Kotlin no-argument function. invoke
 * calls goBack on the stored view and returns Unit.
 */
package com.cysavio.secureapp.ui.photos.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

final class GoBackAdapter extends
    FunctionReference implements Function0 {
  @Override public Object invoke() {
    this.goBack();
    return Unit.INSTANCE;
  }

  public final void goBack() {
    ((VideoView) this.receiver).goBack();
  }

  GoBackAdapter(VideoView videoView) {
    super(0, videoView, VideoView.class, "goBack", "goBack()V", 0);
  }
}
