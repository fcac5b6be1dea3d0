package app.billing.state.loading.model;

/**
 * Base for the loading states. Subclasses pass null to the public constructor, which only
 * delegates.
 */
public abstract class LoadingState {
    private LoadingState() {
    }

    public LoadingState(kotlin.jvm.c.g_2 marker) {
        this();
    }
}
