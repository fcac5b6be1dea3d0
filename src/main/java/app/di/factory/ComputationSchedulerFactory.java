/*
 * Hands out the Scheduler built by ExecutorModule.provideComputationScheduler and fails with
 * NullPointerException on null. Each get() asks the module again, but the value there is a shared
 * RxJava scheduler rather than one built per call, so repeated calls return the same scheduler.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ComputationSchedulerFactory
    implements Factory<Scheduler> {
  private final ExecutorModule module;

  public ComputationSchedulerFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideComputationScheduler(module);
  }

  /**
   * Equivalent to the constructor; the module is not called until get() runs.
   */
  public static ComputationSchedulerFactory create(ExecutorModule module) {
    return new ComputationSchedulerFactory(module);
  }

  /**
   * provideComputationScheduler returns Schedulers.io(). Work scheduled through this binding runs
   * off the Android main thread.
   */
  public static Scheduler provideComputationScheduler(ExecutorModule instance) {
      return Preconditions.checkNotNull(instance.provideComputationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
