/*
 * Tells Moxy how to obtain and attach the single presenter of MoveFileActivity: the field
 * descriptor builds it through the activity's createPresenter and writes the instance back into
 * the activity's presenter property.
 */
package com.cysavio.secureapp.ui.photos.move

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MoveFileActivity$$PresentersBinder` : PresenterBinder<MoveFileActivity>() {

    override fun getPresenterFields(): List<PresenterField<in MoveFileActivity>> {
        val presenters = mutableListOf<PresenterField<in MoveFileActivity>>()
        presenters.add(MoveFilePresenterField())
        return presenters
    }

    inner class MoveFilePresenterField : PresenterField<MoveFileActivity>("presenter", null, MoveFilePresenter::class.java) {

        override fun bind(delegated: MoveFileActivity, presenter: MvpPresenter<*>) {
            // The cast expects the instance that providePresenter built; a presenter of any other
            // type would throw ClassCastException here.
            delegated.presenter = presenter as MoveFilePresenter
        }

        override fun providePresenter(delegated: MoveFileActivity): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
