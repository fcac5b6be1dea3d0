/*
 * A CoordinatorLayout behavior that keeps a view next to any FloatingActionButton in the same
 * layout. The view's right edge is pinned to the button's left edge and its bottom to the button's
 * vertical center. Offsets from XML attributes shift that spot, and placement uses translation, so
 * the view's layout position is left unchanged.
 */
package com.cysavio.secureapp.ui.util.views.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.main.ViewStyleables
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ToLeftOfFabBehavior : CoordinatorLayout.Behavior<View> {

    private var offsetX = 0f
    private var offsetY = 0f

    constructor() : super()

    /**
     * Used when the behavior is declared in XML; a missing offset defaults to 0, and the typed
     * array is recycled once read.
     */
    constructor(context: Context, attrs: AttributeSet) : this() {
        val attributes = context.obtainStyledAttributes(attrs, ViewStyleables.ToLeftOfFabBehavior)
        offsetX = attributes.getDimension(ViewStyleables.ToLeftOfFabBehavior_offsetX, 0f)
        offsetY = attributes.getDimension(ViewStyleables.ToLeftOfFabBehavior_offsetY, 0f)
        attributes.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is FloatingActionButton
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is FloatingActionButton) {
            // Example: a FAB at x 900 with offsetX -16 and a child 200 wide gives translationX
            // 684; a FAB at y 1500 and 112 tall, with offsetY 0 and a child 80 tall, gives
            // translationY 1476.
            child.translationX = offsetX + dependency.x - child.width
            child.translationY = offsetY + dependency.y + dependency.height / 2f - child.height
        }
        // The base Behavior returns false here, which reports that the child's own size or
        // position did not change.
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
