/*
 * Stateless LoadingState with one shared instance; the constructor is private.
 */
package app.billing.state.loading.model;

public final class Initial extends LoadingState {
    public static final Initial instance = new Initial();

    private Initial() {
        super(null);
    }
}
