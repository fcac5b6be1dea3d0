/*
 * Supplies app.data.prefs.PinAliasStore from PresenterModule.createLocalStore, given a Context
 * read from its provider on each get(). A null from the module is rejected with
 * NullPointerException in the static provide.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<app.data.prefs.PinAliasStore> {
   private final PresenterModule module;
   private final Provider<Context> contextProvider;

   public LocalStoreFactory(PresenterModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static LocalStoreFactory create(PresenterModule module, Provider<Context> contextProvider) {
      return new LocalStoreFactory(module, contextProvider);
   }

   /**
    * Callers that already hold a Context can use this directly and still get the null check.
    */
   public static app.data.prefs.PinAliasStore provide(PresenterModule instance, Context context) {
      app.data.prefs.PinAliasStore store = instance.createLocalStore(context);
      Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
      return store;
   }

   @Override
   public app.data.prefs.PinAliasStore get() {
      return provide(this.module, this.contextProvider.get());
   }
}
