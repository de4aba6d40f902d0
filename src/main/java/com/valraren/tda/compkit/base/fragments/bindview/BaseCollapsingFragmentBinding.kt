/*
 * Collects the views of a collapsing-header fragment layout from a root view in one pass. The
 * header carousel slot, collapsing toolbar, app bar, toolbar and its title, header images and
 * scrolling content are typed non-null. The page title, page subtitle and both heart checkboxes
 * are typed nullable, so layouts that lack them still bind. The root passed to bind is kept and
 * returned as the binding's root.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.tda.R

/**
 * The nullable fields (pageTitle, pageSubtitle, heartIcon, toolbarHeartIcon) must be null-checked
 * by callers before use.
 */
class BaseCollapsingFragmentBinding private constructor(
    private val rootView: View,
    val carouselPlaceholder: FrameLayout,
    val collapsingToolbar: CollapsingToolbarLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val toolbarTitle: TextView,
    val pageTitle: TextView?,
    val pageSubtitle: TextView?,
    val headerConcept: ImageView,
    val headerShare: ImageView,
    val headerHotelBrand: ImageView,
    val scrollableContent: NestedScrollView,
    val heartIcon: CheckBox?,
    val toolbarHeartIcon: CheckBox?
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Each view is found by id under rootView; the results are passed by name so that the many
         * same-typed ImageView and TextView arguments cannot be swapped by position.
         */
        fun bind(rootView: View): BaseCollapsingFragmentBinding {
            // Uses the same id as CarouselBehaviourBinding, so both bindings built over this
            // layout reach the same FrameLayout.
            val carouselPlaceholder: FrameLayout = rootView.findViewById(R.id.fl_carousel_placeholder)
            val collapsingToolbar: CollapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar)
            val appBarLayout: AppBarLayout = rootView.findViewById(R.id.app_bar_layout)
            val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
            val toolbarTitle: TextView = rootView.findViewById(R.id.toolbar_title)
            // Declared nullable so a layout without a page title or subtitle still binds.
            val pageTitle: TextView? = rootView.findViewById(R.id.pageTitle)
            val pageSubtitle: TextView? = rootView.findViewById(R.id.pageSubtitle)
            val headerConcept: ImageView = rootView.findViewById(R.id.header_concept)
            val headerShare: ImageView = rootView.findViewById(R.id.header_share)
            val headerHotelBrand: ImageView = rootView.findViewById(R.id.header_hotel_brand_image)
            val scrollableContent: NestedScrollView = rootView.findViewById(R.id.scrollable_content)
            // There are two heart checkboxes, one in the header and one in the toolbar, and either
            // may be absent.
            val heartIcon: CheckBox? = rootView.findViewById(R.id.heart_icon)
            val toolbarHeartIcon: CheckBox? = rootView.findViewById(R.id.toolbar_heart)
            return BaseCollapsingFragmentBinding(
                rootView = rootView,
                carouselPlaceholder = carouselPlaceholder,
                collapsingToolbar = collapsingToolbar,
                appBarLayout = appBarLayout,
                toolbar = toolbar,
                toolbarTitle = toolbarTitle,
                pageTitle = pageTitle,
                pageSubtitle = pageSubtitle,
                headerConcept = headerConcept,
                headerShare = headerShare,
                headerHotelBrand = headerHotelBrand,
                scrollableContent = scrollableContent,
                heartIcon = heartIcon,
                toolbarHeartIcon = toolbarHeartIcon
            )
        }
    }
}
