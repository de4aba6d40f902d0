/*
 * Shows the booking's stations as horizontal pages inside the header row and reports the page the
 * user lands on. init wires the pager once: a horizontal layout manager, a nested WeatherAdapter,
 * and an indicator whose page callback looks up the station by position. bind keeps the station
 * list and gives the same list to the nested adapter, so list positions match page positions. The
 * callback reads locations when it fires, so it always sees the latest bind's list.
 */
package com.valraren.tda.components.weather.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.components.weather.adapter.WeatherAdapter
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.databinding.WeatherViewholderHeaderBinding

/**
 * Pages through the stations of the booking; a page change selects that station.
 */
class WeatherHeaderViewHolder(
    itemView: View,
    weatherListener: WeatherInteractionListener
) : BaseWeatherViewHolder<HeaderViewModel>(itemView, weatherListener) {

    private val binding = WeatherViewholderHeaderBinding.bind(itemView)
    /**
     * Built with this holder's weatherListener.
     */
    private val pageAdapter = WeatherAdapter(itemView.context, weatherListener)
    /**
     * Empty until the first bind, so page changes before then report nothing.
     */
    private var locations: List<TodayWeatherViewModel> = emptyList()

    init {
        binding.pager.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.pager.adapter = pageAdapter
        binding.indicator.setViewPager(binding.pager)
        binding.indicator.setOnPageScrollListener(object : RecyclerViewPager.OnPageScrollListener() {
            override fun onPageChanged(oldPosition: Int, newPosition: Int) {
                // getOrNull skips positions outside the list; with two stations bound, a change to
                // position 3 calls nothing.
                locations.getOrNull(newPosition)?.let {
                    weatherListener.onLocationClick(it, newPosition)
                }
            }
        })
    }

    override fun bind(model: HeaderViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // Kept beside the adapter's copy so the page callback can map a position back to its
        // station.
        locations = model.locations
        pageAdapter.replaceAll(model.locations)
    }
}
