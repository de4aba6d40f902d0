/*
 * Declares how a holiday package's details are fetched as a single RxJava result, chosen by the
 * given extras.
 */
package com.valraren.tda.components.holidaydetails.repository

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import io.reactivex.Single

interface HolidayDetailsRepository {
    fun fetchDetails(extras: HolidayDetailsExtras): Single<HolidayDetailsResponse>
}
