package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.task.api.TaskSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * TaskSource comes from AppModule.provideSyncScheduler given a Context and an e.a.w. Both are
 * resolved anew on every get(), Context first.
 */
public final class WorkflowFactory implements Factory<TaskSource> {
    private final AppModule module;

    private final Provider<Context> contextProvider;
    private final Provider<e.a.w> servicesProvider;

    public WorkflowFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<e.a.w> servicesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.servicesProvider = servicesProvider;
    }

    public static WorkflowFactory create(AppModule module, Provider<Context> contextProvider, Provider<e.a.w> servicesProvider) {
        return new WorkflowFactory(module, contextProvider, servicesProvider);
    }

    public static TaskSource provideWorkflow(AppModule instance, Context context, e.a.w services) {
        TaskSource syncScheduler = instance.provideSyncScheduler(context, services);
        // A null TaskSource throws NullPointerException here.
        Preconditions.checkNotNull(syncScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return syncScheduler;
    }

    @Override
    public TaskSource get() {
        return provideWorkflow(this.module, this.contextProvider.get(), this.servicesProvider.get());
    }
}
