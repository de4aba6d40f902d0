/*
 * Sets up an AppCompat SearchView in place. The view is kept expanded, its edit frame loses its
 * left margin, the query text gets the app font, a left padding that depends on the device and a
 * hint, and the view gets content descriptions. FocusChangeListener attaches the query listener
 * only while the query field has focus. CloseClickListener passes close-button clicks to the
 * supplied callback together with the SearchView.
 */
package com.valraren.tda.components.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import app.system.SystemUtilsProvider
import app.system.ViewUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription

class SearchViewUtils {

    class CloseClickListener(
        private val onCloseButtonClicked: (searchView: SearchView) -> Unit,
        private val searchView: SearchView,
    ) : View.OnClickListener {
        override fun onClick(view: View) = onCloseButtonClicked.invoke(searchView)
    }

    class FocusChangeListener(
        private val searchView: SearchView,
        private val queryListener: SearchView.OnQueryTextListener,
    ) : View.OnFocusChangeListener {
        /**
         * While the field is unfocused the listener is set to null, so text changes do not reach
         * queryListener.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) searchView.setOnQueryTextListener(queryListener)
            else searchView.setOnQueryTextListener(null)
        }
    }

    @SuppressLint("RestrictedApi")
    fun setupSearchView(
        view: SearchView,
        context: Context,
        queryHint: String,
        queryListener: SearchView.OnQueryTextListener,
        onCloseButtonClicked: (searchView: SearchView) -> Unit,
    ) {
        val frameSearch = view.findViewById<LinearLayout>(R.id.search_edit_frame)
        val textSearch = view.findViewById<TextView>(R.id.search_src_text)

        // Both calls are made so the view opens expanded now and does not collapse back to an
        // icon.
        view.isIconified = false
        view.setIconifiedByDefault(false)

        val layoutParamsSearch = frameSearch?.layoutParams as LinearLayout.LayoutParams
        layoutParamsSearch.leftMargin = 0
        if (textSearch != null) {
            val typefaceRegular = ResourcesCompat.getFont(context, R.font.tui_font)

            textSearch.typeface = typefaceRegular
            // Only the left padding is set, from the tablet or the phone dimension; getDimension
            // returns pixels as a float, which toInt truncates.
            textSearch.setPadding(
                (
                    if (SystemUtilsProvider.systemUtils.isTablet(context))
                        context.resources.getDimension(R.dimen.padding_hint_icon_text_search_view_tablet)
                    else
                        context.resources.getDimension(R.dimen.padding_hint_icon_text_search_view_phone)
                    ).toInt(),
                0,
                0,
                0
            )
            view.queryHint = queryHint
            view.clearFocus()
            textSearch.buildContentDescription(R.string.search_view_text)
        }

        ViewUtils.hideKeyboard(context, view)

        val textDeleteSearch = view.findViewById<ImageView>(R.id.search_close_btn)
        // This listener is attached after clearFocus above, so the query listener stays unattached
        // until the field first gains focus.
        view.setOnQueryTextFocusChangeListener(
            FocusChangeListener(
                searchView = view,
                queryListener = queryListener
            )
        )
        // The close button is looked up by id and may be null; then it gets neither a click
        // listener nor a content description.
        textDeleteSearch?.setOnClickListener(
            CloseClickListener(
                onCloseButtonClicked = onCloseButtonClicked,
                searchView = view
            )
        )

        textDeleteSearch?.buildContentDescription(R.string.search_view_close)
        view.buildContentDescription(R.string.search_view)
    }
}
