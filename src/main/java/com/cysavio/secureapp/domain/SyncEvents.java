package com.cysavio.secureapp.domain;

import app.photos.media.element.model.SortOrder;

/**
 * Marker values passed through sync streams where only the event itself matters: INSTANCE where a
 * step just has to emit something, TRIGGER for a connectivity event.
 */
public final class SyncEvents {
    public static final SyncEvents INSTANCE = new SyncEvents();
    public static final SyncEvents TRIGGER = INSTANCE;
    /**
     * The listing order of a vault that has no stored order yet: newest first.
     */
    public static final SortOrder DEFAULT_SORT_ORDER = SortOrder.CREATION_TIME_DESC;

    private SyncEvents() {
    }

    /**
     * Payloads of a list change: which field of an item changed, or a selection change. The item
     * diffs emit them and the list holders apply only the named part.
     */
    public enum ChangeField {
        SELECTED,
        UNSELECTED,
        PREVIEW_LOADED,
        NAME,
        CHILDREN_COUNT,
        COLOR,
        VALUE,
        SHIRT,
        BANK_NAME,
        NUMBER,
        HOLDER_NAME,
        COMPANY_NAME,
        EXPIRATION_DATE,
        CVV,
        CURRENCY,
        PAYMENT_SYSTEM,
        PIN
    }
}
