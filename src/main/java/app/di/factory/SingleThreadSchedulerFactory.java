/*
 * Hands out the Scheduler from ExecutorModule.provideSingleThreadScheduler, which wraps a newly
 * made single-thread executor. Work kept on one returned instance runs in submission order, while
 * each separate get() call yields a scheduler on a different thread.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SingleThreadSchedulerFactory
    implements Factory<Scheduler> {
  private final ExecutorModule module;

  public SingleThreadSchedulerFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideSingleThreadScheduler(module);
  }

  public static SingleThreadSchedulerFactory create(ExecutorModule module) {
    return new SingleThreadSchedulerFactory(module);
  }

  public static Scheduler provideSingleThreadScheduler(ExecutorModule instance) {
      return Preconditions.checkNotNull(instance.provideSingleThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
