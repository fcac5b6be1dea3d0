/*
 * Converts a PhotoElement to and from an Android Bundle under fixed string keys, with both
 * timestamps carried as epoch milliseconds through DateUtils. toBundle writes seven fields, and
 * fromBundle reads the same keys back and fills every other constructor argument with fixed
 * values, so a round trip keeps only those seven fields.
 */
package app.bundle;

import android.os.Bundle;

import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public final class ElementBundleMapper {

  public static final PhotoElement fromBundle(Bundle b) {
    String id = b.getString("id");
    // The id, title and key must be present, because checkNotNull throws when getString returned
    // null. The parent_id may stay null.
    Intrinsics.checkNotNull(id);
    String parentId = b.getString("parent_id");
    String title = b.getString("title");
    Intrinsics.checkNotNull(title);
    String key = b.getString("key");
    Intrinsics.checkNotNull(key);
    // Bundle.getLong returns 0 for a missing key, so an absent time becomes DateUtils' conversion
    // of 0 milliseconds.
    LocalDateTime createTime = DateUtils.fromEpochMillis(b.getLong("create_time"));
    LocalDateTime modifyTime = DateUtils.fromEpochMillis(b.getLong("modify_time"));
    long weight = b.getLong("weight");
    // The type fields are not stored in the bundle, so every restored element is a photo with the
    // image media type.
    DocumentType documentType = DocumentType.PHOTO;
    MediaType fileType = MediaType.IMAGE;
    Map<String, String> userFields = new HashMap<>();

    PhotoElement result =
        new PhotoElement(
            id,
            parentId,
            title,
            key,
            createTime,
            modifyTime,
            weight,
            null,
            null,
            0L,
            documentType,
            fileType,
            false,
            null,
            userFields);
    return result;
  }

  public static final Bundle toBundle(PhotoElement element) {
    Bundle b = new Bundle();
    b.putString("id", element.getId());
    b.putString("parent_id", element.getParentId());
    b.putString("title", element.getTitle());
    b.putString("key", element.getKey());
    b.putLong("create_time", DateUtils.toEpochMillis(element.getCreateTime()));
    b.putLong("modify_time", DateUtils.toEpochMillis(element.getModifyTime()));
    b.putLong("weight", element.getWeight());
    return b;
  }
}
