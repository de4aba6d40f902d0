/*
 * Produces the device's current coordinates as a Single backed by the fused location provider.
 * getCurrentLocation first tries the last known location; only when that is null does
 * requestLocationUpdates check location settings and ask for one fresh fix. That fix arrives
 * through the callback from createLocationCallback on a dedicated handler thread. Task listeners
 * run on a single-thread executor.
 */
package com.valraren.tda.compkit.location

import android.location.Location
import android.os.HandlerThread
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import io.reactivex.Scheduler
import io.reactivex.Single
import android.content.IntentSender
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TuiLocationClientImpl(
    private val client: FusedLocationProviderClient,
    private val settingsClient: SettingsClient,
    private val scheduler: Scheduler
) : TuiLocationClient {

    /**
     * Created on first use and started at most once, it supplies the looper on which fresh
     * location callbacks arrive; disposing the Single interrupts it.
     */
    private val locationThread by lazy {
        HandlerThread("locationThread")
    }

    /**
     * Runs the last-location success listener and the settings-completion listener off the main
     * thread, one at a time.
     */
    private val callbackExecutor = Executors.newSingleThreadExecutor()

    /**
     * If nothing is emitted within 10 seconds, the Single errors with a TimeoutException on the
     * injected scheduler, covering both the settings check and the wait for a fresh fix.
     */
    override fun getCurrentLocation() = Single.create<Coordinates> { emitter ->
        client.lastLocation
            .addOnSuccessListener(callbackExecutor) {
                // A null last location means no cached fix, so a fresh one is requested, with the
                // emitter's success and error passed on as callbacks.
                when (it == null) {
                    true -> requestLocationUpdates(emitter::onSuccess, emitter::onError)
                    else -> emitter.onSuccess(it.latLng())
                }
            }
            .addOnFailureListener { emitter.onError(it) }
    }
        .timeout(10, TimeUnit.SECONDS, scheduler)
        .doOnDispose { locationThread.interrupt() }

    private fun requestLocationUpdates(
        callback: (Coordinates) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        val request = createLocationRequest()
        val requestBuilder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
        settingsClient.checkLocationSettings(requestBuilder.build())
            .addOnCompleteListener(callbackExecutor) { task ->
                try {
                    // Throws ApiException when the settings cannot satisfy the request, skipping
                    // the update registration below.
                    task.getResult(ApiException::class.java)

                    // The thread is reused across calls, so it is only started when not already
                    // running.
                    when (locationThread.isAlive) {
                        false -> locationThread.start()
                        else -> Unit
                    }
                    client.requestLocationUpdates(request, createLocationCallback(callback), locationThread.looper)

                } catch (exception: ApiException) {
                    // RESOLUTION_REQUIRED reaches the emitter as a ResolvableApiException; any other
                    // status reaches it as the ApiException itself.
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            val resolvable: ResolvableApiException = exception as ResolvableApiException
                            errorCallback.invoke(resolvable)
                        } catch (e: IntentSender.SendIntentException) {
                        } catch (e: ClassCastException) {
                        }
                        else -> errorCallback.invoke(exception)
                    }
                }
            }
    }

    private fun createLocationCallback(callback: (Coordinates) -> Unit) = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            locationResult?.let {
                when (it.locations.isNotEmpty()) {
                    true -> callback.invoke(Coordinates(it.locations.first().latitude, it.locations.first().longitude))
                    else -> Unit
                }
            }
            // Updates are removed after the first result even when it holds no locations; in that
            // case the callback is never invoked and the Single ends through its timeout.
            client.removeLocationUpdates(this)
        }
    }

    /**
     * Asks for a single balanced-power fix that expires after 15 seconds, longer than the Single's
     * 10-second timeout.
     */
    private fun createLocationRequest() = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        fastestInterval = TimeUnit.SECONDS.toMillis(5)
        interval = TimeUnit.SECONDS.toMillis(10)
        numUpdates = 1
        setExpirationDuration(TimeUnit.SECONDS.toMillis(15))
    }

    private fun Location?.latLng() = Coordinates(this?.latitude, this?.longitude)
}
