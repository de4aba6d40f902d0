package com.valraren.tda.components.weather.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.weather.analytics.WeatherAnalytics
import com.valraren.tda.components.weather.interactors.WeatherInteractor
import com.valraren.tda.components.weather.viewmodels.HeaderViewModel
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel

/**
 * The weather screen: a header with one page per station of the booking, and below it the details
 * (wind and rain, daily forecasts, monthly climate) of the station on the selected page, over a
 * clip of the selected station's weather.
 */
class WeatherPresenter(
    private val interactor: WeatherInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val reservationCode: String?,
    private val analytics: WeatherAnalytics
) : BasePresenterImpl<WeatherPresenter.View>() {

    interface View : BaseToolbarView {
        /** Raw resource of the clip playing; 0 when none. */
        var videoRes: Int

        /** Drops every row below the header. */
        fun refreshAdapter()

        /** Appends rows. */
        fun updateWeatherData(weatherListData: List<BaseViewModel>)

        /** Replaces all rows. */
        fun showWeatherList(weatherListData: List<BaseViewModel>)

        fun playVideo(videoRes: Int)

        fun shareWeather(shareModel: ShareModel)

        /** Freezes the clip on an image, so a screenshot can hold it. */
        fun showStaticFrame()

        fun showVideo()
    }

    private var locations: List<TodayWeatherViewModel> = emptyList()
    private var itemCount = 0

    fun loadWeather() {
        interactor.loadWeather(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view?.showProgress() }
            .subscribe(::onWeatherLoaded, ::onError)
            .let { addDisposable(it) }
    }

    private fun onWeatherLoaded(models: List<BaseViewModel>) {
        val weatherView = attachedView
        weatherView.hideProgress()
        locations = models.filterIsInstance<HeaderViewModel>().flatMap { it.locations }
        weatherView.showWeatherList(models)
        if (models.isEmpty()) {
            weatherView.showEmptyState()
        } else {
            weatherView.hideEmptyState()
        }
        // The header opens on its first page, so that station's details are shown first.
        locations.firstOrNull()?.let { onLocationSelected(it) }
    }

    private fun onError(throwable: Throwable) {
        attachedView.hideProgress()
        handleError(throwable.networkErrorOrDefault())
    }

    /**
     * A page of the header was selected: its clip plays and its details replace those shown.
     */
    fun onLocationSelected(location: TodayWeatherViewModel) {
        attachedView.videoRes = location.dailyForecastIcon
        attachedView.playVideo(location.dailyForecastIcon)
        interactor.loadWeatherForLocation(reservationCode, location.index)
            .scheduleSingleOn(schedulerProvider)
            .subscribe({ details ->
                attachedView.refreshAdapter()
                attachedView.updateWeatherData(details)
            }, ::onError)
            .let { addDisposable(it) }
    }

    /**
     * Shares the weather of a station: a screenshot of the screen with the clip's current frame,
     * and the text of the station's share model.
     */
    fun onLocationInfoRequested(locationId: Int) {
        val location = locations.firstOrNull { it.locationId == locationId } ?: return
        val weatherView = attachedView
        location.shareModel.selectedIndex = weatherView.videoRes
        weatherView.showStaticFrame()
        weatherView.shareWeather(location.shareModel)
        weatherView.showVideo()
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }

    /**
     * The clip stops with the view; a screen that already shows weather plays it again.
     */
    fun onViewResumed() {
        analytics.trackScreen(SCREEN_NAME)
        val weatherView = attachedView
        if (itemCount > 0 && weatherView.videoRes != 0) {
            weatherView.playVideo(weatherView.videoRes)
        }
    }

    companion object {
        private const val SCREEN_NAME = "weather"
    }
}
