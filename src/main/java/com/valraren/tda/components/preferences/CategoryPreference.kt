/*
 * Binds a category header row by looking up its title and icon views and giving both a content
 * description built from the category index. It hides the icon when the icon URL is null or blank;
 * otherwise it loads the icon through ImageLoader and shows it only once the load succeeds. The
 * title text is set through Sydalio. The views must be bound first because loadIcon and bindTitle
 * read the lateinit fields.
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.images.listeners.ImageListener

class CategoryPreference(
    context: Context,
    private val category: Category,
    private val categoryIndex: Int
) :
    PreferenceCategory(context) {
    private lateinit var categoryIcon: ImageView
    private lateinit var title: TextView
    /**
     * The listener reads categoryIcon only when a callback fires, so it acts on whichever view was
     * bound most recently.
     */
    private val imageListener = object : ImageListener {
        override fun onSuccess() {
            categoryIcon.show()
        }

        // A cancelled load leaves the icon's visibility as it already was.
        override fun onCancel() {
            // No-Op
        }
    }

    private fun bindViews(holder: PreferenceViewHolder) {
        title = holder.findViewById(R.id.category_title) as TextView
        holder.findViewById(R.id.main_content)
        categoryIcon = (holder.findViewById(R.id.category_icon) as ImageView).apply {
            buildPositionContentDescription(R.string.preferences_category_icon, categoryIndex)
        }
        title.buildPositionContentDescription(R.string.preferences_category_title, categoryIndex)
    }

    private fun loadIcon() {
        // A null URL, an empty URL or a whitespace-only URL such as "  " all hide the icon instead
        // of starting a load.
        if (category.iconURL.isNullOrBlank()) {
            categoryIcon.gone()
        } else {
            // On this path visibility changes only through imageListener, on success.
            ImageLoader.create(context).apply {
                withUrl(category.iconURL)
                withImageView(categoryIcon)
                withListener(imageListener)
            }.load()
        }
    }

    private fun bindTitle() {
        Sydalio.setTextValue(title, category.title)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        bindViews(holder)
        loadIcon()
        bindTitle()
        super.onBindViewHolder(holder)
    }
}
