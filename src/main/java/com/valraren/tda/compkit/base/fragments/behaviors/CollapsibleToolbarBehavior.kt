/*
 * Drives a collapsing app-bar header inside a fragment's view; onViewCreated fills the shared
 * binding, and every other method reaches the views through small private accessors that read it.
 * Three paths turn movement into looks: the listener added by addOffsetListener swaps the toolbar
 * background, setupOffsetAlpha fades the title, heart and share views and raises the app bar's
 * elevation, and bindRecyclerView fades the same views by scroll position. The heart and share
 * click handlers act only while their view's alpha is exactly 1, so they follow whichever fade is
 * in use. unbind removes the offset listener and the scroll listener.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.sydalio.android.Sydalio
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.CollapsibleToolbarBehaviorBinding
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.setOnOffsetChangedListener
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility

open class CollapsibleToolbarBehavior :
    BaseToolbarBehavior<CollapsibleToolbarBehaviorBinding>() {

    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        var totalScrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            binding?.root?.context?.let { context ->
                if (totalScrollRange == -1) {
                    // Read on the first callback and reused afterwards, so a scroll range that
                    // changes later is not picked up.
                    totalScrollRange = appBarLayout.totalScrollRange
                }

                // Runs from 1 when expanded to 0 when fully collapsed, as the offset goes from 0
                // down to minus the range; with a range of 400, an offset of -100 gives 0.75 and
                // keeps the gradient header, and -400 gives 0 and switches to the transparent
                // drawable.
                val offsetAlpha = 1 + verticalOffset.toFloat() / totalScrollRange

                val backgroundRes =
                    if (offsetAlpha <= 0) R.drawable.transparent_drawable
                    else R.drawable.gradient_header

                toolbar()?.background = ContextCompat.getDrawable(context, backgroundRes)
            }
        }
    }

    /**
     * Resolved on first read and cached; setupOffsetAlpha applies it only when the toolbar items
     * are fully faded in, and sets 0 otherwise.
     */
    private val elevation: Int by lazy {
        binding?.root?.resources?.getDimensionPixelSize(R.dimen.elevation_4).intOrZero()
    }

    /**
     * Installs a DragCallback whose canDrag returns the given value, which governs drags started
     * on the app bar itself rather than nested scrolling of the content.
     */
    fun enableCollapsingMenu(value: Boolean) {
        val layout = appBarLayout()
        val behavior =
            (layout?.layoutParams as CoordinatorLayout.LayoutParams).behavior

        behavior?.let {
            (it as AppBarLayout.Behavior).setDragCallback(object :
                AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return value
                }
            })
        }
    }

    fun setExpanded(value: Boolean) {
        appBarLayout()?.setExpanded(value, true)
    }

    /**
     * Makes the collapsing layout transparent and paints its scrim, the app bar and the toolbar
     * white.
     */
    fun applyWhiteBackground(context: Context) {
        val whiteColor = ContextCompat.getColor(context, R.color.white)
        val transparentColor = ContextCompat.getColor(context, R.color.transparent)

        val currentColor = (collapsingToolbar()?.contentScrim as? ColorDrawable)?.color

        // Skipped only when the scrim is a solid color other than white
        if (currentColor == null || currentColor == whiteColor) {
            collapsingToolbar()?.apply {
                setBackgroundColor(transparentColor)
                setContentScrimColor(whiteColor)
            }
            appBarLayout()?.setBackgroundColor(whiteColor)
            toolbar()?.setBackgroundColor(whiteColor)
        }
    }

    /**
     * Clears the toolbar background and sets the brand color as scrim, leaving the app bar's own
     * background unchanged.
     */
    fun applyBrandBackground(context: Context) {
        val lightBlueColor = ContextCompat.getColor(context, R.color.brand_primary)

        val currentColor = (collapsingToolbar()?.contentScrim as? ColorDrawable)?.color

        // Skipped only when the scrim is a solid color other than the brand color
        if (currentColor == null || currentColor == lightBlueColor) {
            toolbar()?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            collapsingToolbar()?.setContentScrimColor(
                lightBlueColor
            )
        }
    }

    private fun appBarLayout(): AppBarLayout? =
        binding?.appBarLayout

    private fun collapsingToolbar(): CollapsingToolbarLayout? =
        binding?.collapsingToolbar

    private fun scrollableContent(): NestedScrollView? =
        binding?.scrollableContent

    private fun toolbarHeart(): CheckBox? =
        binding?.toolbarHeart

    private fun toolbarShare(): AppCompatImageView? =
        binding?.toolbarShare

    private fun toolbarTitle(): TextView? =
        binding?.toolbarTitle

    private fun toolbar(): Toolbar? =
        binding?.toolbar

    fun addOffsetListener() {
        appBarLayout()?.addOnOffsetChangedListener(offsetChangedListener)
    }

    fun resetToolbar(context: Context) {
        toolbar()?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        appBarLayout()?.show()
    }

    override fun setTitle(title: String) {
        toolbarTitle()?.let {
            Sydalio.setTextValue(it, title)
        }
    }

    /**
     * With offset 400 the fade threshold is 300, so an absoluteOffset of -350 gives (350 - 300) /
     * 100 = 0.5 and -400 gives 1, the only point where elevation is applied; anything up to -300
     * keeps the items at 0.
     */
    fun setupOffsetAlpha() {
        appBarLayout()?.setOnOffsetChangedListener { offset, absoluteOffset ->
            // Toolbar items fade in over the last quarter of the collapse
            val alpha = (1 - 1f / 4) * offset.toFloat()
            val alphaHeight = (absoluteOffset * -1).toFloat()
            val finalFloat = if (alphaHeight > alpha) {
                (alphaHeight - alpha) / (offset.toFloat() / 4)
            } else {
                0f
            }

            toolbarTitle()?.alpha = finalFloat
            toolbarHeart()?.alpha = finalFloat
            toolbarShare()?.alpha = finalFloat

            val elevationValue = if (finalFloat >= 1) elevation else 0
            appBarLayout()?.let { ViewCompat.setElevation(it, elevationValue.toFloat()) }
        }
    }

    /**
     * Starts the toolbar items hidden, then the NestedScrollView's listener fades them in as the
     * first laid-out child of rv scrolls out of view; rv itself is only read.
     */
    open fun bindRecyclerView(rv: RecyclerView) {
        toolbarTitle()?.alpha = 0f
        toolbarHeart()?.alpha = 0f
        toolbarShare()?.alpha = 0f

        scrollableContent()?.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                nestedScrollView: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                val context = rv.context
                // Does nothing if the RecyclerView has no laid-out child when the content scrolls.
                val view = rv.getChildAt(0) ?: return
                val parent = context ?: return
                val childHeight = view.height
                val parentHeight = scrollableContent()?.scrollY.intOrZero() - scrollableContent()?.paddingTop.intOrZero()
                // Fraction of the first child still below the scroll position: a child 200 tall at
                // y 0, with scrollY 150 and no top padding, leaves 50 / 200 = 0.25, giving the
                // items alpha 0.75; once scrolled past it, the value clamps to 0 and they reach
                // alpha 1.
                val scrollLocation = (childHeight - maxOf(parentHeight - view.y.toInt(), 0)).coerceAtLeast(0).toFloat() / childHeight

                toolbarTitle()?.alpha = 1 - scrollLocation
                toolbarHeart()?.alpha = 1 - scrollLocation
                toolbarShare()?.alpha = 1 - scrollLocation
            }
        })
    }

    fun showAppBar() {
        appBarLayout()?.show()
    }

    /**
     * Toggles the heart's visibility and sets its click action, which runs only while the heart is
     * fully opaque, so taps on a faded heart are ignored.
     */
    fun setCheckBoxVisibility(visibility: Boolean, action: () -> Unit) {
        toolbarHeart()?.toggleVisibility(visibility)
        toolbarHeart()?.setThrottledClickListener {
            if (toolbarHeart()?.alpha == 1f) {
                action()
            }
        }
    }

    fun setImageVisibility(visibility: Boolean, action: () -> Unit) {
        toolbarShare()?.toggleVisibility(visibility)
        toolbarShare()?.setThrottledClickListener {
            if (toolbarShare()?.alpha == 1f) {
                action()
            }
        }
    }

    fun setChecked(isChecked: Boolean) {
        toolbarHeart()?.isChecked = isChecked
    }

    /**
     * Locks dragging and collapses the app bar with animation; the app bar stays visible.
     */
    fun hide() {
        enableCollapsingMenu(false)
        setExpanded(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CollapsibleToolbarBehaviorBinding.bind(view)
    }

    override fun unbind() {
        super.unbind()
        // The cast picks NestedScrollView's own setOnScrollChangeListener overload, since a bare
        // null would also match the one inherited from View.
        scrollableContent()?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        appBarLayout()?.removeOnOffsetChangedListener(offsetChangedListener)
    }

    companion object {
        fun create(): CollapsibleToolbarBehavior = CollapsibleToolbarBehavior()
    }

}
