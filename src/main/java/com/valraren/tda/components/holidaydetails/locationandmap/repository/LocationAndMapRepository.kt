package com.valraren.tda.components.holidaydetails.locationandmap.repository

import androidx.lifecycle.LiveData
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapEntity

/**
 * Gives access to the stored location and map data of Holiday Details
 */
class LocationAndMapRepository(
    private val locationAndMapDao: LocationAndMapDao
) {

    /**
     * Gets the details in Holiday Details location and map from database
     * @param packageId id of package to get data for
     * @return live data of the location and map entity
     */
    fun getLocationAndMap(packageId: String): LiveData<LocationAndMapEntity> =
        locationAndMapDao.findByPackageId(packageId)
}
