package app.mvp.view;

/**
 * Analytics tracker: events, errors and its own start-up.
 */

public interface PresenterView {
    void initialize();

    void logEvent(String eventName);

    void logException(Throwable throwable);
}
