/*
 * Lists the weather screen's rows, choosing a view holder by each model's modelType and giving the
 * weather holders the screen's WeatherInteractionListener. Each row is bound with a shared
 * do-nothing base listener, so taps reach the screen only through the weather listener.
 * refreshItems clears everything after the leading header rows so rows for another station can be
 * added.
 */
package com.valraren.tda.components.weather.adapter

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.weather.adapter.viewholders.BaseWeatherViewHolder
import com.valraren.tda.components.weather.adapter.viewholders.DailyPredictionViewHolder
import com.valraren.tda.components.weather.adapter.viewholders.MonthlyAverageViewHolder
import com.valraren.tda.components.weather.adapter.viewholders.TodayWeatherViewHolder
import com.valraren.tda.components.weather.adapter.viewholders.WeatherHeaderViewHolder
import com.valraren.tda.components.weather.adapter.viewholders.WindAndRainViewHolder
import com.valraren.tda.components.weather.viewmodels.DailyPredictionModel
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.components.weather.viewmodels.MonthlyAverageModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.components.weather.viewmodels.WindAndRainModel

/**
 * Rows of the weather screen (header, then the selected station's details), and the pages of the
 * header. Other model types (separators) come from the base factory.
 */
class WeatherAdapter(
    context: Context,
    private val weatherListener: BaseWeatherViewHolder.WeatherInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * Empty listener for bind; the weather holders report through weatherListener instead.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {}

    /**
     * Each holder is typed to its own model; the unchecked cast is sound only while a row's
     * modelType leads to the holder for that model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            HeaderViewModel.TYPE ->
                WeatherHeaderViewHolder(parent.inflate2(R.layout.weather_viewholder_header), weatherListener)
            TodayWeatherViewModel.TYPE ->
                TodayWeatherViewHolder(parent.inflate2(R.layout.weather_viewholder_today_weather), weatherListener)
            WindAndRainModel.TYPE ->
                WindAndRainViewHolder(parent.inflate2(R.layout.weather_viewholder_wind_and_rain), weatherListener)
            DailyPredictionModel.TYPE ->
                DailyPredictionViewHolder(parent.inflate2(R.layout.weather_viewholder_daily_prediction), weatherListener)
            MonthlyAverageModel.TYPE ->
                MonthlyAverageViewHolder(parent.inflate2(R.layout.weather_viewholder_monthly_average), weatherListener)
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * The view type is the model's own modelType, which onCreateViewHolder matches against each
     * model's TYPE.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType

    /**
     * Drops the rows below the header, which belong to the station selected before.
     */
    fun refreshItems() {
        // Counts only the header rows at the start; e.g. [Header, Today, Wind, Daily] gives 1, so
        // rows 1 to 3 are removed and notified as one range of 3. With no leading header every row
        // goes.
        val headerCount = items.takeWhile { it is HeaderViewModel }.size
        val removed = items.size - headerCount
        if (removed > 0) {
            items.subList(headerCount, items.size).clear()
            notifyItemRangeRemoved(headerCount, removed)
        }
    }
}
