/*
 * Bound reference to VideoView.showShareFileDialog, used as the path callback when sharing. invoke
 * casts the argument to a String path and returns Unit.
 */
package com.cysavio.secureapp.ui.photos.video;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ShareFileDialogAdapter extends
    FunctionReference implements Function1 {
  @Override public Object invoke(Object o) {
    this.showShareFile((String) o);
    return Unit.INSTANCE;
  }

  public final void showShareFile(String p1) {
    // A null path throws here instead of reaching the view.
    Intrinsics.checkNotNullParameter(p1, "p1");
    ((VideoView) this.receiver).showShareFileDialog(p1);
  }

  ShareFileDialogAdapter(VideoView videoView) {
    super(1, videoView, VideoView.class, "showShareFileDialog", "showShareFileDialog(Ljava/lang/String;)V", 0);
  }
}
