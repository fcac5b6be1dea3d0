/*
 * Dagger factory for LinkRepository, built by PresenterModule.createAuthStore from a
 * BurglarRecordsRepository, a FileDataSource2 and an RxJava Scheduler. The factory holds the
 * module plus three providers and does nothing beyond resolving them and null-checking the result.
 * create() and provideSecureService() give a component two entry points: a reusable factory, or a
 * one-off call with already-resolved values.
 */
package app.di.factory;

import cloud.rendalia.LinkRepository;
import app.data.source.FileDataSource2;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SecureServiceFactory implements Factory<LinkRepository> {
    private final PresenterModule module;

    private final Provider<BurglarRecordsRepository> securityStore;

    /**
     * The keyProvider field provides a FileDataSource2, the same interface StringFilterFactory and
     * RepositoryFactory3 take.
     */
    private final Provider<FileDataSource2> keyProvider;

    private final Provider<Scheduler> scheduler;

    public SecureServiceFactory(PresenterModule module,
        Provider<BurglarRecordsRepository> securityStore,
        Provider<FileDataSource2> keyProvider,
        Provider<Scheduler> scheduler) {
        this.module = module;
        this.securityStore = securityStore;
        this.keyProvider = keyProvider;
        this.scheduler = scheduler;
    }

    @Override
    public LinkRepository get() {
        // Providers resolve left to right: BurglarRecordsRepository, then FileDataSource2, then Scheduler.
        // If one throws, the later ones are never resolved.
        return provideSecureService(module, securityStore.get(), keyProvider.get(), scheduler.get())
;
    }

    public static SecureServiceFactory create(PresenterModule module,
        Provider<BurglarRecordsRepository> securityStore,
        Provider<FileDataSource2> keyProvider,
        Provider<Scheduler> scheduler) {
        return new SecureServiceFactory(module, securityStore, keyProvider, scheduler);
    }

    public static LinkRepository provideSecureService(PresenterModule instance,
        BurglarRecordsRepository securityStore, FileDataSource2 keyProvider, Scheduler scheduler) {
        // A null from createAuthStore throws NullPointerException with this message, so the
        // injection target never receives a null LinkRepository.
        return Preconditions.checkNotNull(instance.createAuthStore(securityStore, keyProvider, scheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
