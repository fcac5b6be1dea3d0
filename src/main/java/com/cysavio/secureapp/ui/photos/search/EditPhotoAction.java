/*
 * Shared stateless completion callback for the presenter's editPhoto call; finishing successfully
 * triggers nothing further.
 */
package com.cysavio.secureapp.ui.photos.search;

import androidx.annotation.NonNull;

import io.reactivex.functions.Action;

final class EditPhotoAction implements Action {

  @NonNull
  public static final EditPhotoAction INSTANCE = new EditPhotoAction();

  @Override
  public final void run() {
    //nothing to do on completion
  }
}
