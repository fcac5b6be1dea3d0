/*
 * Declares a single entry point for obtaining the colour-selection presenter.
 */
package app.lib.core.di.color;

import com.cysavio.secureapp.ui.common.color.SelectColorPresenter;

public interface SelectColorComponent {
    SelectColorPresenter selectColorPresenter();
}
