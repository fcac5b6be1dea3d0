/*
 * Dagger factory for TaskBatchRunner<String>, made by AppModule2.createNameLookup from one
 * FileDataSource2. Its output type is one of the three String-typed task inputs that MapperFactory
 * passes to createSearchCache.
 */
package app.di.factory;

import app.task.contract.TaskBatchRunner;
import app.data.source.FileDataSource2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringFilterFactory implements Factory<TaskBatchRunner<String>> {
    private final AppModule2 module;

    private final Provider<FileDataSource2> source;

    public StringFilterFactory(AppModule2 module, Provider<FileDataSource2> source) {
        this.module = module;
        this.source = source;
    }

    @Override
    public TaskBatchRunner<String> get() {
        // The FileDataSource2 provider is resolved on every get(), so successive calls may see
        // different instances if that binding is unscoped.
        return provideStringFilter(module, source.get())
;
    }

    public static StringFilterFactory create(AppModule2 module,
        Provider<FileDataSource2> source) {
        return new StringFilterFactory(module, source);
    }

    public static TaskBatchRunner<String> provideStringFilter(AppModule2 instance,
        FileDataSource2 source) {
        // A null from createNameLookup throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createNameLookup(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
