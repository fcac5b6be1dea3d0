/*
 * Stateless LoadingState with one shared instance; the constructor is private.
 */
package app.billing.state.loading.model;

public final class Paused extends LoadingState {
    public static final Paused instance = new Paused();

    private Paused() {
        super(null);
    }
}
