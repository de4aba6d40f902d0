/*
 * Keeps the user's current holiday configuration in a local selection table and sends option,
 * change, discount and summary requests for that stored selection. Most remote calls go through
 * withSessionAndHash, which pairs the stored package id with the saved session id and an md5 hash
 * of the package id. It saves any session id the response carries and, on a 440 error, clears the
 * session and publishes a reset. Change calls also go through combineWithCurrentPackage, which
 * compares the returned package with the stored one. No method here saves a changed package, so
 * callers must persist results through saveConfigurationAsync or saveConfigurationSync.
 */
package com.valraren.tda.components.holidayconfiguration.repository

import app.booking.service.TravelApiService
import app.system.SystemUtils
import com.valraren.network.models.request.holidayconfiguration.board.ChangeBoardsRequest
import com.valraren.network.models.request.holidayconfiguration.flight.ChangeFlightsRequest
import com.valraren.network.models.request.holidayconfiguration.room.ChangeRoomsRequest
import com.valraren.network.models.response.holidayconfiguration.ApplyDiscountResponse
import com.valraren.network.models.response.holidayconfiguration.ConfigurationPackageResponse
import com.valraren.network.models.response.holidayconfiguration.SummaryAndBookingResponse
import com.valraren.network.models.response.holidayconfiguration.flight.FlightExtraOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.flight.options.FlightOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventsPublisher
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetReason
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparator
import com.valraren.tda.components.holidayconfiguration.helpers.PostRequestTypeWrapper
import com.valraren.tda.components.holidayconfiguration.mappers.ConfigurationPackageDtoMapper
import com.valraren.tda.components.holidayconfiguration.mappers.SummaryAndBookingDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking
import com.valraren.tda.components.holidayconfiguration.summary.mapper.ApplyDiscountDtoMapper
import com.valraren.tda.components.holidayconfiguration.summary.models.ApplyDiscount
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.response.holidayconfiguration.ChangeFlightsExtrasRequest
import com.valraren.tda.data.storage.provider.room.Transactionable
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * dao is internal rather than private, so other code in the same module can read or write the
 * selection table directly.
 */
