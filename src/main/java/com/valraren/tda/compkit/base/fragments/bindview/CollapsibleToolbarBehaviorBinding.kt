/*
 * Looks up the views of a collapsing-header toolbar layout by id and wraps them in one binding
 * object, passing the toolbar itself to the ToolbarBehaviorBinding base class instead of keeping
 * it as a field here. Instances come only from bind, which does every lookup once, so later code
 * reads fields instead of searching the view tree again.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.tda.R

/**
 * Only scrollableContent is nullable, so a layout without the scrollable_content id still binds;
 * the other views are declared non-null and are expected to be present.
 */
class CollapsibleToolbarBehaviorBinding private constructor(
    private val rootView: View,
    val appBarLayout: AppBarLayout,
    val toolbarTitle: TextView,
    val collapsingToolbar: CollapsingToolbarLayout,
    val scrollableContent: NestedScrollView?,
    val toolbarHeart: CheckBox,
    val toolbarShare: AppCompatImageView,
    toolbar: Toolbar
) : ToolbarBehaviorBinding(rootView, toolbar) {

    /**
     * Returns the same root that bind searched.
     */
    override fun getRoot(): View = rootView

    companion object {

        fun bind(rootView: View): CollapsibleToolbarBehaviorBinding {
            val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
            val appbarLayout = rootView.findViewById<AppBarLayout>(R.id.app_bar_layout)
            val toolbarTitleTv = rootView.findViewById<TextView>(R.id.toolbar_title)
            val collapsingToolbar = rootView.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
            val scrollableContent = rootView.findViewById<NestedScrollView>(R.id.scrollable_content)
            val toolbarHeart = rootView.findViewById<CheckBox>(R.id.toolbar_heart)
            val toolbarShare = rootView.findViewById<AppCompatImageView>(R.id.toolbar_share)

            return CollapsibleToolbarBehaviorBinding(
                rootView,
                appbarLayout,
                toolbarTitleTv,
                collapsingToolbar,
                scrollableContent,
                toolbarHeart,
                toolbarShare,
                toolbar
            )
        }
    }
}
