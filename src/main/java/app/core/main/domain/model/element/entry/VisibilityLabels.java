package app.core.main.domain.model.element.entry;

/**
 * A pair of resources, one for the shown state and one for the hidden state.
 */
public interface VisibilityLabels {

    int getShowRes();

    int getHideRes();
}
