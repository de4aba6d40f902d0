/*
 * Wires up the boarding-pass detail presenter by hand from other modules' provider functions.
 * createPresenter builds a new interactor, analytics object and master mapper on each call.
 * createInteractor in turn builds a new repository over the network API instance and the Room
 * database's boarding-pass DAO.
 */
package com.valraren.tda.components.boardingpass

import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.boardingpass.analytics.BoardingPassAnalytics
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor
import com.valraren.tda.components.boardingpass.mappers.BoardingPassMasterMapper
import com.valraren.tda.components.boardingpass.presenters.BoardingPassDetailsPresenter
import com.valraren.tda.components.flight.FlightModule
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi

object BoardingPassModule {

    /**
     * The reservation code may be null and is passed to the presenter as given.
     */
    internal fun createPresenter(
        reservationCode: String?
    ): BoardingPassDetailsPresenter {
        return BoardingPassDetailsPresenter(
            interactor = createInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            boardingPassAnalytics = createAnalytics(),
            reservationCode = reservationCode,
            boardingPassMasterMapper = createMasterMapper(),
            stringProvider = ResourcesModule.provideStringProvider()
        )
    }

    private fun createAnalytics(): BoardingPassAnalytics {
        // Analytics use the context held by ContextProviderModule, not one supplied by the caller.
        return BoardingPassAnalytics(ContextProviderModule.provideContext().context)
    }

    fun createInteractor(): BoardingPassInteractor {
        // Arguments follow the constructor's order: boarding-pass, check-in and booking-details
        // repositories, then the date helper and the booking provider.
        return BoardingPassInteractor(
            createRepository(),
            FlightModule.checkinRepository(),
            AccountDetailsModule.createBookingDetailsRepository(),
            DateUtilsHolder.getDefault(),
            BookingProviderModule.provideBookingProvider()
        )
    }

    fun createMasterMapper() = BoardingPassMasterMapper(ResourcesModule.provideStringProvider())

    @JvmStatic
    fun createRepository(): BoardingPassRepository {
        return BoardingPassRepository(
            NetworkApi.getInstance().getApi(),
            TdaApplication.getRoomDatabase().boardingPassDao()
        )
    }
}
