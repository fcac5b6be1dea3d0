/*
 * Exposes the detail-card and edit-card presenters through whatever implements this component
 * contract.
 */
package app.lib.core.di.card.edit;

import com.cysavio.secureapp.ui.card.detail.DetailCardPresenter;
import com.cysavio.secureapp.ui.card.edit.EditCardPresenter;

public interface CardEditComponent {
    DetailCardPresenter detailCardPresenter();

    EditCardPresenter editCardPresenter();
}
