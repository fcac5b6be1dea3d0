/*
 * Holds a lookup from DocumentType ordinal to case number: PASSPORT gives 1, ID gives 2, and every
 * other type stays 0.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.photo;

import app.photos.media.element.model.DocumentType;

public final class PhotoTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[DocumentType.values().length];

    static {
        $EnumSwitchMapping$0[DocumentType.PASSPORT.ordinal()] = 1;
        $EnumSwitchMapping$0[DocumentType.ID.ordinal()] = 2;
    }
}
