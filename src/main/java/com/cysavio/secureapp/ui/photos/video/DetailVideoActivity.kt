/*
 * Shows one stored video, chosen by an id passed in the intent, and lets the user play, pause,
 * seek, rename, delete, share, move and inspect it. The activity is a passive view: clicks and
 * menu items go to a presenter taken from the account scope of that id, and the presenter calls
 * back into the view methods to switch between the thumbnail, decryption progress and playback
 * states. One ExoPlayer is built in onCreate and released in onDestroy. While the video plays, a
 * main-thread handler reposts a runnable every 100 ms to copy the player position and duration
 * into the seek bar. Stopping the activity asks the presenter to pause.
 */
package com.cysavio.secureapp.ui.photos.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife

import app.billing.state.loading.model.LoadingInfo
import app.di.factory.AppLocator
import app.dialog2.DelayedDialogShower
import app.dialog2.TaggedDialogShower
import app.main.DrawableRes
import app.main.LayoutIds
import app.main.MenuIds
import app.main.StringIds
import app.main.ViewIds
import app.photos.media.element.model.PhotoElement
import app.player.PlaybackEndListener
import app.sync.errors.AppError
import app.ui.util.DialogUtils
import app.util.callback.BiCallback
import app.view.LoadingStateView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.common.image.glide.thumbnail.ThumbnailModel
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.photos.list.progress.ProgressDialogFragment
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import com.cysavio.secureapp.ui.util.views.setOnClick
import com.cysavio.secureapp.ui.util.views.setToolbar

import java.io.File

import moxy.ktx.MoxyKtxDelegate

class DetailVideoActivity : SecureActivity(), VideoView {

