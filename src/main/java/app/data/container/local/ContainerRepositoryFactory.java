/*
 * Dagger factory that builds a new ContainerRepository on every get(). It resolves the context and
 * the mapper from their providers at that moment. Each new repository runs its own constructor,
 * including the database lookup and the Gson setup. create and newInstance are static entry points
 * for building the factory or the repository directly.
 */
package app.data.container.local;

import android.content.Context;
import app.data.mapper.ScheduleMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContainerRepositoryFactory implements Factory<ContainerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ScheduleMapper> mapperProvider;

  public ContainerRepositoryFactory(Provider<Context> contextProvider,
      Provider<ScheduleMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContainerRepository get() {
    return newInstance(contextProvider.get(), mapperProvider.get());
  }

  public static ContainerRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ScheduleMapper> mapperProvider) {
    return new ContainerRepositoryFactory(contextProvider, mapperProvider);
  }

  public static ContainerRepository newInstance(Context appContext, ScheduleMapper mapper) {
    return new ContainerRepository(appContext, mapper);
  }
}
