/*
 * Renders one grid cell for a photo or video element. bind stores the element, sizes and loads its
 * thumbnail with Glide, and subscribes to a per-element file state stream; updates arrive on the
 * main thread and go to showFileSyncState. The placeholder, photo, video badge, disabled overlay
 * and progress row each depend on some mix of sync state, selection and thumbnail presence. So the
 * update methods read the shared fields photoElement, selected and fileSyncState instead of taking
 * arguments. bindPayloads applies partial updates such as animated selection changes without
 * resubscribing.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.photo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cysavio.secureapp.R
import app.di.factory.AppLocator
import app.billing.state.loading.model.Finished
import app.billing.state.loading.model.Initial
import app.billing.state.loading.model.Loading
import app.billing.state.loading.model.LoadingInfo
import app.billing.state.loading.model.LoadingState
import app.billing.state.loading.model.Paused
import app.billing.state.loading.model.Transferring
import com.cysavio.secureapp.domain.SyncEvents.ChangeField
import app.photos.media.element.model.DocumentType
import app.photos.media.element.model.MediaType
import app.photos.media.element.model.PhotoElement
import com.cysavio.secureapp.ui.common.image.glide.thumbnail.ThumbnailModel
import com.cysavio.secureapp.ui.photos.list.diff.BaseItemViewHolder
import com.cysavio.secureapp.ui.util.views.setOnClick
import com.cysavio.secureapp.ui.util.views.setOnLongClick
import com.cysavio.secureapp.ui.util.views.setVisibilityAnimated
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Click callbacks receive adapterPosition as read at the moment of the click, together with
 * whichever element is bound at that time.
 */
