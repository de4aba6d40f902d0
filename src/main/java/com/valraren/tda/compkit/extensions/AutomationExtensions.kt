/*
 * Sets view content descriptions used as automation IDs, reading strings through ResourcesModule's
 * string provider and optionally appending underscore-separated indices.
 */
package com.valraren.tda.compkit.extensions

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourcesModule

fun View.buildContentDescription(@StringRes stringRes: Int) {
    contentDescription = ResourcesModule.provideStringProvider().getString(stringRes)
}

fun View.buildPositionContentDescription(
    @StringRes
    resourceId: Int,
    position: Int
) {
    // For example, a string "row" with position 3 yields "row_3".
    contentDescription =
        ResourcesModule.provideStringProvider().getString(resourceId) + "_$position"
}

fun View.buildPositionsContentDescription(
    @StringRes resourceId: Int,
    categoryIndex: Int,
    elementIndex: Int
) {
    // Category 2 and element 5 on "item" give "item_2_5".
    contentDescription =
        ResourcesModule.provideStringProvider().getString(resourceId) + "_$categoryIndex" + "_$elementIndex"
}

fun SearchView.buildSearchViewTextContentDescription(@StringRes stringRes: Int) {
    // Targets the search view's inner text field by ID, and does nothing if it isn't found.
    findViewById<View?>(R.id.search_src_text)?.buildContentDescription(stringRes)
}

/**
 * Labels only the tab view's second child, at index 1; a tab view with fewer than two children is
 * left unchanged.
 */
fun TabLayout.Tab.setTabTextContentDescription(contentDescription : String) {
    (view as LinearLayout)
        .takeIf { it.childCount > 1}
        ?.getChildAt(1)
        ?.apply { setContentDescription(contentDescription) }
}

// Another name of buildContentDescription that callers use.
fun View.setAutomationId(@StringRes stringRes: Int) = buildContentDescription(stringRes)

/**
 * JvmName avoids a JVM signature clash with the extension, which also compiles to (View, Int,
 * Int).
 */
@JvmName("buildViewPositionContentDescription")
fun buildPositionContentDescription(view: View, @StringRes resourceId: Int, position: Int) =
    view.buildPositionContentDescription(resourceId, position)
