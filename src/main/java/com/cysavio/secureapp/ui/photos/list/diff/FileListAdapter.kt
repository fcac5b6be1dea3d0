/*
 * Turns a list of vault items into RecyclerView rows, picking a photo or folder holder by item
 * class and giving each holder its click, long-click and menu callbacks. Diffing uses
 * CloudItemDiff functions passed to the base adapter, and changes that carry payloads take the
 * partial-bind path. A full bind sets selection from selectedFiles. Single-item selection changes
 * go out as SELECTED or UNSELECTED payloads, and selection mode is pushed straight to the holders
 * tracked in boundHolders.
 */
package com.cysavio.secureapp.ui.photos.list.diff

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.domain.SyncEvents
import cloud.zalneren.diff.CloudItemDiff
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.PhotoElement
import app.photos.media.element.model.VaultItem
import com.cysavio.secureapp.ui.photos.list.adapter.folder.FolderViewHolder
import com.cysavio.secureapp.ui.photos.list.adapter.photo.PhotoViewHolder
import com.cysavio.secureapp.ui.util.views.recycler.adapter.AdapterDiffConfig
import com.cysavio.secureapp.ui.util.views.recycler.adapter.base.BaseAdapter

class FileListAdapter(
    recyclerView: androidx.recyclerview.widget.RecyclerView,
    private val selectedFiles: Set<VaultItem>,
    private val photoClickListener: (Int, PhotoElement) -> Unit,
    private val photoLongClickListener: (Int, PhotoElement) -> Unit,
    private val photoMenuClickListener: (PhotoElement) -> Unit,
    private val folderClickListener: (Int, FolderElement) -> Unit,
    private val folderLongClickListener: (Int, FolderElement) -> Unit,
    private val folderMenuClickListener: (FolderElement) -> Unit,
    private val withMenu: Boolean = true
) : BaseAdapter<VaultItem, BaseItemViewHolder>(
    recyclerView, AdapterDiffConfig(
        CloudItemDiff::areSourcesTheSame,
        CloudItemDiff::getChangePayload
    )
) {
    // Holders currently bound, so selection mode can be toggled on all visible items
    private val boundHolders = hashSetOf<BaseItemViewHolder>()

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // A holder is added here and on attach, and the set ignores the duplicate.
        boundHolders.add(holder)
        val model = getItem(position)
        // The first flag is whether this item is in selectedFiles, and it is set before the
        // type-specific bind.
        holder.bindState(selectedFiles.contains(model), false)

        when (holder) {
            is PhotoViewHolder -> holder.bind(model as PhotoElement)
            is FolderViewHolder -> holder.bind(model as FolderElement)
        }
    }

    override fun onBindViewHolder(
        holder: BaseItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means nothing partial is known, so the superclass does a full
        // rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payloads here come from selectItem, deselectItem or the diff's change payload. Each
            // holder type applies them to its own item class.
            val model = getItem(position)
            when (holder) {
                is PhotoViewHolder -> holder.bindPayloads(model as PhotoElement, payloads)
                is FolderViewHolder -> holder.bindPayloads(model as FolderElement, payloads)
            }
        }

    }

    /**
     * viewType comes from getItemViewType below, so the constants must match; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            PHOTO_VIEW_TYPE -> PhotoViewHolder(
                parent,
                photoClickListener,
                photoLongClickListener,
                photoMenuClickListener
            )
            // Only folder rows receive withMenu.
            FOLDER_VIEW_TYPE -> FolderViewHolder(
                parent,
                folderClickListener,
                folderLongClickListener,
                folderMenuClickListener,
                withMenu
            )
            else -> error("unexpected view type: $viewType")
        }

    override fun onViewRecycled(holder: BaseItemViewHolder) {
        super.onViewRecycled(holder)
        // The base recycling runs first, then the holder clears its own bound state.
        holder.onViewRecycled()
    }

    /**
     * Holders leave the set on detach and rejoin it on attach, so setSelectionMode reaches the
     * holders that are on screen.
     */
    override fun onViewAttachedToWindow(holder: BaseItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        boundHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        boundHolders.remove(holder)
    }

    fun selectItem(position: Int) {
        // The payload lets RecyclerView rebind only the selection through bindPayloads instead of
        // redrawing the whole row.
        notifyItemChanged(position, SyncEvents.ChangeField.SELECTED)
    }

    fun deselectItem(position: Int) {
        notifyItemChanged(position, SyncEvents.ChangeField.UNSELECTED)
    }

    fun setSelectionMode(isOn: Boolean) {
        boundHolders.forEach {
            // Only tracked holders change here; others get their state on their next bind.
            it.bindState(isOn, true)
        }
    }

    /**
     * An item that is neither photo nor folder throws here, before any holder is created.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is PhotoElement -> PHOTO_VIEW_TYPE
            is FolderElement -> FOLDER_VIEW_TYPE
            else -> error("unexpected view type at: $position")
        }

    companion object {
        const val PHOTO_VIEW_TYPE = 1
        const val FOLDER_VIEW_TYPE = 2
    }
}
