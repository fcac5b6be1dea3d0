/*
 * Shows one photo full screen, loaded from the preferences' cache directory using the file name
 * passed in the launching intent, and finishes when the close button is tapped. Callers get that
 * intent from createIntent, which stores the name under the same key onCreate reads back.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo.photo_view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cysavio.secureapp.databinding.ActivityDetailBurglarPhotoBinding
import app.di.factory.AppLocator
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.util.views.setOnClick
import java.io.File

class BurglarPhotoActivity : SecureActivity() {

    private lateinit var viewBinding: ActivityDetailBurglarPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDetailBurglarPhotoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val photoPath = intent.getStringExtra(FILE_NAME_ARG)
        val directoryPath = AppLocator.getPreferences().getCacheDir().absolutePath
        // The extra is treated as a name relative to the cache directory, e.g. "/data/app/cache"
        // and "shot_1.jpg" give "/data/app/cache/shot_1.jpg".
        val fullPath = "$directoryPath/$photoPath"
        Glide
            .with(viewBinding.photoView)
            .load(Uri.fromFile(File(fullPath)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewBinding.photoView)

        viewBinding.btnClose.setOnClick(::finish)
    }

    companion object {

        private const val FILE_NAME_ARG = "file_name"

        /**
         * Pair this with onCreate: the name put here is what becomes the last part of the loaded
         * path.
         */
        fun createIntent(context: Context, fileName: String) =
            Intent(context, BurglarPhotoActivity::class.java)
                .putExtra(FILE_NAME_ARG, fileName)
    }
}
