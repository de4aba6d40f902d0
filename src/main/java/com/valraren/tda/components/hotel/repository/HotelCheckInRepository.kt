package com.valraren.tda.components.hotel.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.models.response.checkin.submit.validErrorCode
import com.valraren.network.models.response.checkin.submit.validErrorStatus
import com.valraren.tda.components.hotel.entities.HotelCheckIn
import com.valraren.tda.components.hotel.entities.HotelCheckInAvailability
import com.valraren.tda.components.hotel.mapper.HotelCheckInDomainMapper
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.Pair

/**
 * Repository for fetching hotel check-in data from the API and caching it in the database.
 */
class HotelCheckInRepository(
    private val tdaApi: TravelApiService,
    private val hotelCheckInDao: HotelCheckInDao,
    private val hotelCheckInDomainMapper: HotelCheckInDomainMapper,
) {
    /**
     * Fetches the booking's check-in availability.
     * Falls back to an empty [HotelCheckInAvailability] when the request fails.
     */
    fun fetchAvailability(
        bookingId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String? = null,
        cmdId: String? = null
    ): Single<HotelCheckInAvailability> = tdaApi.getHotelCheckInAvailability(bookingId, leadPaxLastName, arrivalDate, leadPaxEmail, cmdId)
        .map(hotelCheckInDomainMapper::mapAvailability)
        .onErrorReturn { HotelCheckInAvailability() }

    /**
     * Fetches the booking's check-in data and caches it in the database.
     */
    fun fetchHotelCheckIn(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String?,
    ): Flowable<HotelCheckIn> = tdaApi.getHotelCheckIn(bookingId, cmdId, leadPaxLastName, arrivalDate, leadPaxEmail)
        .map(hotelCheckInDomainMapper::mapCheckIn)
        .flatMap { insertCheckIn(it, cmdId, bookingId).andThen(Single.just(it)) }
        .flatMap { attachPaxIds(it, bookingId, cmdId) }
        .toFlowable()

    /**
     * Retrieves a [Pair] of the saved check-in fields for each pax as [Flowable]
     * and combines it with the [HotelCheckIn]'s [Flowable] to provide all existing check-in data.
     */
    fun observeCheckInWithFields(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String?
    ): Flowable<Pair<List<HotelCheckInPaxSavedFieldEntity>, HotelCheckIn>> = Flowable.combineLatest(
        hotelCheckInDao.observePaxSavedFields(cmdId, bookingId)
            .startWith(emptyList<HotelCheckInPaxSavedFieldEntity>()),
        fetchHotelCheckIn(bookingId, cmdId, leadPaxLastName, arrivalDate, leadPaxEmail),
        ::Pair
    )

    /**
     * Get the [HotelCheckInForm] for the check-in form screen. This includes the country codes,
     * all pax and their saved fields.
     */
    fun getCheckInForm(cmdId: String, bookingId: String): Single<HotelCheckInForm> = Single.zip(
        hotelCheckInDao.getCheckIn(cmdId),
        hotelCheckInDao.getPaxEntities(cmdId, bookingId),
        hotelCheckInDao.getPaxSavedFields(cmdId, bookingId),
    ) { checkIn: HotelCheckInEntity, paxs: List<HotelCheckInPaxEntity>, savedFields: List<HotelCheckInPaxSavedFieldEntity> ->
        HotelCheckInForm(
            countryCodes = checkIn.countryCodes,
            hotelCheckIn = paxs,
            savedFields = savedFields.map { HotelCheckInForm.SavedField(it.paxId, it.key, it.value) },
        )
    }

    /**
     * Inserts the [HotelCheckIn] into the database.
     * Also inserts all the [HotelCheckInPaxEntity]s into the database that belong to the [HotelCheckIn];
     * errors while inserting them are ignored.
     */
    private fun insertCheckIn(
        hotelCheckIn: HotelCheckIn,
        cmdId: String,
        bookingId: String
    ): Completable = hotelCheckInDao.insertCheckIn(
        HotelCheckInEntity(cmdId, bookingId, hotelCheckIn.countryCodes ?: emptyMap())
    ).map { checkInId ->
        hotelCheckIn.guests.map { guest ->
            HotelCheckInPaxEntity(guest.id.orEmpty(), checkInId.toInt(), guest)
        }
    }.flatMapCompletable { guests ->
        hotelCheckInDao.insertPax(*guests.toTypedArray())
            .onErrorComplete()
    }

    /**
     * Replaces each guest's [Guest.id] with the row id of the stored [HotelCheckInPaxEntity]
     * at the same position.
     */
    private fun attachPaxIds(
        hotelCheckIn: HotelCheckIn,
        bookingId: String,
        cmdId: String,
    ): Single<HotelCheckIn> = hotelCheckInDao.getPaxEntities(cmdId, bookingId)
        .map { ids ->
            hotelCheckIn.copy(
                guests = hotelCheckIn.guests.mapIndexed { index, guest ->
                    guest.copy(id = ids.getOrNull(index)?.rowId.toString())
                }
            )
        }

    /**
     * Save the check-in fields changed on the check-in form to the database.
     * Saved fields are keyed by a field name.
     */
    fun saveSavedFields(
        paxId: String,
        fields: Map<String, Pair<String, Boolean>>,
    ): Completable = hotelCheckInDao.insertPaxSavedFields(
        *fields.map { (key, pair) ->
            HotelCheckInPaxSavedFieldEntity(key, pair.first, pair.second, paxId)
        }.toTypedArray()
    )

    /**
     * Deletes the cached check-in when [shouldClearSubmit] allows it; errors while deleting are ignored.
     */
    private fun clearErroredSubmit(
        cmdId: String,
        bookingId: String,
        status: Int?,
        code: Int?
    ): Completable = if (shouldClearSubmit(status, code)) {
        // Reached only when shouldClearSubmit holds; because && binds tighter than ||, that means
        // both status and code are null, or both are in their valid sets. A null status with a
        // non-null code, or the reverse, falls to the else branch unless null is itself in the
        // valid sets. The delete targets only the rows for this cmdId and bookingId pair.
        // onErrorComplete matters because submitCheckIn chains this Completable with
        // andThen(Single.just(result)). If a failed delete propagated, it would replace the
        // already mapped submit result with an error, so the caller would see a failure even
        // though the submit call itself returned. With onErrorComplete, a delete failure leaves
        // the cached check-in in place and the result is still emitted.
        hotelCheckInDao.deleteByCmdIdAndBookingId(cmdId, bookingId).onErrorComplete()
    } else {
        // Completes at once so submitCheckIn still emits the mapped result through andThen.
        // Nothing is deleted here, so the cached pax entities and saved fields for this cmdId and
        // bookingId stay in the database. A later submitCheckIn reads them again through
        // getPaxEntities and observePaxSavedFields. getCheckInForm and observeCheckInWithFields
        // also keep returning the same saved values.
        Completable.complete()
    }

    /**
     * True when the submit returned no error, or an error whose status and code are both
     * among the valid error values.
     */
    fun shouldClearSubmit(status: Int?, code: Int?): Boolean =
        status == null && code == null || status in validErrorStatus && code in validErrorCode

    /**
     * Submits the cached pax and their saved fields as a [HotelCheckInSubmitRequestBody] and maps
     * the response to a [HotelCheckInSubmit]. The cached check-in is then cleared when
     * [shouldClearSubmit] allows it.
     */
    fun submitCheckIn(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String
    ): Single<HotelCheckInSubmit> = Single.zip(
        hotelCheckInDao.getPaxEntities(cmdId, bookingId),
        hotelCheckInDao.observePaxSavedFields(cmdId, bookingId).firstOrError()
    ) { pax: List<HotelCheckInPaxEntity>, fields: List<HotelCheckInPaxSavedFieldEntity> ->
        toSubmitRequestBody(pax, fields)
    }.flatMap { body ->
        tdaApi.submitHotelCheckIn(
            bookingId,
            cmdId,
            leadPaxLastName,
            arrivalDate,
            body,
        ).map { response ->
            hotelCheckInDomainMapper.mapSubmit(paxCount = body.guests.size, response = response)
        }
    }.flatMap { result ->
        clearErroredSubmit(cmdId, bookingId, result.error?.status, result.error?.code)
            .andThen(Single.just(result))
    }

    /**
     * Maps the pax and saved field entities to a [HotelCheckInSubmitRequestBody],
     * keeping only the saved fields that have a value.
     */
    private fun toSubmitRequestBody(
        pax: List<HotelCheckInPaxEntity>,
        fields: List<HotelCheckInPaxSavedFieldEntity>,
    ): HotelCheckInSubmitRequestBody = HotelCheckInSubmitRequestBody(
        guests = pax.map { entity ->
            HotelCheckInSubmitRequestBody.Guest(
                id = entity.paxId,
                hotelReservationId = entity.guest.hotelReservationId,
                fields = fields
                    .filter { it.paxId == entity.rowId.toString() && it.value.isNotEmpty() }
                    .map { HotelCheckInSubmitRequestBody.Field(it.key, it.value) }
            )
        }
    )
}
