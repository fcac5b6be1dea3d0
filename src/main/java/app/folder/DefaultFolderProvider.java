/*
 * Supplies three built-in folders, for documents, passports and photos, in that order, as the
 * PatternSource list. Each call to getPatterns builds fresh FolderElement objects, with new random
 * UUIDs, titles from string resources, and colors read from color resources and formatted as hex
 * text, so repeated calls produce different ids.
 */
package app.folder;

import android.content.Context;

import app.main.ColorIds;
import app.main.StringIds;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.util.DateUtils;
import app.theme.patterns.PatternSource;
import app.ui.AndroidUtils;
import app.ui.UiExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class DefaultFolderProvider implements PatternSource {

    /**
     * Used for the string and color lookups on every getPatterns call, so the values reflect the
     * context's resources at call time.
     */
    private final Context context;

    public DefaultFolderProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    @Override
    public List<FolderElement> getPatterns() {
        // One UTC timestamp is shared by all three folders. They get identical date fields, and
        // their millis argument is computed from this same value.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);

        // The icon is passed as a plain drawable name, not a resource id. Each folder gets its own
        // new ArrayList, so no two elements share a mutable list.
        return CollectionsKt.listOf(
                new FolderElement(
                        UUID.randomUUID().toString(),
                        null,
                        context.getString(StringIds.FOLDER_DOCS),
                        AndroidUtils.formatColorHex(UiExtensionsKt.resourceColor(context, ColorIds.FOLDER_DOCUMENTS_COLOR)),
                        null,
                        "ic_documents_folder",
                        now,
                        now,
                        DateUtils.toEpochMillis(now),
                        false,
                        FolderType.DOCUMENTS,
                        null,
                        new ArrayList<>(),
                        0),
                new FolderElement(
                        UUID.randomUUID().toString(),
                        null,
                        context.getString(StringIds.FOLDER_PASSPORTS),
                        AndroidUtils.formatColorHex(UiExtensionsKt.resourceColor(context, ColorIds.FOLDER_PASSPORTS_COLOR)),
                        null,
                        "ic_passports_folder",
                        now,
                        now,
                        DateUtils.toEpochMillis(now),
                        false,
                        FolderType.PASSPORTS,
                        null,
                        new ArrayList<>(),
                        0),
                new FolderElement(
                        UUID.randomUUID().toString(),
                        null,
                        context.getString(StringIds.FOLDER_PHOTOS),
                        AndroidUtils.formatColorHex(UiExtensionsKt.resourceColor(context, ColorIds.FOLDER_PHOTOS_COLOR)),
                        null,
                        "ic_camera",
                        now,
                        now,
                        DateUtils.toEpochMillis(now),
                        false,
                        FolderType.PHOTOS,
                        null,
                        new ArrayList<>(),
                        0)
        );
    }
}
