/*
 * Dagger factory that exposes AppModule.provideApiUrl as a Factory<String>. Each get() calls the
 * module again and throws NullPointerException with the given message if the module returns null.
 */
package com.cysavio.securephoto.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUrlFactory implements Factory<String> {
  private final AppModule module;

  public ApiUrlFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiUrl(module);
  }

  public static ApiUrlFactory create(AppModule module) {
    return new ApiUrlFactory(module);
  }

  public static String provideApiUrl(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApiUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
