/*
 * Wraps a presenter in a Runnable, so that calling run invokes the presenter's performAction, for
 * callers that accept only a Runnable.
 */
package com.cysavio.secureapp.ui.card.detail;

public final class DetailCardPresenterTask implements Runnable {

    public final DetailCardPresenter presenter;

    public DetailCardPresenterTask(DetailCardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The confirm action of the delete dialog.
     */
    @Override
    public final void run() {
        this.presenter.performAction();
    }
}
