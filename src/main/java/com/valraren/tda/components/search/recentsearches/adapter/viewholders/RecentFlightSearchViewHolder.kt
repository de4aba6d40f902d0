package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentSearchListenerBySearchId
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MyRecentSearchCardBinding

/**
 * ViewHolder for displaying a recent flight search model.
 *
 * @param itemView The root view of the item layout.
 */
class RecentFlightSearchViewHolder(
    itemView: View,
) : BaseViewHolder<FlightRecentSearchUiModel>(itemView) {

    private val binding: MyRecentSearchCardBinding = MyRecentSearchCardBinding.bind(itemView)

    private val defaultDatesTextColors = binding.dates.textColors
    private val defaultDatesIconFilter = binding.datesIcon.colorFilter

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        // Descriptions use the holder's own bindingPosition rather than the position argument.
        val searchingPosition = bindingPosition

        binding.destination.buildPositionContentDescription(R.string.flight_recent_searches_to, searchingPosition)
        binding.from.buildPositionContentDescription(R.string.flight_recent_searches_from, searchingPosition)
        binding.passengers.buildPositionContentDescription(R.string.flight_recent_searches_pax, searchingPosition)
        binding.dates.buildPositionContentDescription(R.string.flight_recent_searches_dates, searchingPosition)
        binding.passengerIcon.buildPositionContentDescription(R.string.flight_recent_searches_pax_icon, searchingPosition)
        binding.datesIcon.buildPositionContentDescription(R.string.flight_recent_searches_dates_icon, searchingPosition)
        binding.separator.buildPositionContentDescription(R.string.flight_recent_searches_separator, searchingPosition)
    }

    /**
     * Adjusts the position of the recent flight search item.
     * This method increases the given position by 2.
     *
     * @param position The original position value to be adjusted.
     * @return The adjusted position value after incrementing by 2.
     */
    private fun adjustPosition(position: Int): Int = position + 2

    /**
     * The first value of the pair is the date text and the second is its validity. The text is
     * always bound. Only non-empty valid dates set the grey colour on the text and icon;
     * otherwise the layout's original colours are restored.
     */
    private fun bindDateText(dateAndValidation: Pair<String, Boolean>) {
        val text = dateAndValidation.first
        val isValid = dateAndValidation.second

        Sydalio.setTextValue(binding.dates, text)

        if (text.isNotEmpty() && isValid) {
            ContextCompat.getColor(itemView.context, R.color.tui_grey_25).let {
                binding.dates.setTextColor(it)
                binding.datesIcon.setColorFilter(it)
            }
        } else {
            binding.dates.setTextColor(defaultDatesTextColors)
            binding.datesIcon.colorFilter = defaultDatesIconFilter
        }
    }

    override fun bind(
        model: FlightRecentSearchUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.destination, model.flyingTo)
        Sydalio.setTextValue(binding.from, model.flyingFrom)
        Sydalio.setTextValue(binding.passengers, model.pax)

        bindDateText(model.dateAndValidation)

        // The click listener is throttled. It fires only for a RecentSearchListenerBySearchId, and
        // other listener types ignore the click.
        binding.recentSearchRoot.setThrottledClickListener {
            // The listener receives isInvalidDate, but this value is the pair's second element,
            // the same flag bindDateText treats as valid.
            val isInvalidDate = model.dateAndValidation.second
            (listener as? RecentSearchListenerBySearchId)?.onSearchClicked(
                searchId = model.dataId.orEmpty(),
                searchIndex = adjustPosition(adapterPosition),
                isInvalidDate = isInvalidDate
            )
        }
    }
}
