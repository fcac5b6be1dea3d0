/*
 * Kotlin function reference to PhotoSearchView.showShareFilesDialog, bound to a single view as its
 * receiver.
 */
package com.cysavio.secureapp.ui.photos.search;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class ShowShareFilesFunction extends FunctionReferenceImpl implements Function1 {

  ShowShareFilesFunction(@NotNull PhotoSearchView photoSearchView) {
    super(1, photoSearchView, PhotoSearchView.class, "showShareFilesDialog",
        "showShareFilesDialog(Ljava/util/List;)V", 0);
  }

  @Override
  @NotNull
  @SuppressWarnings("unchecked")
  public final Unit invoke(@NotNull Object p1) {
    ((PhotoSearchView) this.receiver).showShareFilesDialog((List<String>) p1);
    return Unit.INSTANCE;
  }
}
