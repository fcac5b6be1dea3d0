/*
 * Binds ErrorMapper to a new AndroidErrorMapper, built on every call from the given Context and
 * PresenterView.
 */
package app.di.factory;

import android.content.Context;

import app.mvp.view.PresenterView;
import app.sync.errors.mapping.AndroidErrorMapper;
import app.sync.errors.mapping.ErrorMapper;

public class SessionStoreModule {

  ErrorMapper provideSessionStore(Context userContext, PresenterView presentationData) {
    return new AndroidErrorMapper(userContext, presentationData);
  }
}
