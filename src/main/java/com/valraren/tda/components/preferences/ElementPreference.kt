/*
 * Binds an element row inside a category by looking up its icon and title views. Both get content
 * descriptions built from the category index and the element index together. The title is set with
 * setTextOrHide. The icon is loaded through ImageLoader only when its URL is non-null, and it is
 * made visible once the load succeeds. bindViews must run first because the other steps read its
 * lateinit fields.
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionsContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.images.listeners.ImageListener

class ElementPreference(
    context: Context,
    private val element: Element,
    private val categoryIndex: Int,
    private val elementIndex: Int
) :
    Preference(context) {
    private lateinit var title: TextView
    private lateinit var iconImage: ImageView

    /**
     * The icon becomes VISIBLE only on a successful load. A cancelled load changes nothing.
     */
    private val imageListener = object : ImageListener {
        override fun onSuccess() {
            iconImage.visibility = View.VISIBLE
        }

        override fun onCancel() {
            // No-Op
        }
    }

    private fun bindViews(holder: PreferenceViewHolder) {
        holder.findViewById(R.id.main_content)
        iconImage = (holder.findViewById(R.id.element_icon) as ImageView).apply {
            buildPositionsContentDescription(R.string.preferences_element_icon, categoryIndex, elementIndex)
        }
        title = (holder.findViewById(R.id.element_title) as TextView).apply {
            buildPositionsContentDescription(R.string.preferences_element_title, categoryIndex, elementIndex)
        }
    }

    private fun bindTitle() {
        title.setTextOrHide(element.title)
    }

    private fun loadIcon() {
        // This checks only for null, so an empty or blank URL still goes to the loader. A null URL
        // leaves the icon's visibility as the layout or an earlier bind set it.
        element.iconURL?.let {
            ImageLoader.create(context).apply {
                withUrl(element.iconURL)
                withListener(imageListener)
                withImageView(iconImage)
            }.load()
        }
    }

    /**
     * The order matters: the views are bound first, then the icon load starts, then the title is
     * set, and the base binding runs last.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        bindViews(holder)
        loadIcon()
        bindTitle()
        super.onBindViewHolder(holder)
    }
}
