/*
 * Supplies folder display names through FileKeyNamer by handing each folder element, with the
 * Android context captured at construction, to FolderNamesKt.getFolderName.
 */
package com.cysavio.secureapp.ui.common.toolbar;

import android.content.Context;

import app.data.source.FileKeyNamer;
import app.photos.media.element.model.FolderElement;
import app.ui.util.FolderNamesKt;

import kotlin.jvm.internal.Intrinsics;

public final class FolderNameProvider implements FileKeyNamer {
    private final Context context;

    public FolderNameProvider(Context context) {
        // A null context or folder element is rejected at once with an exception.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public String nameFor(FolderElement folderElement) {
        Intrinsics.checkNotNullParameter(folderElement, "folderElement");
        return FolderNamesKt.getFolderName(folderElement, this.context);
    }
}
