package com.cysavio.secureapp.ui.util.views.recycler.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap between neighbouring items of a linear list: horizontalSpacingDp between the rows
 * of a vertical list, verticalSpacingDp between the columns of a horizontal one.
 */
class SpacingItemDecoration(
    context: Context,
    private val orientation: Int = RecyclerView.VERTICAL,
    horizontalSpacingDp: Int = 1,
    verticalSpacingDp: Int = 1
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val horizontalSpacing = (horizontalSpacingDp * density).toInt()
    private val verticalSpacing = (verticalSpacingDp * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // No gap before the first item.
        if (position <= 0) return
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = horizontalSpacing
        } else {
            outRect.left = verticalSpacing
        }
    }
}
