/*
 * Declares the two card presenters, card list and currency selection, that an implementing
 * component exposes.
 */
package app.lib.core.di.card;

import com.cysavio.secureapp.ui.card.currency.SelectCurrencyPresenter;
import com.cysavio.secureapp.ui.card.list.CardListPresenter;

public interface CardComponent {
    CardListPresenter cardListPresenter();

    SelectCurrencyPresenter selectCurrencyPresenter();
}