class PhotoViewHolder(
    parent: ViewGroup,
    clickListener: (Int, PhotoElement) -> Unit,
    longClickListener: (Int, PhotoElement) -> Unit,
    menuClickListener: (PhotoElement) -> Unit
) : BaseItemViewHolder(parent, R.layout.item_photo) {

    /**
     * Must be set by bind or bindPayloads before any click or menu tap, because all three
     * listeners read it.
     */
    private lateinit var photoElement: PhotoElement
    @BindView(R.id.ivPhoto)
    lateinit var ivPhoto: ImageView
    @BindView(R.id.ivPhotoPlaceholder)
    lateinit var ivPhotoPlaceholder: ImageView
    @BindView(R.id.ivVideoIcon)
    lateinit var ivVideoIcon: ImageView
    @BindView(R.id.checkView)
    lateinit var checkView: View
    @BindView(R.id.clContainer)
    lateinit var clContainer: ConstraintLayout
    @BindView(R.id.ivMore)
    lateinit var ivMore: ImageView
    @BindView(R.id.disableView)
    lateinit var disableView: View
    @BindView(R.id.stateContainer)
    lateinit var stateContainer: View
    @BindView(R.id.tvState)
    lateinit var tvState: TextView
    @BindView(R.id.ivState)
    lateinit var ivState: ImageView
    /**
     * Holds the subscription for the currently bound element and is replaced on every bind.
     */
    private var disposable: Disposable? = null
    private var selected = false
    /**
     * Initial means no sync activity. The placeholder shows the media type icon, the video badge
     * may show, and the state row stays hidden.
     */
    private var fileSyncState: LoadingState = Initial.instance

    init {
        // Binding has to happen first, because every @BindView field is unset until this call.
        ButterKnife.bind(this, itemView)
        itemView.setOnClick { clickListener.invoke(adapterPosition, photoElement) }
        itemView.setOnLongClick { longClickListener.invoke(adapterPosition, photoElement) }
        ivMore.setOnClick { menuClickListener(photoElement) }
        // These defaults match the Initial state, which has no overlay and no state row.
        disableView.visibility = View.INVISIBLE
        stateContainer.visibility = View.GONE
    }

    /**
     * Integer percent, truncated: 3 of 8 processed gives 300 / 8 = 37. A total of 0 gives 0.
     */
    private fun getProgressPercent(info: LoadingInfo) = if (info.total > 0) info.processed * 100 / info.total else 0L

    /**
     * Stores the state before the helper calls, because updateVideoIcon and updatePlaceholder read
     * fileSyncState rather than the argument.
     */
    private fun showFileSyncState(state: LoadingState) {
        fileSyncState = state
        updateVideoIcon()
        updatePlaceholder()
        // Finished and any Loading state block clicks and long clicks and show the overlay. Every
        // other state re-enables them.
        if (state == Finished.instance || state is Loading) {
            itemView.isLongClickable = false
            itemView.isClickable = false
            disableView.visibility = View.VISIBLE
        } else {
            itemView.isLongClickable = true
            itemView.isClickable = true
            disableView.visibility = View.INVISIBLE
        }
        if (state == Initial.instance) {
            stateContainer.visibility = View.GONE
            return
        }
        stateContainer.visibility = View.VISIBLE
        val stateIcon: Int
        val stateText: String?
        when (state) {
            Paused.instance -> {
                stateIcon = R.drawable.ic_pending
                stateText = null
            }
            Finished.instance -> {
                stateIcon = R.drawable.ic_download_icon
                stateText = null
            }
            is Transferring -> {
                stateIcon = R.drawable.ic_upload
                stateText = "${getProgressPercent(state.info)}%"
            }
            is Loading -> {
                stateIcon = R.drawable.ic_download_icon
                stateText = "${getProgressPercent(state.info)}%"
            }
            else -> {
                // Any other state hides both the icon and the text, leaving the container visible
                // but empty.
                stateIcon = 0
                stateText = null
            }
        }
        tvState.visibility = if (stateText == null) View.GONE else View.VISIBLE
        tvState.text = stateText
        ivState.visibility = if (stateIcon == 0) View.GONE else View.VISIBLE
        ivState.setImageResource(stateIcon)
    }

    private fun bindImage() {
        updateVideoIcon(false)

        // ConstraintLayout reads the ratio as width:height. PASSPORT gives "1:1.4", a cell taller
        // than wide, and ID gives "1:0.6", a cell wider than tall.
        val ratio = when (photoElement.imageType) {
            DocumentType.PASSPORT -> "1.4"
            DocumentType.ID -> "0.6"
            else -> "1"
        }
        val layoutParams = ivPhoto.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.dimensionRatio = "1:$ratio"
        // Assigning the params back makes the view request a new layout with the new ratio.
        ivPhoto.layoutParams = layoutParams

        updatePlaceholder()
        // Without a thumbnail no load starts; updatePlaceholder has already made the placeholder
        // visible.
        if (photoElement.thumbnail != null) {
            Glide.with(ivPhoto)
                .load(ThumbnailModel(photoElement.thumbnail))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPhoto)
        }
    }

    /**
     * A type icon appears only in the Initial state. Resource 0 clears the drawable so the state
     * row stands alone. Which of the two image views is visible depends only on whether a
     * thumbnail exists.
     */
    private fun updatePlaceholder() {
        ivPhotoPlaceholder.setImageResource(
            if (fileSyncState != Initial.instance) {
                0
            } else {
                if (photoElement.mediaType == MediaType.IMAGE) {
                    R.drawable.ic_file
                } else {
                    R.drawable.ic_video
                }
            }
        )

        if (photoElement.thumbnail == null) {
            ivPhotoPlaceholder.visibility = View.VISIBLE
            ivPhoto.visibility = View.INVISIBLE
        } else {
            ivPhotoPlaceholder.visibility = View.INVISIBLE
            ivPhoto.visibility = View.VISIBLE
        }
    }

    /**
     * The badge shows only for a video with a thumbnail that is unselected and in the Initial
     * state.
     */
    private fun updateVideoIcon(animated: Boolean = false) {
        // The selection state may be applied before any element has been bound
        setVisibilityAnimated(
            ivVideoIcon,
            if (this::photoElement.isInitialized && photoElement.mediaType == MediaType.VIDEO && photoElement.thumbnail != null && !selected && fileSyncState == Initial.instance) View.VISIBLE else View.INVISIBLE,
            animated
        )
    }

    override fun onViewRecycled() {
        // Stops state updates from reaching a holder that is about to be reused.
        disposable?.dispose()
    }

    override fun bindState(selection: Boolean, animated: Boolean) {
        // Stored so that later updateVideoIcon calls from sync state changes respect the
        // selection.
        selected = selection

        updateVideoIcon(animated)

        // While selected, the menu button is hidden and the check mark shown, and the reverse when
        // unselected.
        setVisibilityAnimated(ivMore, if (selection) View.INVISIBLE else View.VISIBLE, animated)
        setVisibilityAnimated(checkView, if (selection) View.VISIBLE else View.INVISIBLE, animated)
    }

    fun bind(photoElement: PhotoElement) {
        this.photoElement = photoElement
        resetState()

        bindImage()
        // The previous subscription is disposed first so the old element's states cannot overwrite
        // this one.
        disposable?.dispose()
        disposable =
            AppLocator.getCipherKey().observeTaskFileState(photoElement.id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFileSyncState)
    }

    /**
     * Nested lists are handled recursively. A SELECTED or UNSELECTED payload returns at once, so
     * later payloads in the same list are skipped. That return ends only the current call, so an
     * outer loop goes on after a nested list.
     */
    fun bindPayloads(photoElement: PhotoElement, payloads: List<*>) {
        this.photoElement = photoElement
        payloads.forEach { payload ->
            if (payload is List<*>) {
                bindPayloads(photoElement, payload)
            }

            when (payload) {
                ChangeField.SELECTED -> {
                    bindState(
                        selection = true,
                        animated = true
                    )
                    return
                }
                ChangeField.UNSELECTED -> {
                    bindState(
                        selection = false,
                        animated = true
                    )
                    return
                }
                ChangeField.PREVIEW_LOADED -> {
                    resetState()
                }
            }
        }
    }

    private fun resetState() {
    }
}
