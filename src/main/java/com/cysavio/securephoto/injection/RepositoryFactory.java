/*
 * Dagger factory for AppModule.provideRepository. get() delegates to the static method, which asks
 * the module for a new SyncSettings each time and throws NullPointerException with the given
 * message if the module returns null.
 */
package com.cysavio.securephoto.injection;

import cloud.rendalia.SyncSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<SyncSettings> {
  private final AppModule module;

  public RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SyncSettings get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }

  public static SyncSettings provideRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
