package cloud.rendalia;

import app.billing.state.loading.model.LoadingInfo;
import app.settings.holder.SettingsHolder;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import e.a.q;
import e.a.x;

import java.util.Collection;
import java.util.List;

public interface CloudFileRepository {

    e.a.b_2 clearCache();

    /**
     * One mimeType, document type and media type apply to every path in the list. onStart and
     * onFinish both receive LoadingInfo.
     */
    e.a.b_2 uploadFiles(final List<String> paths,
                    final String mimeType,
                    final DocumentType type,
                    final MediaType mediaType,
                    e.a.l0.b_2<LoadingInfo> onStart,
                    e.a.l0.b_2<LoadingInfo> onFinish);

    /**
     * Needs both a folder id and a file id, unlike listRoot, which takes none.
     */
    e.a.h_2<List<VaultItem>> listChildren(String folderId, String fileId);

    e.a.h_2<List<VaultItem>> listRoot();

    x<FolderElement> fetchItem(String prefixWildcard, String typeId, String displayName);

    /**
     * Uses the same onStart/onFinish LoadingInfo callbacks as uploadFiles.
     */
    x<List<String>> collectPaths(Collection<? extends VaultItem> items, e.a.l0.b_2<LoadingInfo> onStart, e.a.l0.b_2<LoadingInfo> onFinish);

    /**
     * The access level is passed as a SortOrder, the same type observeFile emits.
     */
    e.a.b_2 setAccessLevel(String folderId, SortOrder type);

    e.a.b_2 shareWith(String folderId, Collection<String> emails);

    e.a.b_2 renameItem(String itemId, String newName);

    q<PhotoElement> observeFolder(String itemId);

    q<SortOrder> observeFile(String itemId);

    q<FolderElement> observeFileItem(String itemId);

    q<SettingsHolder> observeSearch(String query);

    e.a.b_2 saveFileItem(FolderElement fileItem);

    e.a.b_2 saveFolder(PhotoElement folder);

    e.a.b_2 moveItem(String item, String fromPath, String toPath);

    e.a.b_2 copyItem(String sourceId, String destPath);

}
