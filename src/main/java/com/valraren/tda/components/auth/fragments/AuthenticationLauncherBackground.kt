/*
 * Draws a fixed decorative background for the authentication launcher: a header image above a grid
 * of feature icons. Every constructor runs the same two setup steps after the binding has inflated
 * the layout into this view. The icon ids are mapped to item UI models and passed to the grid
 * adapter. The column count depends on whether the device is a tablet.
 */
package com.valraren.tda.components.auth.fragments

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.system.SystemUtilsProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.components.auth.adapters.AuthenticationLauncherBackgroundAdapter
import com.valraren.tda.components.auth.adapters.ItemOffsetDecoration
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherBackgroundItemUiModel
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.AuthenticationLauncherBgBinding

class AuthenticationLauncherBackground : ConstraintLayout {

    companion object {
        private val backgroundIcons = listOf(
            R.drawable.ic_calender,
            R.drawable.ic_chat,
            R.drawable.ic_dashboard_checklist,
            R.drawable.ic_add,
            R.drawable.ic_excursions,
            R.drawable.ic_tab_weather,
            R.drawable.ic_phone,
            R.drawable.ic_manage_payments
        )
    }

    /**
     * Property initialisers run before each constructor body, so binding already exists when
     * setupRecyclerView and loadHeaderImage use it.
     */
    private val binding =
        AuthenticationLauncherBgBinding.inflate(context.layoutInflater(), this)

    constructor(context: Context) : super(context) {
        setupRecyclerView()
        loadHeaderImage()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        setupRecyclerView()
        loadHeaderImage()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        style: Int
    ) : super(context, attrs, style) {
        setupRecyclerView()
        loadHeaderImage()
    }

    fun loadHeaderImage() {
        // The loader is given the header drawable and the target image view before load is called.
        ImageLoader.create(context).apply {
            withResourceId(R.drawable.authentication_launcher_bg_header)
            withImageView(binding.dashboardImage)
        }.load()
    }

    fun setupRecyclerView() {
        binding.dashboardItemsList.apply {
            layoutManager =
                GridLayoutManager(context, context.columns)
            // Nested scrolling is turned off, so the grid takes no part in nested scrolling with
            // its parent.
            isNestedScrollingEnabled = false
            //adding offset decoration to items
            addItemDecoration(
                ItemOffsetDecoration(
                    context,
                    R.dimen.trip_dashboard_item_offset_vertical,
                    R.dimen.trip_dashboard_item_offset_horizontal
                )
            )
            adapter = AuthenticationLauncherBackgroundAdapter(context).apply {
                // Each drawable id becomes one item, so the grid shows eight tiles: four rows of
                // two on phones, or two rows of four on tablets.
                addAllItems(backgroundIcons.map {
                    AuthenticationLauncherBackgroundItemUiModel(it)
                })
            }
        }
    }

    // Four grid columns on tablets, two otherwise
    private val Context.columns: Int
        get() = when {
            SystemUtilsProvider.getSystemUtils().isTablet(this) -> 4
            else -> 2
        }
}
