/*
 * Forwards each text value from a TrimmingTextWatcher to EditCardPresenter.onCardNumberChanged,
 * which strips whitespace and looks up the payment system.
 */
package com.cysavio.secureapp.ui.card.edit;

import com.cysavio.secureapp.ui.util.views.text.TrimmingTextWatcher;

public final class CardNumberTextListener implements TrimmingTextWatcher.TextListener {
    public final EditCardPresenter presenter;

    public CardNumberTextListener(EditCardPresenter editCardPresenter) {
        this.presenter = editCardPresenter;
    }

    @Override
    public final void onText(String str) {
        this.presenter.onCardNumberChanged(str);
    }
}
