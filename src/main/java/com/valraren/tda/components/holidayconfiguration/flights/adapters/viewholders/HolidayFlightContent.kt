/*
 * Fills one flight's views. bind copies the date, times and airports into text views. It shows the
 * airline name, duration and logo only when their strings are non-empty, loads the logo through
 * ImageLoader, and picks a single-leg or multi-leg path drawable. Building the object registers a
 * one-time layout check that hides the path image when it is narrower than 30dp.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders

import android.view.View
import android.view.ViewTreeObserver
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding.HolidayFlightItemViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightItemUiModel
import com.valraren.tda.core.images.ImageLoader
import android.util.TypedValue

class HolidayFlightContent(itemView: View) {
    val binding = HolidayFlightItemViewHolderBinding.bind(itemView)

    /**
     * The listener stays registered until a layout gives the path image a positive width, then
     * removes itself, so the check runs only once. For example, at density 2.0, 30dp is 60px, so a
     * width of 50px hides the image. bind never makes the image visible again, so the hide lasts
     * as long as these views.
     */
    init {
        // hide the flight path image once laid out if it is narrower than 30dp
        itemView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val flightPathImageWidth = binding.flightPath.width
                if (flightPathImageWidth > 0) {
                    itemView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (flightPathImageWidth < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30F, itemView.context.resources.displayMetrics)) {
                        binding.flightPath.gone()
                    }
                }
            }
        })
    }

    fun bind(uiModel: HolidayConfigFlightItemUiModel) {
        Sydalio.setTextValue(binding.flightDate, uiModel.date)
        Sydalio.setTextValue(binding.flightOriginTime, uiModel.departHour)
        Sydalio.setTextValue(binding.flightDestinationTime, uiModel.arrivalHour)
        Sydalio.setTextValue(binding.flightOriginAirport, uiModel.departAirport)
        Sydalio.setTextValue(binding.flightDestinationAirport, uiModel.arrivalAirport)

        // These views are nullable in the binding. When one is missing from the layout, its block
        // is skipped.
        binding.flightAirlinesName?.run {
            toggleVisibility(uiModel.airline.isNotEmpty())
            Sydalio.setTextValue(this, uiModel.airline)
        }

        binding.flightDuration?.run {
            toggleVisibility(uiModel.duration.isNotEmpty())
            Sydalio.setTextValue(this, uiModel.duration)
        }

        binding.flightAirlinesLogo?.run {
            // The grey placeholder is shown until the URL finishes loading. An empty URL hides the
            // logo instead of loading.
            if (uiModel.airlineLogo.isNotEmpty()) {
                toggleVisibility(true)
                val loader = ImageLoader.create(context)
                loader.withUrl(uiModel.airlineLogo)
                loader.withImageView(this)
                loader.withPlaceHolder(R.drawable.grey_placeholder)
                loader.load()
            } else {
                toggleVisibility(false)
            }
        }

        // The drawable is swapped on every bind, so a reused row always matches its current model.
        if (uiModel.isMultileg) {
            binding.flightPath.setImageResource(R.drawable.flight_path_multi_leg)
        } else {
            binding.flightPath.setImageResource(R.drawable.flight_path_single_leg)
        }
    }
}
