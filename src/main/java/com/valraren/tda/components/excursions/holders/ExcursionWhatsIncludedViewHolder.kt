/*
 * Renders a "what's included" card from a WhatIncludedUIModel. bind sets the title, rebuilds the
 * text area from the first text block, then rebuilds the row of included icons. The block's format
 * picks one builder: a single text view, bullet items or stacked paragraphs, all appended to
 * genericContentText. The icon row is rebuilt as three icon views, each followed by a separator
 * whose visibility depends on how many included items exist. Both containers are cleared on each
 * bind, so a reused holder never shows children from an earlier item.
 */
package com.valraren.tda.components.excursions.holders

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.excursions.models.IncludedUIModel
import com.valraren.tda.components.excursions.models.WhatIncludedUIModel
import com.valraren.tda.components.excursions.views.WhatsIncludedIconsView
import com.valraren.tda.components.excursions.views.WhatsIncludedSeparatorView
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.tda.databinding.ExcursionsWhatsIncludedBinding

/**
 * Fixed slot indices for the icon row: three slots, 0 to 2, whatever the number of included items,
 * so items past the third are never shown.
 */
val indexRange = (0..2)

class ExcursionWhatsIncludedViewHolder(itemView: View) :
    BaseViewHolder<WhatIncludedUIModel>(itemView) {

    private val binding = ExcursionsWhatsIncludedBinding.bind(itemView)

    // 16 dp converted to pixels once per holder; used as top padding on every generated text or
    // bullet view and as bottom padding between paragraphs.
    private val padding = ViewUtils.dpToPxWithResources(16, itemView.context.resources)

    override fun bind(
        dataItem: WhatIncludedUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(dataItem, listener)
        // Holders are reused, so child views added by an earlier bind are dropped first; without
        // this the text views would pile up across binds.
        binding.genericContentText.removeAllViews()

        Sydalio.setTextValue(binding.whatsIncludedInfoTitle, dataItem.content?.title)

        // Only the first TextItems entry is rendered; null content, null texts or an empty list
        // leave the text area empty, and PLAIN shows just its first item.
        dataItem.content?.texts?.firstOrNull()?.let { texts ->
            when (texts.textFormat) {
                TextItems.TextFormat.PLAIN -> {
                    addTextView(texts.items.first())
                }
                TextItems.TextFormat.LIST -> {
                    addBulletItems(texts.items)
                }
                TextItems.TextFormat.PARAGRAPHS -> {
                    addParagraphs(texts.items)
                }
                else -> {}
            }
        }

        populateIncluded(dataItem.included)
    }

    private fun populateIncluded(included: List<IncludedUIModel>?){
        // Cleared before the null and empty checks so that a missing or empty list also wipes
        // icons left over from a previous item.
        binding.iconsContainer.removeAllViews()
        included?.let { includedModels ->
            if (includedModels.isEmpty()) return

            // Always fills every slot; slots without an item stay empty
            for (i in indexRange) {
                val includedView = addIconView()
                val separator = addSeparator()
                if (i < includedModels.size) {
                    includedView.setContent(
                        includedModels[i].tag,
                        includedModels[i].includedType
                    )
                }
                // A separator stays visible only when another item follows it. With two items, i=0
                // keeps its separator while i=1 and i=2 hide theirs, so no divider trails the last
                // item. INVISIBLE rather than GONE keeps its width, so slot spacing stays
                // constant.
                if(i + 1 >= includedModels.size) {
                    separator.visibility = View.INVISIBLE
                }
            }

        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Each view gets a content description built from a string resource plus the adapter
        // position, after the base class has applied its own keys.
        binding.whatsIncludedInfoTitle.buildPositionContentDescription(R.string.excursion_whats_included_title, position)
        binding.genericContentText.buildPositionContentDescription(R.string.excursion_whats_included_text, position)
        binding.iconsContainer.buildPositionContentDescription(R.string.excursion_whats_included_icons, position)
    }

    private fun addBulletItems(textToUse: List<String>) {
        textToUse.forEach { text ->
            val item = BulletListItem(itemView.context).apply {
                setBulletText(text)
                setPadding(0, padding, 0, 0)
            }
            binding.genericContentText.addView(item)
        }
    }

    // Every paragraph except the last gets bottom padding as a gap. For three items, items 0 and 1
    // get top and bottom padding and item 2 only top padding.
    private fun addParagraphs(textToUse: List<String>) {
        val lastIndex = textToUse.lastIndex
        for (i in 0 until lastIndex) {
            addTextView(textToUse[i], padding)
        }

        addTextView(textToUse.last())
    }

    // Builds a text view with the Body17Dark appearance and 1.2 times line spacing; top padding is
    // always the shared padding, while bottom padding defaults to none.
    private fun addTextView(textToUse: CharSequence, paddingBottom: Int = 0) {
        val textAppearanceResId = R.style.Body17Dark
        val textView = AppCompatTextView(itemView.context).apply {
            TextViewCompat.setTextAppearance(this, textAppearanceResId)
            Sydalio.setTextValue(this, textToUse)
            setPadding(0, padding, 0, paddingBottom)
            setLineSpacing(0f, 1.2F)
        }
        binding.genericContentText.addView(textView)
    }

    private fun addIconView(): WhatsIncludedIconsView {
        val includedView = WhatsIncludedIconsView(itemView.context).apply {
            // Width 0 with weight 1 lets the LinearLayout split spare width evenly among the icon
            // views instead of sizing each by its content.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.weight = 1f
            }
            gravity = Gravity.CENTER
        }
        binding.iconsContainer.addView(includedView)
        return includedView
    }

    private fun addSeparator(): WhatsIncludedSeparatorView {
        val separatorView = WhatsIncludedSeparatorView((itemView.context)).apply {
            // The separator spans the container's full height and is 1 dp wide, truncated to whole
            // pixels; at density 1.5 that gives 1.5, stored as 1 px.
            layoutParams = LinearLayout.LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    resources.displayMetrics
                ).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        binding.iconsContainer.addView(separatorView)
        return separatorView
    }
}
