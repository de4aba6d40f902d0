/*
 * Gets the device location, records it, and resolves it to a sub-admin area name. The steps run in
 * order on one Single. First the raw coordinates are stored in the location table, then they are
 * geocoded. Only when silentAction is false is the resulting name saved as the search form's
 * current-location destination.
 */
package com.valraren.tda.components.search.excursion.repositories

import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.compkit.location.GeocoderProvider
import com.valraren.tda.compkit.location.TuiLocationClient
import com.valraren.tda.compkit.location.valueOrInvalid
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.location.LocationDao
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao
import io.reactivex.Single
import kotlin.Pair

class ExcursionSearchLocationRepositoryImpl(
    private val client: TuiLocationClient,
    private val dao: LocationDao,
    private val excursionSearchFormDao: ExcursionSearchFormDao,
    private val geocoderProvider: GeocoderProvider
) : ExcursionSearchLocationRepository {

    override fun fetchCurrentLocation(silentAction: Boolean): Single<Pair<Coordinates, String>> =
        client.getCurrentLocation()
            .doOnSuccess {
                // This runs before geocoding, so the coordinates are already stored even if the
                // geocoding step later throws.
                dao.insert(
                    LocationEntity(
                        latitude = it.latitude.valueOrInvalid(),
                        longitude = it.longitude.valueOrInvalid()
                    )
                )
            }
            .map {
                // A null geocoder result becomes an empty string, so the name in the pair is never
                // null.
                it to (geocoderProvider.getSubAdminArea(
                    it.latitude.valueOrInvalid(),
                    it.longitude.valueOrInvalid()
                ) ?: "")
            }
            .doOnSuccess {
                if (!silentAction) {
                    excursionSearchFormDao.updateOrInsertDestination(
                        title = it.second,
                        type = DestinationType.CURRENT_LOCATION
                    )
                }
            }
}
