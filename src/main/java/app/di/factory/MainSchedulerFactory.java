/*
 * Exposes the main-thread Scheduler through the Factory interface. get() has no dependencies and
 * delegates directly to ExecutorModule, so work observed on this scheduler runs on the Android UI
 * thread.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class MainSchedulerFactory
    implements Factory<Scheduler> {
  private final ExecutorModule module;

  public MainSchedulerFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }

  /**
   * Stores the module only; no scheduler is obtained until get() runs.
   */
  public static MainSchedulerFactory create(ExecutorModule module) {
    return new MainSchedulerFactory(module);
  }

  /**
   * ExecutorModule.provideMainScheduler supplies AndroidSchedulers.mainThread(). A null would
   * throw NullPointerException here.
   */
  public static Scheduler provideMainScheduler(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideMainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
