/*
 * Runnable that calls EditCardPresenter.retry, which reruns only the card load, not the category
 * suggestions.
 */
package com.cysavio.secureapp.ui.card.edit;

public final class RetryRunnable implements Runnable {
    public final EditCardPresenter presenter;

    public RetryRunnable(EditCardPresenter editCardPresenter) {
        this.presenter = editCardPresenter;
    }

    @Override
    public final void run() {
        this.presenter.retry();
    }
}
