/*
 * Exposes the photo, video and properties presenters for the PhotoDetailModule supplied when
 * PhotosComponent.photoDetailComponent creates this component.
 */
package app.lib.core.di.photos.detail;

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;
import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;

public interface PhotoDetailComponent {
    DetailPhotoPresenter detailPhotoPresenter();

    DetailVideoPresenter detailVideoPresenter();

    FilePropertiesPresenter filePropertiesPresenter();
}
