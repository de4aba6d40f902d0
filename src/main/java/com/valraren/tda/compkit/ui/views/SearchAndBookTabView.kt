/*
 * A single Search and Book tab item that shows a description and an icon. bind writes the title
 * text through a helper, turns the config's icon name into a drawable with a fallback, sets
 * content descriptions based on the tab's position, and then shows the root.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.config.SearchAndBookTabViewConfig
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.databinding.HighligthsSearchAndBookItemBinding

class SearchAndBookTabView : ConstraintLayout {

    val binding = HighligthsSearchAndBookItemBinding.inflate(context.layoutInflater(), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The tab index is passed into both descriptions, so each tab's text and image can be told
     * apart by position.
     */
    private fun setAutomationKeys(tabPosition: Int) = with(binding) {
        description.buildPositionContentDescription(R.string.search_and_book_tabs_subtitle, tabPosition)
        image.buildPositionContentDescription(R.string.search_and_book_tabs_image, tabPosition)
    }

    /**
     * If the mapper returns -1 for an unmapped name, the holiday search icon is used instead. A
     * null icon in bind arrives here as an empty string and takes the same path.
     */
    fun resolveIconRes(iconName: String): Int {
        val resolvedIcon = IconUtils.getMappedDrawableResource(iconName)
        return if (resolvedIcon == -1) R.drawable.ic_holiday_search else resolvedIcon
    }

    fun bind(config: SearchAndBookTabViewConfig) {
        binding.description.apply {
            Sydalio.setTextValue(this, config.titleText)
        }
        binding.image.setImageResource(resolveIconRes(config.icon.orEmpty()))

        setAutomationKeys(config.tabIndex)

        binding.root.show()
    }
}
