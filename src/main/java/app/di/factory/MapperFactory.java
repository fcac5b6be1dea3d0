/*
 * Dagger factory for FilesSyncManager<String>, assembled by AppModule2.createSearchCache. Its
 * inputs are a TaskQueue, a TaskStore and a TaskBatchRunner (all typed on String), a LoadingSource
 * and an RxJava Scheduler. StringFilterFactory produces the TaskBatchRunner<String> type and
 * ThemeFactory the LoadingSource, while RepositoryFactory3 consumes the result. get() resolves the
 * five providers in order on every call and passes them straight through, storing nothing else.
 */
package app.di.factory;

import app.billing.state.loading.FilesSyncManager;
import app.billing.state.loading.source.LoadingSource;
import app.task.contract.TaskQueue;
import app.task.contract.TaskBatchRunner;
import app.task.contract.TaskStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class MapperFactory implements Factory<FilesSyncManager<String>> {
    private final AppModule2 module;

    private final Provider<TaskQueue<String>> firstSource;

    private final Provider<TaskStore<String>> secondSource;

    private final Provider<TaskBatchRunner<String>> thirdSource;

    private final Provider<LoadingSource> filter;

    /**
     * Which Scheduler arrives here is decided by the component's binding, not by this factory.
     */
    private final Provider<Scheduler> scheduler;

    public MapperFactory(AppModule2 module, Provider<TaskQueue<String>> firstSource,
        Provider<TaskStore<String>> secondSource,
        Provider<TaskBatchRunner<String>> thirdSource,
        Provider<LoadingSource> filter, Provider<Scheduler> scheduler) {
        this.module = module;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.filter = filter;
        this.scheduler = scheduler;
    }

    @Override
    public FilesSyncManager<String> get() {
        // Providers resolve left to right, so a failure building the TaskQueue stops the remaining
        // four from being resolved.
        return provideMapper(module, firstSource.get(), secondSource.get(), thirdSource.get(), filter.get(), scheduler.get())
;
    }

    public static MapperFactory create(AppModule2 module,
        Provider<TaskQueue<String>> firstSource,
        Provider<TaskStore<String>> secondSource,
        Provider<TaskBatchRunner<String>> thirdSource,
        Provider<LoadingSource> filter, Provider<Scheduler> scheduler) {
        return new MapperFactory(module, firstSource, secondSource, thirdSource, filter, scheduler);
    }

    public static FilesSyncManager<String> provideMapper(AppModule2 instance,
        TaskQueue<String> firstSource, TaskStore<String> secondSource,
        TaskBatchRunner<String> thirdSource, LoadingSource filter, Scheduler scheduler) {
        // A null FilesSyncManager from createSearchCache throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.createSearchCache(firstSource, secondSource, thirdSource, filter, scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
