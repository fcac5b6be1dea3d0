/*
 * Declares the cloud file store through RxJava types: upload, list, fetch, rename, move, copy,
 * share, access-level and save operations on VaultItem entries. Listings come as Flowable streams,
 * one-shot lookups and path collection as Single, and per-item or search watches as Observable.
 * Upload and path collection take two caller-supplied PublishSubject<LoadingInfo> parameters, one
 * named for start and one for finish events.
 */
package cloud.rendalia;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import app.billing.state.loading.model.LoadingInfo;
import app.settings.holder.SettingsHolder;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

public interface CloudFileRepository {

    Completable clearCache();

    /**
     * Every path in the list shares the single mimeType, DocumentType and MediaType passed here;
     * the two subjects belong to the caller, and the Completable only reports overall success or
     * error.
     */
    Completable uploadFiles(final List<String> paths,
                    final String mimeType,
                    final DocumentType type,
                    final MediaType mediaType,
                    PublishSubject<LoadingInfo> onStart,
                    PublishSubject<LoadingInfo> onFinish);

    Flowable<List<VaultItem>> listChildren(String folderId, String fileId);

    Flowable<List<VaultItem>> listRoot();

    Single<FolderElement> fetchItem(String prefixWildcard, String typeId, String displayName);

    /**
     * Takes VaultItem entries, including subtypes, through the wildcard collection and yields
     * their paths as one Single list.
     */
    Single<List<String>> collectPaths(Collection<? extends VaultItem> items, PublishSubject<LoadingInfo> onStart, PublishSubject<LoadingInfo> onFinish);

    Completable setAccessLevel(String folderId, SortOrder type);

    Completable shareWith(String folderId, Collection<String> emails);

    Completable renameItem(String itemId, String newName);

    Observable<PhotoElement> observeFolder(String itemId);

    Observable<SortOrder> observeFile(String itemId);

    Observable<FolderElement> observeFileItem(String itemId);

    Observable<SettingsHolder> observeSearch(String query);

    Completable saveFileItem(FolderElement fileItem);

    Completable saveFolder(PhotoElement folder);

    /**
     * moveItem needs both a source and a destination path, while copyItem takes only a source id
     * and a destination.
     */
    Completable moveItem(String item, String fromPath, String toPath);

    Completable copyItem(String sourceId, String destPath);

}
