/*
 * Supplies a PatternCatalog by calling AppModule3.provideEventBus with no arguments, so it needs
 * only the module.
 */
package app.di.factory;

import app.theme.patterns.PatternCatalog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<PatternCatalog> {
    private final AppModule3 module;

    public ServiceFactory(AppModule3 module) {
        this.module = module;
    }

    public static ServiceFactory create(AppModule3 module) {
        return new ServiceFactory(module);
    }

    public static PatternCatalog provideService(AppModule3 instance) {
        PatternCatalog eventBus = instance.provideEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable @Provides method");
        return eventBus;
    }

    @Override
    public PatternCatalog get() {
        // Each get() calls the module again; whether one catalog is shared depends on the module.
        return provideService(this.module);
    }
}
