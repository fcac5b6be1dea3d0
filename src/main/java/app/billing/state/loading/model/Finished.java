/*
 * Stateless LoadingState with one shared instance; the constructor is private.
 */
package app.billing.state.loading.model;

public final class Finished extends LoadingState {
    public static final Finished instance = new Finished();

    private Finished() {
        super(null);
    }
}
