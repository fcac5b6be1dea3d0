/*
 * Describes to Moxy the single presenter field of the crop activity: it builds a
 * CropImagePresenter with no arguments and stores the presenter Moxy hands back in the activity's
 * presenter property.
 */
package com.cysavio.secureapp.ui.photos.crop

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CropImageActivity$$PresentersBinder` : PresenterBinder<CropImageActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CropImageActivity>> {
        val data = ArrayList<PresenterField<in CropImageActivity>>(1)
        data.add(PresenterFieldBinding())
        return data
    }

    class PresenterFieldBinding : PresenterField<CropImageActivity>(
        "presenter",
        null,
        CropImagePresenter::class.java
    ) {
        override fun bind(target: CropImageActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CropImagePresenter
        }

        /**
         * The activity argument is unused, so every call returns a fresh presenter.
         */
        override fun providePresenter(delegateTag: CropImageActivity): MvpPresenter<*> {
            return CropImagePresenter()
        }
    }
}
