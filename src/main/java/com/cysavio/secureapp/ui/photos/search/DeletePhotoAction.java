/*
 * Shared stateless completion callback for photo deletion; completion is ignored, so only errors
 * reach the presenter.
 */
package com.cysavio.secureapp.ui.photos.search;

import androidx.annotation.NonNull;

import io.reactivex.functions.Action;

final class DeletePhotoAction implements Action {

  @NonNull
  public static final DeletePhotoAction INSTANCE = new DeletePhotoAction();

  @Override
  public final void run() {
    //nothing to do on completion
  }
}
