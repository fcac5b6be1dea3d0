/*
 * Supplies the Scheduler from ExecutorModule.provideIoScheduler. That method builds a new
 * single-thread executor on every call, so two get() calls yield two separate schedulers running
 * on two separate threads. checkNotNull rejects a null result.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class IoSchedulerFactory
    implements Factory<Scheduler> {
  private final ExecutorModule module;

  public IoSchedulerFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static IoSchedulerFactory create(ExecutorModule module) {
    return new IoSchedulerFactory(module);
  }

  public static Scheduler provideIoScheduler(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
