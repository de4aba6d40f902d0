/*
 * Builds the complaints feature's objects by hand: each create function returns a ViewModel
 * factory for one complaints screen, assembled from the private helpers and from providers in
 * other modules. Data-layer pieces chain downward: a factory asks for an interactor, the
 * interactor for a ComplaintsRepository, and the repository for a DTO mapper, the network API, a
 * Room DAO and a country provider. Nothing is cached in this object, so every call builds fresh
 * mappers, interactors, repositories and analytics objects. The reservation code, extras and
 * saved-state owner passed in go straight through to the factories unchanged.
 */
package com.valraren.tda.components.complaints

import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.WorkManager
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor
import com.valraren.tda.components.complaints.interactors.ComplaintsSubmitInteractor
import com.valraren.tda.components.complaints.mappers.ComplaintUploadUiMapper
import com.valraren.tda.components.complaints.mappers.ComplaintsDtoMapper
import com.valraren.tda.components.complaints.mappers.ComplaintsSelectorsMapper
import com.valraren.tda.components.complaints.repository.ComplaintsRepository
import com.valraren.tda.components.complaints.viewmodels.ComplaintUploadsViewModelFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSelectorsViewModelFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModelFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmittedViewModelFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSummaryViewModelFactory
import com.valraren.tda.components.complaints.viewmodels.ComplaintsViewModelFactory
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

@Suppress("TooManyFunctions")
object ComplaintsModule {

    /**
     * Main complaints screen factory; reservationCode is nullable and forwarded as is, so what a
     * missing code means is decided by the factory and its ViewModel.
     */
    internal fun createViewModelFactory(reservationCode: String?): ComplaintsViewModelFactory {
        return ComplaintsViewModelFactory(
            reservationCode = reservationCode,
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            interactor = createInteractor(),
            routeFactory = RouteModule.provideRouteFactory(),
            analytics = createAnalytics()
        )
    }

    /**
     * The selectors screen also takes the fragment extras and a selectors mapper; each call gets
     * its own interactor and its own mapper.
     */
    internal fun createSelectorsViewModelFactory(reservationCode: String?,
                                        extras: ComplaintsFragmentExtras
    ): ComplaintsSelectorsViewModelFactory {
        return ComplaintsSelectorsViewModelFactory(
            reservationCode = reservationCode,
            extras = extras,
            interactor = createInteractor(),
            mapper = createSelectorsMapper(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            analytics = createAnalytics()
        )
    }

    /**
     * The mapper and the validation provider each call createStringProvider, so each receives a
     * separately requested StringProvider from ResourcesModule.
     */
    private fun createSelectorsMapper() = ComplaintsSelectorsMapper(
        stringProvider = createStringProvider(),
        textFieldValidationProvider = createFieldValidationProvider(),
        dateUtils = DateUtilsHolder.getDefault()
    )

    private fun createStringProvider(): StringProvider = ResourcesModule.provideStringProvider()

    /**
     * Validation gets both strings and the context provider from ContextProviderModule.
     */
    private fun createFieldValidationProvider(): TextFieldValidationProvider {
        return TextFieldValidationProvider(
            stringProvider = createStringProvider(),
            topContextProvider = ContextProviderModule.provideContext()
        )
    }

    /**
     * The SavedStateRegistryOwner is handed through to the factory for saved-state handling; the
     * submit flow uses its own interactor rather than the shared createInteractor one.
     */
    fun createSubmitViewModelFactory(reservationCode: String?,
                                     extras: ComplaintsFragmentExtras,
                                     owner: SavedStateRegistryOwner
    ): ComplaintsSubmitViewModelFactory {
        return ComplaintsSubmitViewModelFactory(
            reservationCode = reservationCode,
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            interactor = createSubmitInteractor(),
            extras = extras,
            analytics = createAnalytics(),
            owner = owner
        )
    }

    /**
     * Unlike createInteractor, this interactor gets only a complaints repository, with no booking
     * details repository or booking provider.
     */
    private fun createSubmitInteractor() = ComplaintsSubmitInteractor(
        complaintsRepository = createRepository()
    )

    /**
     * The submitted list screen reuses the general interactor, which is built from booking data
     * sources as well as the complaints repository.
     */
    fun createSubmittedViewModelFactory(reservationCode: String?): ComplaintsSubmittedViewModelFactory {
        return ComplaintsSubmittedViewModelFactory(
            reservationCode = reservationCode,
            interactor = createInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            analytics = createAnalytics()
        )
    }

    /**
     * The summary screen gets no interactor or scheduler, only the reservation code, the extras
     * and analytics.
     */
    fun createSummaryViewModelFactory(reservationCode: String?,
                                      extras: ComplaintsFragmentExtras): ComplaintsSummaryViewModelFactory {
        return ComplaintsSummaryViewModelFactory(
            reservationCode = reservationCode,
            extras = extras,
            analytics = createAnalytics()
        )
    }

    /**
     * ComplaintUploadUiMapper is passed as an object rather than constructed, and WorkManager is
     * looked up with the application context taken from the provided context.
     */
    internal fun createUploadsViewModelFactory(owner: SavedStateRegistryOwner):
        ComplaintUploadsViewModelFactory {
        return ComplaintUploadsViewModelFactory(
            routeFactory = RouteModule.provideRouteFactory(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            stringProvider = ResourcesModule.provideStringProvider(),
            complaintUploadMapper = ComplaintUploadUiMapper,
            fileUtils = UtilsModule.getAppConfig(),
            cameraUtils = UtilsModule.getNetworkClient(),
            workManager = WorkManager.getInstance(
                ContextProviderModule.provideContext().getContext().applicationContext
            ),
            analytics = createAnalytics(),
            owner = owner
        )
    }

    /**
     * Shared by the main, selectors and submitted factories; each call creates a new
     * ComplaintsRepository through createRepository.
     */
    private fun createInteractor(): ComplaintsInteractor {
        return ComplaintsInteractor(
            bookingDetailsRepository = BookingModule.createBookingDetailsRepository(),
            complaintsRepository = createRepository(),
            bookingProvider = BookingProviderModule.provideBookingProvider()
        )
    }

    /**
     * Public so other code can get a repository; the database manager's getInstance and
     * getDatabase run again on every call to reach the complaints DAO.
     */
    fun createRepository(): ComplaintsRepository {
        return ComplaintsRepository(
            tdaApi = NetworkApi.instance,
            complaintsDao = TdaRoomDatabaseManager.getInstance().getDatabase().complaintsDao(),
            countryProvider = CountryModule.provideCountryProvider(),
            complaintsDtoMapper = createDtoMapper()
        )
    }

    /**
     * Gets the default date utilities and a string provider; a new mapper is built for every
     * repository.
     */
    private fun createDtoMapper(): ComplaintsDtoMapper {
        return ComplaintsDtoMapper(
            dateUtils = DateUtilsHolder.getDefault(),
            stringProvider = ResourcesModule.provideStringProvider()
        )
    }

    /**
     * Each factory receives its own new ComplaintsAnalytics; this object shares no instance
     * between screens.
     */
    fun createAnalytics() = ComplaintsAnalytics()
}
