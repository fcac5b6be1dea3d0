/*
 * Holds a settings container and four photo lists (pinned, hidden, recent and archived), set in
 * the constructor and read back through getters.
 */
package app.session;

import app.container.model.Container;
import app.photos.media.element.model.PhotoElement;

import java.util.List;

public class SessionState {
    private Container settings;
    private List<PhotoElement> pinned;
    private List<PhotoElement> hidden;
    private List<PhotoElement> recent;
    private List<PhotoElement> archived;

    /**
     * Stores the given references directly, so later changes the caller makes to these lists show
     * through the getters; null arguments are not checked.
     */
    public SessionState(
            Container settings,
            List<PhotoElement> pinned,
            List<PhotoElement> hidden,
            List<PhotoElement> recent,
            List<PhotoElement> archived) {
        this.settings = settings;
        this.pinned = pinned;
        this.hidden = hidden;
        this.recent = recent;
        this.archived = archived;
    }

    public Container getSettings() {
        return settings;
    }

    public List<PhotoElement> getPinned() {
        return pinned;
    }

    public List<PhotoElement> getRecent() {
        return recent;
    }

    public List<PhotoElement> getArchived() {
        return archived;
    }

    public List<PhotoElement> getHidden() {
        return hidden;
    }
}
