package com.cysavio.secureapp.ui.card.detail;

public final class DetailCardPresenterTask implements Runnable {

    public final DetailCardPresenter presenter;

    public DetailCardPresenterTask(DetailCardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Should performAction return, throw null ends run with a NullPointerException on the running
     * thread.
     */
    @Override
    public final void run() {
        this.presenter.performAction();
        // The presenter call is not expected to return normally.
        throw null;
    }
}
