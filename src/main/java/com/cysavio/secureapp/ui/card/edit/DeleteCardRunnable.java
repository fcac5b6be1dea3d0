/*
 * Runnable that calls EditCardPresenter.deleteCard, which does not check isBlocked itself; only
 * onDeleteClicked does.
 */
package com.cysavio.secureapp.ui.card.edit;

public final class DeleteCardRunnable implements Runnable {
    public final EditCardPresenter presenter;

    public DeleteCardRunnable(EditCardPresenter editCardPresenter) {
        this.presenter = editCardPresenter;
    }

    @Override
    public final void run() {
        this.presenter.deleteCard();
    }
}
