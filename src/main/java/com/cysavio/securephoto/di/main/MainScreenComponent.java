/*
 * Component contract that gives out the main screen presenter and the PhotosComponent it belongs
 * to.
 */
package com.cysavio.securephoto.di.main;

import app.lib.core.di.photos.PhotosComponent;

import com.cysavio.securephoto.ui.main.MainScreenPresenter;

public interface MainScreenComponent {

    MainScreenPresenter getPresenter();

    PhotosComponent getAppComponent();
}
