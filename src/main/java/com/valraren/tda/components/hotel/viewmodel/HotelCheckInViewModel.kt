/*
 * Loads a hotel check-in together with its saved passenger fields as a stream. Each emission is
 * mapped to a HotelCheckInUiModel and published in getCheckInData, while getUiState carries
 * loading toggles, empty and error states. loadCheckIn starts the stream while no data has been
 * published, and later emissions from the repository keep updating the data. The other methods
 * open passenger details or deep links and record analytics.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.performLoadingFlowable
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.mapper.HotelCheckInMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInUiModel
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteFactory

class HotelCheckInViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val hotelCheckInMapper: HotelCheckInMapper,
    private val routeFactory: RouteFactory,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics,
    private val routefacUtils: IRouteFactoryUtils
) : DisposableViewModel() {
    /**
     * Errors and the empty state go here, while loaded data goes only to checkInData.
     */
    private val uiState = MutableLiveData<TransientUIState>()
    val getUiState: LiveData<TransientUIState>
        get() = uiState

    private val checkInData = MutableLiveData<HotelCheckInUiModel>()
    val getCheckInData: LiveData<HotelCheckInUiModel>
        get() = checkInData

    /**
     * Only the passenger's paxId is taken from the model.
     */
    fun openPaxDetail(paxModel: HotelCheckInPaxUiModel, cmdId: String, bookingId: String) {
        routeFactory.launchPassengerCommand(paxModel.paxId, cmdId, bookingId)
    }

    fun trackScreenView() {
        hotelCheckInAnalytics.trackEditPersonalDetails()
    }

    fun trackScreenExit() {
        hotelCheckInAnalytics.trackCheckInScreen()
    }

    fun navigateToDeepLink(
        target: String?,
        leadPaxLastName: String?,
        arrivalDate: String?
    ) {
        // A null or empty target is ignored. Nothing is launched if buildUriWithParams returns null.
        target?.takeIf { it.isNotEmpty() }?.let {
            // Either parameter value may be null and is passed to buildUriWithParams as is.
            val deepLinkWithParams = routefacUtils.buildUriWithParams(
                it,
                Pair("leadPaxLastName", leadPaxLastName),
                Pair("arrivalDate", arrivalDate)
            )
            deepLinkWithParams?.let {
                routeFactory.launchUri(deepLinkWithParams)
            }
        }
    }

    fun loadCheckIn(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String
    ) {
        // The guard checks for published data, not for a running subscription. If every emission
        // so far had no passengers, checkInData is still null and a second call subscribes again.
        if (getCheckInData.value != null) {
            return
        }
        // Each emission is a pair of saved fields and check-in, which the mapper turns into one UI
        // model.
        val disposable = hotelCheckInRepository.observeCheckInWithFields(
            bookingId = bookingId,
            cmdId = cmdId,
            leadPaxLastName = leadPaxLastName,
            arrivalDate = arrivalDate,
            leadPaxEmail = leadPaxEmail
        ).map { (savedFields, checkIn) ->
            hotelCheckInMapper.toUiModel(checkIn, savedFields)
        }.onBackpressureLatest().scheduleFlowableOn(schedulerProvider).performLoadingFlowable(
            uiState,
            TransientUIState.toggleLoading
        ).subscribe(::handleSuccess, ::handlerError)
        addDisposable(disposable)
    }

    private fun handleSuccess(hotelCheckInUiModel: HotelCheckInUiModel) {
        // A model whose list holds entries but no HotelCheckInPaxUiModel counts as empty; for
        // example, a list with only non-passenger rows shows EmptyState. Any earlier checkInData
        // value is left in place.
        if (hotelCheckInUiModel.listModels.filterIsInstance<HotelCheckInPaxUiModel>().isEmpty()) {
            uiState.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
        } else {
            checkInData.value = hotelCheckInUiModel
        }
    }

    /**
     * An error ends the Flowable, so no further check-in updates arrive after it.
     */
    private fun handlerError(throwable: Throwable) {
        uiState.value = TransientUIState.ErrorUIState(ErrorState.GeneralError(throwable))
    }
}
