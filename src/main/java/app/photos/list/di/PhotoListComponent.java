/*
 * Exposes one accessor that hands out the photo list presenter.
 */
package app.photos.list.di;

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;

public interface PhotoListComponent {
    PhotoListPresenter presenter();
}
