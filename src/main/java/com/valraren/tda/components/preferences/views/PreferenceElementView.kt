/*
 * A horizontal row that shows one preference element's icon and title, inflated from its binding
 * into itself. bind passes the title to setTextOrHide and loads the icon from the element's URL.
 * Content descriptions are set on both views on every bind.
 */
package com.valraren.tda.components.preferences.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.PreferenceElementBinding

class PreferenceElementView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = PreferenceElementBinding
        .inflate(LayoutInflater.from(this.context), this, true)
        .apply {
            // The binding has no orientation, so this sets the LinearLayout's own orientation.
            orientation = HORIZONTAL
        }

    fun bind(element: Element) {
        loadIcon(element.iconURL)
        binding.title.setTextOrHide(element.title)
        binding.title.buildContentDescription(R.string.preferences_header_element_title)
    }

    private fun loadIcon(urlString: String?) {
        binding.icon.run {
            buildContentDescription(R.string.preferences_header_element_icon)
            // A null or blank URL hides the icon and returns before any ImageLoader is created.
            // Otherwise the loader gets the URL and the icon view, then loads.
            toggleVisibility(!urlString.isNullOrBlank())
            if (urlString.isNullOrBlank()) return@run
            ImageLoader.create(context).apply {
                withUrl(urlString)
                // this@run is the icon view, because inside apply a bare this would be the loader.
                withImageView(this@run)
                load()
            }
        }
    }
}
