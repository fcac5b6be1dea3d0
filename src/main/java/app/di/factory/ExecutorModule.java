/*
 * Builds the RxJava Schedulers: the Android main thread, the shared io pool, or a wrapper around a
 * newly created single-thread executor.
 */
package app.di.factory;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class ExecutorModule {

  /**
   * Each call creates a new executor, so tasks on one returned scheduler run one at a time, in the
   * order they were submitted.
   */
  Scheduler provideIoScheduler() {
    return Schedulers.from(Executors.newSingleThreadExecutor());
  }

  Scheduler provideSingleThreadScheduler() {
    return Schedulers.from(Executors.newSingleThreadExecutor());
  }

  Scheduler provideMainScheduler() {
    return AndroidSchedulers.mainThread();
  }

  Scheduler provideComputationScheduler() {
    return Schedulers.io();
  }
}
