package com.valraren.tda.compkit.ui.containers.design

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

/** Repositions snackbars manually so they sit on top of the bottom navigation view */
internal class BottomNavigationBehaviour : CoordinatorLayout.Behavior<BottomNavigationView> {

    /**
     * Only acts when the snackbar uses CoordinatorLayout params. Otherwise nothing is anchored.
     */
    private fun anchorSnackbar(bottomNavigationView: BottomNavigationView, snackbarLayout: Snackbar.SnackbarLayout) {
        (snackbarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            // Below lines attach the Snack to the top of the bottom navigation bar
            anchorId = bottomNavigationView.id
            anchorGravity = Gravity.TOP
            gravity = Gravity.TOP
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: BottomNavigationView,
        dependency: View
    ): Boolean {
        // Anchoring happens as a side effect of the dependency check. The result comes from super,
        // so this override does not itself declare the snackbar a dependency.
        if (dependency is Snackbar.SnackbarLayout) anchorSnackbar(child, dependency) // set again the new position
        return super.layoutDependsOn(parent, child, dependency) // just call the super method
    }

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
