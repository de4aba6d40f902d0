/*
 * Drives the in-flight entertainment landing screen by loading settings, keeping their
 * entertainment entry, and checking whether the current Wi-Fi SSID matches the configured one. The
 * match result and a loading flag are exposed read-only as LiveData. onWifiSsidChanged is the
 * entry point: it fetches settings while no entry is held, otherwise it re-checks the match
 * directly. openIfeUrl and updateWifiState read inFlightEntertainment, so they need it set first,
 * which fetchSettings does when the response carries one.
 */
package com.valraren.tda.components.preferences.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.preferences.analytics.IfeLandingPageAnalytics
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.settings.InFlightEntertainment
import com.valraren.tda.data.models.settings.Settings

class IfeLandingPageViewModel(
    private val settingsRepository: SettingsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val ifeLandingPageAnalytics: IfeLandingPageAnalytics
) : DisposableViewModel() {

    /**
     * Stays uninitialized when loaded settings have no entertainment entry, so each later SSID
     * change fetches settings again.
     */
    internal lateinit var inFlightEntertainment: InFlightEntertainment
    private var currentWifiSsid: String = ""

    private val loadingState = MutableLiveData<Boolean>()
    private val ifeWifiMatch = MutableLiveData<Boolean>()

    fun isOnIfeWifi() = ifeWifiMatch as LiveData<Boolean>

    fun isLoading() = loadingState as LiveData<Boolean>

    fun onWifiSsidChanged(wifiSsid: String) {
        // Stored first so the check run after an asynchronous fetch uses the latest SSID.
        currentWifiSsid = wifiSsid
        if (::inFlightEntertainment.isInitialized) {
            updateWifiState()
        } else {
            fetchSettings()
        }
    }

    fun fetchSettings() {
        settingsRepository.getSettingsFromLocalOrFallback()
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { loadingState.value = true }
            .doFinally { loadingState.value = false }
            .subscribe(::handleSettingsResponse)
            .addToDisposables()
    }

    private fun handleSettingsResponse(settingsResponse: Settings) {
        // A null entry leaves the held state and the Wi-Fi flag unchanged.
        settingsResponse.inFlightEntertainment?.let {
            inFlightEntertainment = it
            updateWifiState()
        }
    }

    /**
     * Returns null without tracking or navigating when no URL is configured, and Unit after the
     * page built by iabBuilder is launched.
     */
    fun openIfeUrl(): Unit? {
        with(inFlightEntertainment) {
            val ifeUrl = ifeUrl ?: return null
            ifeLandingPageAnalytics.trackViewContentClick()
            routeFactory.launchIabPage(
                iabBuilder.buildIab(ifeUrl)
            )
        }
        return Unit
    }

    fun updateWifiState() {
        val isIfeWifi = with(inFlightEntertainment) {
            // Substring check: an SSID of "Cabin-5G" with a configured "Cabin" counts as a match.
            currentWifiSsid.contains(wifiSsid ?: "")
        }
        // Analytics fire on every check, so repeated SSID changes are tracked again even if the
        // result is unchanged.
        ifeWifiMatch.value = isIfeWifi
        if (isIfeWifi) {
            ifeLandingPageAnalytics.trackConnected()
        } else {
            ifeLandingPageAnalytics.trackNotConnected()
        }
    }

    fun onScreenShown() {
        ifeLandingPageAnalytics.trackScreen()
    }
}
