/*
 * Fetches nearby highlights by gating the caller's API call on the coarse location permission.
 * With the permission, the current location is obtained first and its latitude and longitude are
 * passed to the call. Without it, the call receives a default Coordinates().
 */
package com.valraren.tda.components.highlights.interactors

import android.Manifest
import app.core.system.providers.ContextProvider
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.compkit.location.TuiLocationClient
import com.valraren.tda.compkit.permissions.PermissionHandler
import io.reactivex.Single

@Suppress("DefaultLocale", "PropertyName")
class HighlightsLocationImpl(
    private val locationClient: TuiLocationClient,
    private val permissionHandler: PermissionHandler,
    private val contextProvider: ContextProvider
) : HighlightsLocation {

    override fun fetchHighlightsNearby(
        homeCardsApiCall: (coordinates: Coordinates) -> Single<HighlightsResponse>
    ): Single<HighlightsResponse> {
        // The permission is checked once, when this method builds the Single, and not again on
        // each subscription.
        val coordinatesPairSingle = if (permissionHandler.isPermissionGranted(
                contextProvider.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // If getCurrentLocation fails, the error propagates and the API call is never made.
            locationClient.getCurrentLocation().flatMap { info ->
                homeCardsApiCall(Coordinates(info.latitude, info.longitude))
            }
        } else {
            // Here homeCardsApiCall is invoked at once while the Single is built, whereas the
            // granted branch invokes it only after a location arrives.
            homeCardsApiCall(Coordinates())
        }
        return coordinatesPairSingle
    }
}
