/*
 * Shows the up arrow and blanks the title on the crop screen's action bar.
 */
package com.cysavio.secureapp.ui.photos.crop

import androidx.appcompat.app.ActionBar

object CropToolbarConfigurator : Function1<ActionBar, Unit> {
    override fun invoke(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = ""
    }
}
