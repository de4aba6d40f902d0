/*
 * Fills a recently viewed holiday card with an image, hotel name, location, passenger text and
 * dates, and adds an optional shortlist toggle. A full bind sets every view and wires the card tap
 * to the listener as a search request, sending the model id, the position and whether the dates
 * are invalid. A payload bind refreshes only the shortlist toggle. The toggle appears only when
 * the listener is a RecentlyViewedHolidayInteractionListener and the shortlist id allows it.
 */
package com.valraren.tda.components.search.recentsearches.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.extensions.setShortListAnimation
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentlyViewedHolidayInteractionListener
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.MyRecentlyViewedHolidayCardBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale

class RecentlyViewedHolidayDetailsViewHolder(itemView: View) :
    BaseViewHolder<RecentlyViewedHolidayDetailsUiModel>(itemView) {

    private val binding = MyRecentlyViewedHolidayCardBinding.bind(itemView)

    /**
     * This only sets the checked state and does not change the click handling.
     */
    fun setShortlisted(value: Boolean) {
        binding.shortlist.isChecked = value
    }

    /**
     * All four views share one description resource, so their labels differ only by position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            hotelName.buildPositionContentDescription(
                R.string.product_section_listing_description, position
            )
            location.buildPositionContentDescription(
                R.string.product_section_listing_description, position
            )
            passengers.buildPositionContentDescription(
                R.string.product_section_listing_description, position
            )
            dates.buildPositionContentDescription(
                R.string.product_section_listing_description, position
            )
        }
    }

    /**
     * The pair holds the date text first and an invalid flag second. For example, ("12 Jun", true)
     * shows the text in tui_grey_25 and tints the icon to match, while false uses dark_font for
     * both. If the text is empty, both the text view and the icon are left unchanged.
     */
    fun bindDates(model: RecentlyViewedHolidayDetailsUiModel) {
        val datesValidationPair = model.dateAndValidation
        val dates = datesValidationPair.first
        val inValid = datesValidationPair.second

        if (dates.isNotEmpty()) {
            Sydalio.setTextValue(binding.dates, dates)
            val color: Int = if (inValid) {
                ContextCompat.getColor(
                    itemView.context,
                    R.color.tui_grey_25
                )
            } else {
                ContextCompat.getColor(
                    itemView.context,
                    R.color.dark_font
                )
            }
            binding.dates.setTextColor(color)
            binding.datesIcon.setColorFilter(color)
        }
    }

    override fun bind(
        model: RecentlyViewedHolidayDetailsUiModel,
        listener: BaseInteractionListener,
    ) {
        super.bind(model, listener)
        // The image request uses the same placeholder, error drawable and 300 ms crossfade as the
        // excursion card.
        ImageLoader.create(binding.holidayImage.context).apply {
            withUrl(model.imageUrl)
            withErrorPlaceHolder(R.drawable.holiday_image_error)
            withPlaceHolder(R.drawable.grey_placeholder)
            withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            withImageView(binding.holidayImage)
            load()
        }
        Sydalio.setTextValue(
            binding.hotelName,
            model.hotelName
        )
        Sydalio.setTextValue(binding.location, model.location)
        // The default locale is used, so "2 Adults" becomes "2 adults".
        Sydalio.setTextValue(binding.passengers, model.passengersText
            .lowercase(
                Locale.getDefault()
            ))
        bindDates(model)
        // A null model id is sent as -1. The invalid flag and the position are both read when the
        // tap happens, and the tap does nothing unless the listener is a
        // RecentlyViewedHolidayInteractionListener.
        binding.recentlyViewedRoot.setClickListener {
            val isInvalid = model.dateAndValidation.second
            (listener as? RecentlyViewedHolidayInteractionListener)?.onSearchClicked(
                model.id ?: -1,
                adapterPosition,
                isInvalid
            )
        }
        bindShortlist(model, listener)
    }

    /**
     * The image and text are skipped here, so only the shortlist toggle is updated. With a null
     * listener the toggle is left exactly as it was.
     */
    override fun bindWithPayloads(
        model: RecentlyViewedHolidayDetailsUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?,
    ) {
        super.bindWithPayloads(model, listener, payloads)
        listener?.let { bindShortlist(model, it) }
    }

    // A shortlist id of -2 hides the toggle; -1 shows it unchecked.
    fun bindShortlist(model: RecentlyViewedHolidayDetailsUiModel, listener: BaseInteractionListener) {
        // The toggle is also hidden when the listener has any other type. Any id other than -2 or
        // -1, for example 42, shows the toggle checked. The state and the handler are set before
        // the toggle is made visible.
        if (model.shortlistId != -2L && listener is RecentlyViewedHolidayInteractionListener) {
            setShortlisted(model.shortlistId != -1L)
            setShortlistListener(listener, model)
            binding.shortlist.show()
        } else {
            binding.shortlist.gone()
        }
    }

    /**
     * The handler captures the model from the current bind, so onHolidayDetailsClicked receives
     * that model until the card is bound again.
     */
    fun setShortlistListener(
        listener: RecentlyViewedHolidayInteractionListener,
        model: RecentlyViewedHolidayDetailsUiModel,
    ) {
        binding.shortlist.setShortListAnimation {
            listener.onHolidayDetailsClicked(model)
        }
    }
}
