package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import app.system.locale.LocaleProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentSearchListenerBySearchId
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MyRecentSearchCardBinding

/**
 * ViewHolder for displaying a recent search item.
 *
 * @param itemView The root view of the item layout.
 */
class RecentSearchViewHolder(
    itemView: View,
    val localeProvider: LocaleProvider
) : BaseViewHolder<HolidayRecentSearchUiModel>(itemView) {

    private val binding: MyRecentSearchCardBinding = MyRecentSearchCardBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        // This holder uses the position argument, and every field gets the same description
        // string.
        val searchingPosition = position
        val formattedDescription = R.string.product_section_listing_description

        binding.destination.buildPositionContentDescription(formattedDescription, searchingPosition)
        binding.from.buildPositionContentDescription(formattedDescription, searchingPosition)
        binding.passengers.buildPositionContentDescription(formattedDescription, searchingPosition)
        binding.dates.buildPositionContentDescription(formattedDescription, searchingPosition)
    }

    /**
     * Adjusts the position of the recent holiday search item.
     * This method increases the given position by 2.
     *
     * @param position The original position value to be adjusted.
     * @return The adjusted position value after incrementing by 2.
     */
    private fun adjustPosition(position: Int): Int = position + 2

    /**
     * The text is always bound, so an empty one gets fillEmptyLabels' placeholder. Empty text skips
     * the colour update. Otherwise the colour is grey for a valid date and dark_font for an invalid
     * one, applied to both text and icon.
     */
    private fun bindDateText(model: HolidayRecentSearchUiModel) {
        val (text, isValid) = model.dateAndValidation

        Sydalio.setTextValue(binding.dates, text)
        if (text.isNotEmpty()) {
            val colorRes = if (isValid) R.color.tui_grey_25 else R.color.dark_font
            ContextCompat.getColor(itemView.context, colorRes).let {
                binding.dates.setTextColor(it)
                binding.datesIcon.setColorFilter(it)
            }
        }
    }

    /**
     * Placeholder strings are set only where the passengers or dates view has no text.
     */
    private fun fillEmptyLabels() {
        with(binding.passengers) {
            if (text.isNullOrEmpty()) {
                Sydalio.setTextValue(this, stringProvider.getString(R.string.search_panel_my_recent_searches_passengers))
            }
        }
        with(binding.dates) {
            if (text.isNullOrEmpty()) {
                Sydalio.setTextValue(this, stringProvider.getString(R.string.search_panel_my_recent_searches_dates))
            }
        }
    }

    override fun bind(
        model: HolidayRecentSearchUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)

        model.fitDestinationsText(null, binding.destination)
        model.fitDeparturesText(null, binding.from)

        // Lowercasing uses the provider's locale, so locale-specific casing rules apply.
        Sydalio.setTextValue(binding.passengers, model.passengers.lowercase(localeProvider.locale))

        bindDateText(model)

        binding.root.setOnClickListener {
            val isInvalidDate = model.dateAndValidation.second
            (listener as? RecentSearchListenerBySearchId)?.onSearchClicked(
                searchId = model.dataId.orEmpty(),
                searchIndex = adjustPosition(adapterPosition),
                isInvalidDate = isInvalidDate
            )
        }

        // This must run after the fields are bound, because it checks their current text to decide
        // whether a placeholder is needed.
        fillEmptyLabels()
    }
}