class HolidayConfigurationRepository(
    private val tdaApi: TravelApiService,
    internal val dao: HolidayConfigurationCurrentSelectionDao,
    private val transactionRunner: Transactionable,
    private val publisher: HolidayConfigEventsPublisher,
    private val holidayConfigurationSessionRepository: HolidayConfigurationSessionRepository,
    private val subSectionComparatorHolidayConfig: HolidayConfigSubsectionComparator,
    private val systemUtils: SystemUtils,
    private val configurationPackageDtoMapper: ConfigurationPackageDtoMapper,
    private val summaryAndBookingDtoMapper: SummaryAndBookingDtoMapper,
    private val applyDiscountDtoMapper: ApplyDiscountDtoMapper,
) {

    /**
     * Nothing runs until subscription. If deleteAll throws, clearSessionId is skipped and the
     * Completable ends with that error.
     */
    fun clearSession(): Completable {
        return Completable.fromAction {
            dao.deleteAll()
            holidayConfigurationSessionRepository.clearSessionId()
        }
    }

    /**
     * Only publishes the reason. This method itself neither deletes rows nor clears the saved
     * session id.
     */
    fun clearSelection(reason: HolidayConfigSelectionResetReason) {
        publisher.publish(reason)
    }

    fun observeCurrentSelection(): Flowable<HolidayConfigurationCurrentSelectionEntity> {
        return dao.observeCurrentSelection()
    }

    fun getCurrentSelection(): Single<HolidayConfigurationCurrentSelectionEntity> {
        return dao.getCurrentSelection()
    }

    /**
     * A null promo code becomes an empty string, because an RxJava 2 Single may not emit null.
     */
    fun getPromoCode(): Single<String> {
        return dao.getCurrentSelection()
            .map { it.currentConfiguration.packageInfo.promoCode.orEmpty() }
    }

    /**
     * A null or empty id is ignored, so a response without a session id leaves the previously
     * saved id in place.
     */
    private fun storeSessionIdIfValid(holidaySessionId: String?) {
        holidaySessionId
            ?.takeIf { it.isNotEmpty() }
            ?.also { holidayConfigurationSessionRepository.saveSessionId(it) }
    }

    /**
     * Defers the transaction until subscription, so it runs on whatever scheduler the subscriber
     * chooses.
     */
    fun saveConfigurationAsync(configuration: ConfigurationPackage): Completable {
        return Completable.fromAction {
            saveConfigurationSync(configuration)
        }
    }

    /**
     * Runs on the calling thread. The packageId column is copied from packageInfo, and
     * withSessionAndHash later reads it back as the id for every request.
     */
    fun saveConfigurationSync(configuration: ConfigurationPackage) {
        transactionRunner.runInTransaction2 {
            val new = HolidayConfigurationCurrentSelectionEntity(
                packageId = configuration.packageInfo.packageId,
                currentConfiguration = configuration
            )
            // Deleting before inserting leaves the new row as the table's only row.
            dao.deleteAll()
            dao.insert(new)
        }
    }

    // Stores the session id returned with any holiday configuration response
    private fun <T> Single<T>.handleResponseSessionId(): Single<T> {
        // Saving happens before downstream operators see the item. Item types not listed pass
        // through untouched, and an ApplyDiscountResponse with a null configPackage saves nothing.
        return doOnSuccess { item ->
            when (item) {
                is ApplyDiscountResponse -> storeSessionIdIfValid(item.configPackage?.packageInfo?.holidayConfigSessionId)
                is SummaryAndBookingResponse -> storeSessionIdIfValid(item.packageInfo.holidayConfigSessionId)
                is FlightOptionsResponse -> storeSessionIdIfValid(item.holidayConfigSessionId)
                is FlightExtraOptionsResponse -> storeSessionIdIfValid(item.holidayConfigSessionId)
                is RoomAndBoardOptionResponse -> storeSessionIdIfValid(item.holidayConfigSessionId)
                is ConfigurationPackage -> storeSessionIdIfValid(item.packageInfo.holidayConfigSessionId)
                is ConfigurationPackageResponse -> storeSessionIdIfValid(item.packageInfo.holidayConfigSessionId)
            }
        }
    }

    /**
     * doOnError does not swallow the error. The subscriber still receives it, after the session id
     * is cleared and the reset is published.
     */
    private fun <T> Single<T>.handleInvalidSession(): Single<T> {
        return doOnError { error ->
            if (error.isSessionExpiredError()) {
                holidayConfigurationSessionRepository.clearSessionId()
                clearSelection(HolidayConfigSelectionResetReason.INVALID_SESSION_ID)
            }
        }
    }

    /**
     * Only a NetworkErrorModel with status 440 counts. Any other throwable, or any other status,
     * leaves the session and selection alone.
     */
    private fun Throwable.isSessionExpiredError(): Boolean {
        return this is NetworkErrorModel && status == 440
    }

    /**
     * Both the request and the stored-selection read must succeed, or zip fails and no comparison
     * happens. The comparison uses the stored package as read at subscription, which is before any
     * caller saves the new package.
     */
    private fun combineWithCurrentPackage(
        requestSingle: Single<ConfigurationPackage>,
        requestType: HolidayConfigSubsectionComparator.RequestType
    ): Single<ConfigurationPackage> {
        return Single.zip(
            requestSingle,
            getCurrentSelection().map { it.currentConfiguration }
        ) { newPkg, oldPkg -> newPkg to oldPkg }
            .doOnSuccess { (newPkg, oldPkg) ->
                tdaApi.clearSession()
                // The new package is wrapped with the request type, so one comparator can judge
                // board, room, flight and flight-extras changes differently. A match publishes
                // OLD_SELECTION_CHANGED, but the new package is still returned.
                if (
                    subSectionComparatorHolidayConfig.matchesRequest(
                        PostRequestTypeWrapper(newPkg, requestType),
                        oldPkg
                    )
                ) clearSelection(HolidayConfigSelectionResetReason.OLD_SELECTION_CHANGED)
            }
            .map { (newPkg, _) -> newPkg }
    }

    /**
     * The request only runs once both the stored selection and the session id have been read.
     * session.data may be null and is passed as is. Response session handling is attached before
     * invalid-session handling: a success saves the returned id, and a 440 failure clears it.
     */
    private fun <T> withSessionAndHash(request: (String, String?, String) -> Single<T>): Single<T> {
        return Single.zip(
            getCurrentSelection().map { it.packageId },
            holidayConfigurationSessionRepository.getSessionId()
        ) { packageId, session ->
            Triple(packageId, session.data, systemUtils.md5Hex(packageId))
        }.flatMap { (packageId, session, hash) ->
            request(packageId, session, hash)
        }.handleResponseSessionId()
            .handleInvalidSession()
    }

    /**
     * The hash is discarded because the change endpoints take only the package id and session. The
     * stored selection is read twice per call: once for the ids and once for the comparison.
     */
    private fun changeWithRequestType(
        requestType: HolidayConfigSubsectionComparator.RequestType,
        changeRequest: (packageId: String, session: String?) -> Single<ConfigurationPackage>
    ): Single<ConfigurationPackage> {
        return withSessionAndHash { packageId, session, _ ->
            changeRequest(packageId, session)
        }.let { changeRequestOnCurrentSelection ->
            combineWithCurrentPackage(
                requestSingle = changeRequestOnCurrentSelection,
                requestType = requestType
            )
        }
    }

    /**
     * The caller's rawValue is sent as the screen identifier. The session id is taken from the
     * response's nested configPackage before the response is mapped.
     */
    fun applyDiscount(promoCode: String, screenName: HolidayConfigurationDiscountCaller): Single<ApplyDiscount> {
        return withSessionAndHash { packageId, session, _ ->
            tdaApi.applyDiscount(packageId, session, screenName.rawValue, promoCode)
        }.map(applyDiscountDtoMapper::toApplyDiscount)
    }

    fun changeBoards(request: ChangeBoardsRequest): Single<ConfigurationPackage> {
        return changeWithRequestType(
            HolidayConfigSubsectionComparator.RequestType.BoardRequest
        ) { packageId, session ->
            tdaApi.changeBoards(packageId, session, request)
                .map(configurationPackageDtoMapper::mapConfigurationPackage)
        }
    }

    /**
     * Unlike the other change methods, the caller supplies the request type, so the comparator
     * check depends on what is passed in.
     */
    fun changeFlightExtras(
        request: ChangeFlightsExtrasRequest,
        requestType: HolidayConfigSubsectionComparator.RequestType,
    ): Single<ConfigurationPackage> {
        return changeWithRequestType(requestType) { packageId, session ->
            tdaApi.changeFlightExtras(packageId, session, request)
                .map(configurationPackageDtoMapper::mapConfigurationPackage)
        }
    }

    fun changeFlights(request: ChangeFlightsRequest): Single<ConfigurationPackage> {
        return changeWithRequestType(
            HolidayConfigSubsectionComparator.RequestType.FlightRequest
        ) { packageId, session ->
            tdaApi.changeFlights(
                packageId,
                session,
                request
            ).map(configurationPackageDtoMapper::mapConfigurationPackage)
        }
    }

    fun changeRooms(request: ChangeRoomsRequest): Single<ConfigurationPackage> {
        return changeWithRequestType(
            HolidayConfigSubsectionComparator.RequestType.RoomRequest
        ) { packageId, session ->
            tdaApi.changeRooms(
                packageId,
                session,
                request
            ).map(configurationPackageDtoMapper::mapConfigurationPackage)
        }
    }

    /**
     * Does not read the stored selection, so it can run before any configuration has been saved.
     * The hash is computed from the given packageId. There is no invalid-session handling here, so
     * errors, including 440, reach the caller without clearing the session or publishing a reset.
     */
    fun getConfigurationPackage(packageId: String, promoCode: String?): Single<ConfigurationPackage> {
        return holidayConfigurationSessionRepository.getSessionId()
            .flatMap { session ->
                tdaApi.getConfigurationPackage(
                    systemUtils.md5Hex(packageId),
                    packageId,
                    session.data,
                    promoCode
                )
            }.handleResponseSessionId()
            .map(configurationPackageDtoMapper::mapConfigurationPackage)
    }

    /**
     * Every paging and date argument defaults to null and is forwarded unchanged. The package id
     * and hash both come from the stored selection.
     */
    fun getFlightOptions(
        startDate: String? = null,
        date: String? = null,
        pageNumber: Int? = null,
        numberOfResultsPerPage: Int? = null,
    ): Single<FlightOptionsResponse> {
        return withSessionAndHash { packageId, session, hash ->
            tdaApi.getHolidaysFlightOptions(
                hash,
                packageId,
                session,
                startDate,
                date,
                pageNumber,
                numberOfResultsPerPage
            )
        }
    }

    /**
     * The request uses selectedPackageId, but the hash still comes from the stored package id. For
     * example, with stored id "A" and selected "B", the call sends md5Hex("A") together with "B".
     */
    fun getFlightExtraOptions(selectedPackageId: String): Single<FlightExtraOptionsResponse> {
        return withSessionAndHash { _, session, hash ->
            tdaApi.getFlightExtraOptions(
                hash,
                selectedPackageId,
                session
            )
        }
    }

    /**
     * As with flight extras, the hash is built from the stored package id rather than
     * selectedPackageId. holidayId may be null and is forwarded unchanged.
     */
    fun getRoomAndBoardOptions(selectedPackageId: String, holidayId: String?): Single<RoomAndBoardOptionResponse> {
        return withSessionAndHash { _, session, hash ->
            tdaApi.getRoomAndBoardOptions(
                hash,
                selectedPackageId,
                session,
                holidayId
            )
        }
    }

    /**
     * The stored package id supplies both the id and the hash. The response session id is saved
     * before the response is mapped to SummaryAndBooking.
     */
    fun getSummaryAndBooking(): Single<SummaryAndBooking> {
        return withSessionAndHash { packageId, session, hash ->
            tdaApi.getSummaryAndBooking(
                hash,
                packageId,
                session
            )
        }.map(summaryAndBookingDtoMapper::toSummaryAndBooking)
    }
}
