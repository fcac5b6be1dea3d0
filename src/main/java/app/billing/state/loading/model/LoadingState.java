/*
 * Abstract base; subclasses call the public marker constructor, passing null.
 */
package app.billing.state.loading.model;

public abstract class LoadingState {
    private LoadingState() {
    }

    public LoadingState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
