package app.elements.usecase

import app.billing.state.SubscriptionPresenter
import app.billing.state.loading.model.LoadingInfo
import app.photos.media.element.model.DocumentType
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.MediaType
import app.photos.media.element.model.PhotoElement
import app.photos.media.element.model.SortOrder
import app.photos.media.element.model.VaultItem
import app.settings.holder.SettingsHolder
import app.state.AppStateController
import app.util.StringMatchers
import cloud.rendalia.CloudFileRepository
import cloud.rendalia.SpaceRepository
import com.cysavio.secureapp.domain.models.exceptions.FileNameNotValidException
import e.a.Completable
import e.a.Observable
import e.a.Single
import e.a.h_2
import e.a.l0.b_2

/**
 * Every operation that changes stored items is chained with startSyncWithSubCheck. The read and
 * observe methods are not.
 */
class ElementsInteractor(
    private val offerNotificationInteractor: AppStateController,
    private val elementsRepository: CloudFileRepository,
    private val resourcesRepository: SpaceRepository,
    private val syncInteractor: SubscriptionPresenter
) {

    fun addFiles(
        uris: List<String>,
        folderId: String?,
        documentType: DocumentType?,
        mediaType: MediaType,
        progressInfo: b_2<LoadingInfo>,
        totalProgressInfo: b_2<LoadingInfo>
    ): Completable {
        return elementsRepository.addFiles(uris, folderId, documentType, mediaType, progressInfo, totalProgressInfo)
            .k(syncInteractor::startSyncWithSubCheck)
            .k {
                // The count is the number of URIs passed in, whatever the repository ends up
                // adding.
                offerNotificationInteractor.incrementRateDismissCount(uris.size)
                offerNotificationInteractor.onTrialSubscriptionStarted()
            }
            .k(offerNotificationInteractor::forceRefresh)
    }

    /**
     * Each new folder takes a color from SpaceRepository, and its name is trimmed first.
     */
    fun createFolder(name: String, parentId: String?): Completable {
        return resourcesRepository
            .getRandomColor()
            .l { color ->
                elementsRepository.fetchItem(name.trim(), parentId, color)
            }
            .o()
            .k(syncInteractor::startSyncWithSubCheck)
    }

    /**
     * Only PhotoElement entries reach deletePhoto, so folders in the collection are not deleted
     * here. deleteFolder handles them.
     */
    fun deleteElements(elements: Collection<VaultItem>): Completable {
        return Observable
            .fromIterable(elements)
            .I { it is PhotoElement }
            .h(PhotoElement::class.java)
            .P(this::deletePhoto)
    }

    fun deleteFolder(element: FolderElement): Completable {
        return elementsRepository.deleteFolder(element).k(syncInteractor::startSyncWithSubCheck)
    }

    fun deletePhoto(photoElement: PhotoElement): Completable {
        return elementsRepository.deletePhoto(photoElement)
            .k(syncInteractor::startSyncWithSubCheck)
            .k(offerNotificationInteractor::increaseRemovedObjectsCount)
            .k(offerNotificationInteractor::forceRefresh)
    }

    /**
     * The name is only trimmed. The '/' check is applied in createFile alone.
     */
    fun renameElement(name: String, id: String): Completable {
        return elementsRepository.editFolder(name.trim(), id)
            .k(syncInteractor::startSyncWithSubCheck)
    }

    fun createFile(name: String, id: String): Completable {
        // Validation runs on the untrimmed name. Trimming removes only outer whitespace, so the
        // '/' result is the same either way.
        return validateFileName(name)
            .m { elementsRepository.copyItem(name.trim(), id) }
            .k(syncInteractor::startSyncWithSubCheck)
    }

    /**
     * Folders are not counted.
     */
    fun getPhotoCount(): Single<Int> {
        return elementsRepository.getAllElements()
            .u { it.filterIsInstance<PhotoElement>().size }
            .firstOrError()
    }

    fun getPhotoElements(folderId: String?, searchQuery: String?): h_2<List<VaultItem>> {
        return elementsRepository.getPhotoElements(folderId, searchQuery)
            .u { filterElementsByType(it, folderId, searchQuery) }
    }

    fun observeFolder(folderId: String): Observable<FolderElement> {
        return elementsRepository.observeFileItem(folderId)
    }

    /**
     * With a null folder and a null query, filterElementsByType keeps only folders, so this
     * returns the root folders, not every item.
     */
    fun getAllElements(): h_2<List<VaultItem>> {
        return getPhotoElements(null, null)
    }

    fun observeFolderType(folderId: String?): Observable<SortOrder> {
        return elementsRepository.observeFile(folderId)
    }

    fun observeElementDetails(id: String): Observable<SettingsHolder> {
        return elementsRepository.observeSearch(id)
    }

    fun searchElements(searchQuery: String?): h_2<List<VaultItem>> {
        // The folder id is "", not null, so the root rule never applies and only photos are
        // returned, even for an empty query.
        return getPhotoElements("", searchQuery)
    }

    fun observePhoto(id: String): Observable<PhotoElement> {
        return elementsRepository.observeFolder(id)
    }

    fun moveFiles(folderId: String, fileIds: Collection<String>): Completable {
        return elementsRepository.moveFiles(folderId, fileIds)
            .k(syncInteractor::startSyncWithSubCheck)
    }

    fun uploadPhoto(
        photoElement: PhotoElement,
        progress: b_2<LoadingInfo>? = null
    ): Single<List<String>> {
        // progress may be null and is passed on as is.
        return elementsRepository.collectPaths(
            listOf(photoElement),
            progress,
            b_2.w0()
        )
    }

    fun uploadElements(
        elements: Collection<VaultItem>,
        progressSubject: b_2<LoadingInfo>,
        totalProgressInfo: b_2<LoadingInfo>
    ): Single<List<String>> {
        return elementsRepository.collectPaths(elements, progressSubject, totalProgressInfo)
    }

    fun setFolderColor(color: String, parentId: String?, id: String): Completable {
        return elementsRepository.setFolderColor(color, parentId, id)
            .k(syncInteractor::startSyncWithSubCheck)
    }

    fun setFolderType(folderId: String?, folderType: SortOrder): Completable {
        return elementsRepository.setOrder(folderId, folderType)
            .k(syncInteractor::startSyncWithSubCheck)
    }

    // At the root without a search only folders are shown; otherwise only photos.
    private fun filterElementsByType(
        list: List<VaultItem>,
        folderId: String?,
        searchQuery: String?
    ): MutableList<VaultItem> {
        val result = mutableListOf<VaultItem>()
        list.forEach { element ->
            if (folderId == null && StringMatchers.isEmpty(searchQuery)) {
                if (element is FolderElement) {
                    result.add(element)
                }
            } else if (element is PhotoElement) {
                result.add(element)
            }
        }
        return result
    }

    // Names containing '/' are rejected.
    private fun validateFileName(name: String): Single<String> {
        // The check runs inside the callable, so a bad name arrives as an error on the Single when
        // it is subscribed, not as an exception thrown by this call.
        return Single.fromCallable<String> {
            if (name.contains('/')) throw FileNameNotValidException()
            return@fromCallable name
        }
    }
}
