package app.mvp.view;

/**
 * Base view to display progress, messages and errors
 */

public interface PresenterView {
    void showMessage(String message);

    void showError(Throwable throwable);

    /**
     * Progress is hidden through its own call, separately from messages and errors.
     */
    void hideProgress();
}
