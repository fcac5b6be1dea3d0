/*
 * Supplies a SelectColorPresenter by resolving a RecordsGateway from its provider and passing it
 * to ColorModule.createPresenter. The presenter therefore carries the module's colour id and key.
 * The static providePresenter does the work and the null check, and get() only fetches the
 * dependency.
 */
package app.lib.core.di.color;

import app.records.gateway.RecordsGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;

public final class ColorPresenterFactory implements Factory<SelectColorPresenter> {
    private final ColorModule module;
    private final Provider<RecordsGateway> recordsProvider;

    public ColorPresenterFactory(ColorModule module, Provider<RecordsGateway> recordsProvider) {
        this.module = module;
        this.recordsProvider = recordsProvider;
    }

    @Override
    public SelectColorPresenter get() {
        return providePresenter(module, recordsProvider.get());
    }

    public static ColorPresenterFactory create(ColorModule module, Provider<RecordsGateway> recordsProvider) {
        return new ColorPresenterFactory(module, recordsProvider);
    }


    /**
     * Throws a NullPointerException with the message if createPresenter yields null.
     */
    public static SelectColorPresenter providePresenter(ColorModule instance, RecordsGateway records) {
        return Preconditions.checkNotNull(instance.createPresenter(records), "Cannot return null from a non-@Nullable @Provides method");
    }
}