    @BindView(ViewIds.player_view)
    lateinit var playerView: PlayerView
    @BindView(ViewIds.seekbar)
    lateinit var seekbar: SeekBar
    @BindView(ViewIds.iv_photo)
    lateinit var ivPhoto: ImageView
    @BindView(ViewIds.iv_photo_placeholder)
    lateinit var ivPhotoPlaceholder: ImageView
    @BindView(ViewIds.iv_play_pause)
    lateinit var ivPlayPause: ImageView
    @BindView(ViewIds.iv_play_icon)
    lateinit var ivPlayIcon: View
    @BindView(ViewIds.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(ViewIds.btn_delete)
    lateinit var btnDelete: View
    @BindView(ViewIds.cl_container)
    lateinit var clContainer: View

    /**
     * Moxy creates the presenter lazily under a key built from the class name, and its factory
     * reads idArg, so the intent must already carry ID_ARG when the presenter is first accessed.
     */
    private val presenter: DetailVideoPresenter by MoxyKtxDelegate(mvpDelegate, "${DetailVideoPresenter::class.java.name}.presenter") { AppLocator.getAccountScope(idArg).detailVideoPresenter() }
    private lateinit var progressViewWrapper: LoadingStateView
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var player: ExoPlayer
    private lateinit var renameFileFragmentRunner: TaggedDialogShower<InputTextDialogFragment>
    private lateinit var prepareDialogRunner: DelayedDialogShower<ProgressDialogFragment>

    /**
     * Throws if the activity was started without the extra; createIntent is where the shown code
     * sets it.
     */
    private val idArg: String
        get() = intent.getStringExtra(ID_ARG)!!

    // Syncs the seek bar with the player and reschedules itself
    private val progressRunnable = Runnable {
        // Position and duration are in milliseconds, so a 90-second clip gives a seek bar max of
        // 90000 and a thumb position in the same units.
        val position = player.currentPosition
        val duration = player.duration
        seekbar.progress = position.toInt()
        seekbar.max = duration.toInt()

        // Each post runs only once, so reposting here is what keeps the 100 ms loop going, and one
        // removeCallbacks in stopProgressUpdates ends the whole chain.
        startProgressUpdates()
    }

    companion object {

        private const val ID_ARG = "id_arg"

        /**
         * Use this to start the screen, because idArg needs the id under ID_ARG.
         */
        fun createIntent(context: Context, id: String): Intent {
            return Intent(context, DetailVideoActivity::class.java).apply {
                putExtra(ID_ARG, id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_detail_video)
        ButterKnife.bind(this)

        // Keep the screen on for the first 180 seconds
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        // Posted on a view so the flag is cleared on the main thread 180000 ms after creation,
        // whether or not playback is still running.
        ivPhoto.postDelayed({ window.clearFlags(FLAG_KEEP_SCREEN_ON) }, 180_000)

        setToolbar(this, toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }

        player = SimpleExoPlayer.Builder(this).build()
        // Both callbacks go to onPlaybackCompleted, so either path through the listener reaches
        // the presenter the same way.
        player.addListener(PlaybackEndListener(
            { presenter.onPlaybackCompleted() },
            { presenter.onPlaybackCompleted() }))
        playerView.player = player
        seekbar.setOnSeekBarChangeListener(seekBarListener)
        btnDelete.setOnClick { presenter.onDeletePhotoClicked() }
        ivPhoto.setOnClick { presenter.playVideo() }
        // overlayFrameLayout can be null; in that case only a tap on the thumbnail starts
        // playback.
        playerView.overlayFrameLayout?.apply {
            setOnClick { presenter.playVideo() }
        }
        ivPlayPause.setOnClick { presenter.togglePlayPause() }

        // The loading view is attached to the decor view and hidden until the presenter reports
        // either an error or a pending load.
        progressViewWrapper = LoadingStateView(window.decorView).apply { hideLoading() }
        // The photo id goes into the dialog's extras under ID_ARG in showRenameFileDialog and
        // comes back here with the entered text, so the callback does not depend on activity state
        // that a recreated dialog might lose.
        renameFileFragmentRunner = TaggedDialogShower(supportFragmentManager, "rename_file_tag") {
            it.setBundleCallback(object : BiCallback<String, Bundle> {
                override fun accept(text: String, extra: Bundle) {
                    val photoId = extra.getString(ID_ARG)!!
                    presenter.renamePhoto(text, photoId)
                }
            })
        }
        // A cancellable progress dialog lets the user stop decryption, and the cancellation is
        // passed on to the presenter.
        prepareDialogRunner = DelayedDialogShower(supportFragmentManager, "prepare_file_tag") {
            it.setCancelable(true)
            it.setCancelListener { presenter.cancelLoading() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player was created in onCreate, and releasing it here frees its decoder and file
        // resources.
        player.release()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_detail_video, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unknown items return false without calling super, so the framework keeps handling anything
     * else, such as the home button through onSupportNavigateUp.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == ViewIds.action_info) {
            presenter.showPhotoInfo()
            return true
        } else if (itemId == ViewIds.action_edit) {
            presenter.showEditPhoto()
            return true
        } else if (itemId == ViewIds.action_share) {
            presenter.shareFile()
            return true
        } else if (itemId == ViewIds.action_full_photo) {
            presenter.showFullPhoto()
            return true
        } else if (itemId == ViewIds.action_delete) {
            presenter.onDeletePhotoClicked()
            return true
        }
        return false
    }

    override fun onStop() {
        // The presenter is told to pause before the activity stops, so the video does not keep
        // playing in the background.
        presenter.pausePlayback()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun goBack() {
        finish()
    }

    override fun showVideoErrorMessage(errorCommand: AppError) {
        progressViewWrapper.showErrorWithoutIcon(errorCommand.message, false)
    }

    /**
     * With no thumbnail, only the placeholder is shown and the player controls keep their current
     * visibility. With a thumbnail, the screen is reset to the tap-to-play state with the player
     * and seek bar hidden.
     */
    override fun showVideoFileInfo(photoSource: PhotoElement) {
        progressViewWrapper.hideLoading()
        val placeholderResId = DrawableRes.ic_video_placeholder
        ivPhotoPlaceholder.setImageResource(placeholderResId)
        if (photoSource.getThumbnail() == null) {
            ivPhotoPlaceholder.visibility = View.VISIBLE
            ivPhoto.visibility = View.INVISIBLE
        } else {
            ivPhotoPlaceholder.visibility = View.INVISIBLE
            ivPhoto.visibility = View.VISIBLE
            Glide.with(ivPhoto)
                .load(ThumbnailModel(photoSource.getThumbnail()))
                .placeholder(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPhoto)
            playerView.visibility = View.INVISIBLE
            ivPlayIcon.visibility = View.VISIBLE
            ivPlayPause.visibility = View.INVISIBLE
            seekbar.visibility = View.INVISIBLE
        }
    }

    override fun showVideoUnavailable() {
        progressViewWrapper.showLoadingDelayed()
    }

    override fun showRenameFileDialog(photoElement: PhotoElement) {
        val bundle = Bundle()
        bundle.putString(ID_ARG, photoElement.getId())
        val titleResId = StringIds.rename_file
        val dialog = InputTextDialogFragment.newInstanceWithExtras(
            titleResId,
            titleResId,
            StringIds.cancel,
            StringIds.file_name,
            photoElement.getTitle(),
            false,
            bundle
        )
        renameFileFragmentRunner.show(dialog)
    }

    override fun confirmDeletePhoto(photoElement: PhotoElement) {
        DialogUtils.showDiscardDialog(this) {
            presenter.deletePhoto()
        }
    }

    override fun openVideoPlayer(path: String) {
        val mediaSource = createMediaSource2(path)
        // resetPosition true starts the video from the beginning; resetState false keeps the
        // player's existing state.
        player.prepare(mediaSource, true, false)
    }

    /**
     * Despite its name, this shows the player, starts playback, shows the pause icon and starts
     * the seek bar loop.
     */
    override fun hideVideoPlayer() {
        playerView.visibility = View.VISIBLE
        ivPhoto.visibility = View.INVISIBLE
        ivPlayIcon.visibility = View.INVISIBLE
        ivPlayPause.visibility = View.VISIBLE
        seekbar.visibility = View.VISIBLE
        ivPlayPause.setImageResource(DrawableRes.ic_pause)
        player.playWhenReady = true
        startProgressUpdates()
    }

    /**
     * Shows the player in a paused state with the play icon, and stops the seek bar loop so the
     * thumb stays still.
     */
    override fun hideVideoLoading() {
        playerView.visibility = View.VISIBLE
        ivPhoto.visibility = View.INVISIBLE
        ivPlayIcon.visibility = View.INVISIBLE
        ivPlayPause.visibility = View.VISIBLE
        seekbar.visibility = View.VISIBLE
        ivPlayPause.setImageResource(DrawableRes.ic_play)
        player.playWhenReady = false
        stopProgressUpdates()
    }

    override fun showVideoLoaded() {
        // Rewinds to the start and leaves playback paused; the seek bar is zeroed by hand because
        // the loop that would update it has just been stopped.
        player.seekTo(0)
        hideVideoLoading()
        seekbar.progress = 0
    }

    override fun showShareFileDialog(path: String) {
        DialogUtils.shareFiles(this, listOf(path), "video/*")
    }

    override fun showPrepareProgress() {
        // The progress message starts with a percentage of 0; the values 0 and 1 are the other
        // format arguments of decrypting_file.
        val loading = getString(StringIds.decrypting_file, 0, 0, 1)
        prepareDialogRunner.show(ProgressDialogFragment.newInstance(loading))
    }

    override fun hidePrepareProgress() {
        prepareDialogRunner.dismiss()
    }

    override fun showHellLockDialog() {
        DialogUtils.showUpgradeDialog(this)
    }

    override fun showDeleteProgress() {
        btnDelete.setEnabled(false)
    }

    override fun hideDeleteProgress() {
        btnDelete.setEnabled(true)
    }

    override fun showErrorMessage(errorCommand: AppError) {
        Snackbar.make(clContainer, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Uses integer percentage math: 30 processed of 120 total gives 25, and a total of 0 gives 0
     * so there is no division by zero.
     */
    override fun preparePlayback(loadingInfo: LoadingInfo) {
        prepareDialogRunner.withFragment {
            val message = getString(
                StringIds.decrypting_file,
                if (loadingInfo.total > 0) loadingInfo.processed * 100 / loadingInfo.total else 0,
                0,
                1,
            )
            it.setMessage(message)
        }
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        // Stopping the loop while the user drags keeps the runnable from moving the thumb out from
        // under their finger.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            stopProgressUpdates()
        }

        override fun onStopTrackingTouch(sb: SeekBar) {
            stopProgressUpdates()
            // Seek bar units are milliseconds, which match the max set by the runnable, so
            // progress maps straight to a player position.
            player.seekTo(sb.progress.toLong())
            startProgressUpdates()
        }
    }

    override fun showMoveFileScreen(photo: PhotoElement) {
        val intent = MoveFileActivity.createIntentForId(this, photo.getId(), photo.getParentId())
        startActivity(intent)
    }

    override fun showFilePropertiesScreen(photo: PhotoElement) {
        val intent = FilePropertiesActivity.newIntent(this, photo.getId())
        startActivity(intent)
    }

    /**
     * Each call queues one more run 100 ms later; stopProgressUpdates removes every pending run of
     * this runnable.
     */
    private fun startProgressUpdates() {
        handler.postDelayed(progressRunnable, 100)
    }

    private fun stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
    }

    /**
     * The file is opened and closed here once, and the factory returns this same source every time
     * it is asked.
     */
    private fun createMediaSource2(path: String): MediaSource {
        val uri = Uri.fromFile(File(path))
        val uri2 = DataSpec(uri)
        val fileDataSource = FileDataSource()
        // FileDataSource.open throws if the file cannot be opened, so a bad path fails here,
        // inside the call from openVideoPlayer.
        fileDataSource.open(uri2)
        fileDataSource.close()
        val defaultFileDataSourceFactory = object : DataSource.Factory {
            override fun createDataSource(): DataSource = fileDataSource
        }
        val mediaSource  = ProgressiveMediaSource.Factory(defaultFileDataSourceFactory).createMediaSource(uri)
        // The source is set on the player here and is also returned to openVideoPlayer, which
        // passes it to prepare.
        player.setMediaSource(mediaSource)
        return mediaSource
    }

}
