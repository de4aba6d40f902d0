/*
 * Exposes the stored facilities record for one package as observable data by passing the package
 * id straight to the DAO lookup.
 */
package com.valraren.tda.components.holidaydetails.facilities.repository

import androidx.lifecycle.LiveData
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesEntity

class FacilitiesRepository(
    private val facilitiesDao: FacilitiesDao
) {

    fun getFacilities(packageId: String): LiveData<FacilitiesEntity?> =
        facilitiesDao.findByPackageId(packageId)
}
