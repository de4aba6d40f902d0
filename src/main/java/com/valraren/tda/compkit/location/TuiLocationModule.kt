/*
 * Builds the location clients and the geocoder from the latest Android context; each call creates
 * fresh instances rather than caching them.
 */
package com.valraren.tda.compkit.location

import android.location.Geocoder
import app.system.locale.LocaleProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.valraren.tda.core.di.context.ContextProviderModule
import io.reactivex.schedulers.Schedulers

object TuiLocationModule {

    fun getFusedLocationProviderClient(): FusedLocationProviderClient {
        val locationClient = LocationServices.getFusedLocationProviderClient(ContextProviderModule.provideContext().getLatestContext())
        return locationClient
    }

    /**
     * The Geocoder keeps the locale that is current at creation time, so later locale changes need
     * a new provider.
     */
    fun getGeocoderProvider(): GeocoderProvider = GeocoderProviderImpl(
        Geocoder(
            ContextProviderModule.provideContext().getLatestContext(),
            LocaleProvider.getInstance().getLocale()
        )
    )

    /**
     * The computation scheduler drives the Single's 10-second timeout inside the client.
     */
    fun getTuiLocationClient(): TuiLocationClient = TuiLocationClientImpl(
        getFusedLocationProviderClient(),
        getSettingsClient(),
        Schedulers.computation()
    )

    fun getSettingsClient(): SettingsClient {
        val locationClient = LocationServices.getSettingsClient(ContextProviderModule.provideContext().getLatestContext())
        return locationClient
    }
}
