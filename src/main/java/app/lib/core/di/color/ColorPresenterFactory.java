package app.lib.core.di.color;

import app.records.gateway.RecordsGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;

/**
 * Only a static helper. A null from createPresenter becomes a NullPointerException with the given
 * message.
 */
public final class ColorPresenterFactory implements Factory<SelectColorPresenter> {

    public static SelectColorPresenter providePresenter(ColorModule instance, RecordsGateway records) {
        return Preconditions.checkNotNull(instance.createPresenter(records), "Cannot return null from a non-@Nullable @Provides method");
    }
}
