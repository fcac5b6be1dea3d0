/*
 * Holds only the module and two providers and keeps no result, so every get() builds through the
 * module again and rejects a null result on the way out.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.task.api.TaskSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * TaskSource comes from AppModule.provideSyncScheduler given a Context and an io.reactivex.Scheduler. Both are
 * resolved anew on every get(), Context first.
 */
public final class WorkflowFactory implements Factory<TaskSource> {
    private final AppModule module;

    private final Provider<Context> contextProvider;
    private final Provider<io.reactivex.Scheduler> servicesProvider;

    public WorkflowFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<io.reactivex.Scheduler> servicesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.servicesProvider = servicesProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get(), so the Context and Scheduler
     * need not exist yet.
     */
    public static WorkflowFactory create(AppModule module, Provider<Context> contextProvider, Provider<io.reactivex.Scheduler> servicesProvider) {
        return new WorkflowFactory(module, contextProvider, servicesProvider);
    }

    /**
     * Static, so callers holding a Context and a Scheduler can build the TaskSource with the same
     * null check and no factory.
     */
    public static TaskSource provideWorkflow(AppModule instance, Context context, io.reactivex.Scheduler services) {
        TaskSource syncScheduler = instance.provideSyncScheduler(context, services);
        // A null from provideSyncScheduler throws NullPointerException with this message, so get()
        // never returns null.
        Preconditions.checkNotNull(syncScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return syncScheduler;
    }

    @Override
    public TaskSource get() {
        return provideWorkflow(this.module, this.contextProvider.get(), this.servicesProvider.get());
    }
}
