/*
 * Builds the repositories and the mapper for the manage booking and payments screens by hand. It
 * wires them to shared singletons: both repositories get NetworkApi.api, and the payments
 * repository also gets AuthManagerImpl.instance. Every call returns a new object, so callers that
 * need one shared instance must keep it themselves.
 */
package com.valraren.tda.components.managepaymentsbooking

import app.system.CurrencyNumberFormatter
import app.util.date.DateUtilsHolder
import com.valraren.tda.components.managepaymentsbooking.mappers.ManageMapper
import com.valraren.tda.components.managepaymentsbooking.repository.ManageBookingRepository
import com.valraren.tda.components.managepaymentsbooking.repository.ManagePaymentsRepository
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import java.text.NumberFormat

/**
 * Dependencies for Manage component
 */

object ManageResponseModule {

    @JvmStatic
    fun provideManageBookingRepository(): ManageBookingRepository {
        return ManageBookingRepository(NetworkApi.api)
    }

    @JvmStatic
    fun provideManagePaymentsRepository(): ManagePaymentsRepository {
        return ManagePaymentsRepository(NetworkApi.api, AuthManagerImpl.instance)
    }

    fun provideManageMapper(): ManageMapper {
        return ManageMapper(
            ResourcesModule.provideStringProvider(),
            CurrencyNumberFormatter(NumberFormat.getInstance()),
            DateUtilsHolder.getDefault(),
            CurrencyDtoMapper
        )
    }

}
