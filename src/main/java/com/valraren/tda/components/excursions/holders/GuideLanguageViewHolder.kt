/*
 * Shows one guide language as a selectable card with a name, an optional flag image and a stroke
 * that marks the selected language. bind fills these from the model and installs a click handler.
 * The handler reports the model's language code only when the listener is an
 * ExcursionGuideLangListener. Stroke widths and colours are read from resources on first use and
 * then reused for later binds.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionGuideLangsAdapter
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ExcursionsGuideLanguageViewHolderBinding

class GuideLanguageViewHolder(
    itemView: View
) : BaseViewHolder<GuideLanguageUIModel>(itemView) {

    private val binding = ExcursionsGuideLanguageViewHolderBinding.bind(itemView)
    /**
     * Resolved lazily on first access and kept for the holder's lifetime, so repeated binds skip
     * the resource lookup.
     */
    private val selectedStrokeWidth by lazy { itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_3) }
    private val selectedStrokeColor by lazy { ContextCompat.getColor(itemView.context, R.color.brand_primary) }
    private val unselectedStrokeWidth by lazy { itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_1) }
    private val unselectedStrokeColor by lazy { ContextCompat.getColor(itemView.context, R.color.tui_grey_25) }

    override fun bind(dataItem: GuideLanguageUIModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(dataItem, listener)
        setLanguageName(dataItem)
        loadFlag(dataItem)
        updateStroke(dataItem)
        // Any other listener type makes itemListener null, and clicks then do nothing.
        val itemListener = listener as? ExcursionGuideLangsAdapter.ExcursionGuideLangListener
        itemView.setOnClickListener {
            // NO_POSITION means the holder is not currently tied to an adapter item, so the click
            // is ignored; the language code reported comes from the dataItem captured by this
            // bind.
            if (itemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                itemListener.onLanguageSelected(dataItem.langCode)
            }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.itemCardView.buildPositionContentDescription(R.string.tour_guide_language_item_card_view, position)
        binding.languageName.buildPositionContentDescription(R.string.tour_guide_language_name, position)
        binding.languageImage.buildPositionContentDescription(R.string.tour_guide_language_country_flag, position)
    }

    private fun loadFlag(dataItem: GuideLanguageUIModel) {
        // A blank icon string hides the image with gone(), so it takes no space; otherwise the
        // view is made visible again in case an earlier bind hid it.
        if (!dataItem.langIcon.isBlank()) {
            binding.languageImage.visibility = View.VISIBLE
            ImageLoader.create(itemView.context).apply {
                withUrl(dataItem.langIcon)
                addTransformation(2)
                withImageView(binding.languageImage)
                load()
            }
        } else {
            binding.languageImage.gone()
        }
    }

    private fun setLanguageName(dataItem: GuideLanguageUIModel) {
        Sydalio.setTextValue(binding.languageName, dataItem.langName)
    }

    private fun updateStroke(model: GuideLanguageUIModel) = with(binding.itemCardView) {
        // Selected cards get the dimen_3 width and brand_primary colour, all others dimen_1 and
        // tui_grey_25; both properties are set on every bind, so a reused card never keeps an old
        // selection.
        val (width, color) = when {
            model.isSelected -> selectedStrokeWidth to selectedStrokeColor
            else -> unselectedStrokeWidth to unselectedStrokeColor
        }
        strokeWidth = width
        strokeColor = color
    }
}
