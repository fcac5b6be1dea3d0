/*
 * Carries one PhotoElement, set once at construction and returned by getValue; null is accepted.
 */
package app.settings.holder;

import app.photos.media.element.model.PhotoElement;

public class SettingsHolder {
    private final PhotoElement value;

    public SettingsHolder(PhotoElement value) {
        this.value = value;
    }

    public PhotoElement getValue() {
        return value;
    }
}
