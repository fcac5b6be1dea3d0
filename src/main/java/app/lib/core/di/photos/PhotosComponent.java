/*
 * Declares the photo-area entry points. Three presenters are obtained directly. Two child
 * components each need a module instance, a list module or a detail module, before they can be
 * built.
 */
package app.lib.core.di.photos;

import app.lib.core.di.photos.detail.PhotoDetailComponent;
import app.lib.core.di.photos.detail.PhotoDetailModule;
import app.photos.list.di.PhotoListComponent;
import app.photos.list.di.PhotoListModule;

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;

public interface PhotosComponent {
    PhotoSearchPresenter photoSearchPresenter();

    FileSyncSettingsPresenter syncSettingsPresenter();

    MoveFilePresenter movePresenter();

    PhotoListComponent photoListComponent(PhotoListModule module);

    /**
     * Passing the module lets the caller fix per-file values when the child component is created,
     * such as the path held by a PhotoDetailModule.
     */
    PhotoDetailComponent photoDetailComponent(PhotoDetailModule module);
}
