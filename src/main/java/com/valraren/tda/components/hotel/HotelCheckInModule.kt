/*
 * Assembles by hand the objects that the hotel check-in screens need, so callers get ready-made
 * view-model factories without wiring anything themselves. Each public method builds its factory
 * from provider calls on other modules, plus a new repository, mappers and a
 * HotelCheckInAnalytics. Every call to createRepository builds a separate HotelCheckInRepository
 * over the network API, the check-in DAO from the app's Room database and a new domain mapper. The
 * form and submit factories take a saved-state owner and route arguments and pass both straight
 * through, nulls included. The object keeps no state between calls.
 */
package com.valraren.tda.components.hotel

import androidx.savedstate.SavedStateRegistryOwner
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.mapper.HotelCheckInDomainMapper
import com.valraren.tda.components.hotel.mapper.HotelCheckInFormAppFields
import com.valraren.tda.components.hotel.mapper.HotelCheckInFormMapper
import com.valraren.tda.components.hotel.mapper.HotelCheckInMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInFormViewModelFactory
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInSubmitViewModelFactory
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModelFactory
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.network.base.NetworkApi

object HotelCheckInModule {

    /**
     * Besides the scheduler provider, the new repository and the mapper, the list view-model
     * factory gets the route factory and the RouteFactoryUtils object itself, along with its own
     * analytics instance.
     */
    fun createViewModelFactory(): HotelCheckInViewModelFactory {
        return HotelCheckInViewModelFactory(
            SchedulerModule.provideSchedulerProvider(),
            createRepository(),
            createMapper(),
            RouteModule.provideRouteFactory(),
            RouteFactoryUtils,
            HotelCheckInAnalytics()
        )
    }

    /**
     * Private because only createViewModelFactory uses this list mapper, which depends on nothing
     * but the string provider.
     */
    private fun createMapper(): HotelCheckInMapper {
        return HotelCheckInMapper(ResourcesModule.provideStringProvider())
    }

    /**
     * Public because HotelModule.createInteractor also calls it, so the hotel interactor and each
     * check-in factory end up with separate repository instances over the same DAO and API.
     */
    fun createRepository(): HotelCheckInRepository {
        return HotelCheckInRepository(NetworkApi.instance.getApi(), TdaApplication.getRoomDatabase().hotelCheckInDao(), HotelCheckInDomainMapper())
    }

    /**
     * The form mapper gets the default date utils twice, once directly and once inside
     * HotelCheckInFormAppFields, and the factory gets them a third time. The three ids keep the
     * order paxId, cmdId, bookingId, which the constructor expects, so swapping arguments would
     * still compile.
     */
    fun createFormViewModelFactory(owner: SavedStateRegistryOwner, paxId: String?, cmdId: String?, bookingId: String?): HotelCheckInFormViewModelFactory {
        return HotelCheckInFormViewModelFactory(
            paxId,
            cmdId,
            bookingId,
            SchedulerModule.provideSchedulerProvider(),
            createRepository(),
            HotelCheckInFormMapper(
                ResourcesModule.provideStringProvider(),
                createValidationProvider(),
                DateUtilsHolder.getDefault(),
                HotelCheckInFormAppFields(ResourcesModule.provideStringProvider(), DateUtilsHolder.getDefault())
            ),
            HotelCheckInAnalytics(),
            DateUtilsHolder.getDefault(),
            owner
        )
    }

    /**
     * The validation provider used by the form mapper needs the string provider and the context
     * provider to build its messages and checks.
     */
    private fun createValidationProvider(): TextFieldValidationProvider {
        return TextFieldValidationProvider(
            ResourcesModule.provideStringProvider(),
            ContextProviderModule.provideContext()
        )
    }

    /**
     * Its four nullable strings must keep this positional order in the constructor call below,
     * because they share one type and a mix-up would not be caught at compile time.
     */
    fun createSubmitViewModelFactory(
        owner: SavedStateRegistryOwner,
        bookingId: String?,
        cmdId: String?,
        leadPaxLastName: String?,
        arrivalDate: String?
    ): HotelCheckInSubmitViewModelFactory {
        return HotelCheckInSubmitViewModelFactory(
            bookingId,
            cmdId,
            leadPaxLastName,
            arrivalDate,
            SchedulerModule.provideSchedulerProvider(),
            createRepository(),
            RouteModule.provideRouteFactory(),
            ResourcesModule.provideStringProvider(),
            HotelCheckInAnalytics(),
            owner
        )
    }

}
