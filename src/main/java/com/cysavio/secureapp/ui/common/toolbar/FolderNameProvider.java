package com.cysavio.secureapp.ui.common.toolbar;

import android.content.Context;

import app.data.source.FileKeyNamer;
import app.photos.media.element.model.FolderElement;
import app.ui.util.FolderNamesKt;

import kotlin.jvm.c.k;

/**
 * Keeps the Context because every name lookup passes it along to getFolderName.
 */
public final class FolderNameProvider implements FileKeyNamer {
    private final Context context;

    public FolderNameProvider(Context context) {
        k.e(context, "context");
        this.context = context;
    }

    @Override
    public String nameFor(FolderElement folderElement) {
        k.e(folderElement, "folderElement");
        return FolderNamesKt.getFolderName(folderElement, this.context);
    }
}
