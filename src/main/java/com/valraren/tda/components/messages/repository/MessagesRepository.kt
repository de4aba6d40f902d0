/*
 * Serves a booking's online chat messages by combining a local cache (rows keyed by booking
 * reference and reservation code) with the travel API. getMessages reads the cached row and serves
 * it while it is under five minutes old. Otherwise it fetches from the network, persists the
 * result and falls back to the cached row if the request fails. sendMessage posts to the API and
 * then appends the message to the cache. hasNewerMessages fetches and compares the newest message
 * with the cached lastMessageTimeStamp, and observeMessages streams cache changes as chat
 * messages.
 */
package com.valraren.tda.components.messages.repository

import com.valraren.network.models.request.SendMessageRequest
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.messages.MessageOnlineList
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.components.messages.data.TdaMessage
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.booking.converters.GuideOnlineConverter
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import com.valraren.tda.data.storage.provider.tables.messageonline.createWithMessageSent
import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class MessagesRepository(
    private val tdaApi: TravelApiService,
    private val messageOnlineDao: MessageOnlineDao,
    private val gardaDao: GardaDao,
    private val golConverter: GuideOnlineConverter,
    private val timeProvider: TimeProvider,
    private val dtoMapper: TdaChatDtoMapper
) {

    /**
     * The API call must complete before the cache write runs, so a failed send leaves no local
     * copy; the message itself is mapped eagerly when this method is called.
     */
    fun sendMessage(
        bookingIdentifier: BookingIdentifier,
        message: SendMessageRequest
    ): Completable = tdaApi.sendMessage(
        reservationCode = bookingIdentifier.reservationCode,
        request = message
    ).andThen(cacheSentMessage(bookingIdentifier, dtoMapper.toTdaMessage(message)))

    /**
     * A failed cache read, such as when no row exists, falls back to a bare entity, so the first
     * sent message still creates a row; replaceMessages runs synchronously inside doOnSuccess, and
     * any exception it throws becomes this Completable's error.
     */
    fun cacheSentMessage(
        bookingIdentifier: BookingIdentifier,
        message: TdaMessage
    ): Completable = messageOnlineDao
        .getMessage(
            bookingReference = bookingIdentifier.bookingReference,
            reservationCode = bookingIdentifier.reservationCode
        )
        .onErrorResumeNext { Single.just(createEntity(bookingIdentifier)) }
        .doOnSuccess { cachedMessages ->
            messageOnlineDao.replaceMessages(
                bookingIdentifier.bookingReference,
                cachedMessages.createWithMessageSent(message)
            )
        }
        .ignoreElement()

    /**
     * Every failure is absorbed: a missing row becomes an empty entity and a failed request an
     * empty response, whose first-message timestamp reads as zero. A successful request also
     * persists the response through executeNetworkRequest, so polling refreshes the cache as well.
     */
    fun hasNewerMessages(
        bookingIdentifier: BookingIdentifier
    ): Single<Boolean> =
        messageOnlineDao.getMessage(
            bookingReference = bookingIdentifier.bookingReference,
            reservationCode = bookingIdentifier.reservationCode
        )
            .onErrorResumeNext(EmptyEntityFallback)
            .flatMap { entity ->
                executeNetworkRequest(bookingIdentifier = bookingIdentifier, entity = entity)
                    .onErrorResumeNext(EmptyResponseFallback)
                    .map { response -> isUsable(response, entity) }
            }

    /**
     * Only the two keys are set; every other field keeps the entity's defaults.
     */
    private fun createEntity(bookingIdentifier: BookingIdentifier): MessageOnlineEntity =
        MessageOnlineEntity().apply {
            bookingReference = bookingIdentifier.bookingReference
            reservationCode = bookingIdentifier.reservationCode
        }

    private fun loadMessages(
        entity: MessageOnlineEntity,
        bookingIdentifier: BookingIdentifier
    ): Single<MessagesOnlineResponse> = if (isCacheFresh(entity.timeStamp)) {
        Single.just(dtoMapper.toMessagesOnlineResponse(entity))
            .doOnSuccess {
                messageOnlineDao.updateLastMessageTimestamp(
                    lastMessageTimeStamp = timeProvider.currentTimeMillis(),
                    bookingReference = bookingIdentifier.bookingReference,
                    reservationCode = bookingIdentifier.reservationCode
                )
            }
    } else {
        fetchWithFallback(entity = entity, bookingIdentifier = bookingIdentifier)
    }

    /**
     * Example: a row stamped at 1000 is fresh at 300999 (difference 299999) and stale at 301000; a
     * stamp in the future gives a negative difference and counts as fresh.
     */
    fun isCacheFresh(timeStamp: Long): Boolean =
        timeProvider.currentTimeMillis() - timeStamp < CACHE_TIMEOUT

    private fun resolveFallback(
        entity: MessageOnlineEntity?,
        networkError: Throwable
    ): Single<MessagesOnlineResponse> = if (entity != null) {
        Single.just(dtoMapper.toMessagesOnlineResponse(entity))
    } else {
        Single.error(networkError)
    }

    private fun persistMessages(
        entity: MessageOnlineEntity?,
        response: MessagesOnlineResponse,
        bookingIdentifier: BookingIdentifier
    ) {
        // A response without messagesList writes nothing, which keeps the existing row intact.
        response.messagesList?.let {
            val entityToCache = it.toEntity(
                entity = entity,
                bookingIdentifier = bookingIdentifier,
                expiryTime = timeProvider.currentTimeMillis()
            )
            messageOnlineDao.replaceMessages(
                bookingRef = it.bookingId,
                messageOnlineEntity = entityToCache
            )
        }
    }

    /**
     * The previous row's lastMessageTimeStamp is carried over, or 0 if there was none, so a
     * refresh does not reset what has been seen; expiryTime is passed in as the current time.
     */
    fun MessageOnlineList.toEntity(
        entity: MessageOnlineEntity?,
        bookingIdentifier: BookingIdentifier,
        expiryTime: Long
    ): MessageOnlineEntity = MessageOnlineEntity(
        bookingIdentifier.bookingReference,
        bookingIdentifier.reservationCode,
        dtoMapper.toTdaChatMessages(this),
        entity?.lastMessageTimeStamp ?: 0L,
        expiryTime
    )

    private fun isUsable(response: MessagesOnlineResponse, entity: MessageOnlineEntity) =
        hasSentDispatch(response) && isNewerThanCached(response, entity)

    fun isNewerThanCached(
        response: MessagesOnlineResponse,
        entity: MessageOnlineEntity
    ): Boolean {
        // Only the first message in the list is checked; any null along the chain reads as 0.
        // Example: API 5000 against cached 4000 gives true.
        val apiMessageTimestamp =
            response.messagesList?.messages?.firstOrNull()?.timestamp?.time.longOrZero()
        return apiMessageTimestamp > entity.lastMessageTimeStamp.longOrZero()
    }

    /**
     * Only an explicit id of -1 counts as not dispatched; a missing id reads as 0 and passes.
     */
    fun hasSentDispatch(response: MessagesOnlineResponse): Boolean =
        response.messagesList?.messages?.firstOrNull()?.sentDispatchId.intOrZero() != -1

    /**
     * The guide data is stored as JSON in the Garda table and decoded on each read.
     */
    fun fetchGuideOnline(
        reservationCode: String
    ): Single<GuideOnline> = gardaDao.getGuideOnline(reservationCode)
        .map { golConverter.fromJson(it) }

    fun getMessages(
        bookingIdentifier: BookingIdentifier,
    ): Single<MessagesOnlineResponse> =
        messageOnlineDao
            .getMessage(
                bookingReference = bookingIdentifier.bookingReference,
                reservationCode = bookingIdentifier.reservationCode
            )
            .flatMap { cachedMessages -> loadMessages(cachedMessages, bookingIdentifier) }
            .onErrorResumeNext {
                fetchWithFallback(
                    bookingIdentifier = bookingIdentifier
                )
            }

    /**
     * Runs synchronously on the calling thread, outside any Rx chain.
     */
    fun deleteMessages(bookingReference: String) {
        messageOnlineDao.deleteByBookingReference(bookingReference)
    }

    /**
     * With the default null entity, a failed request propagates instead of falling back.
     */
    fun fetchWithFallback(
        entity: MessageOnlineEntity? = null,
        bookingIdentifier: BookingIdentifier
    ) = executeNetworkRequest(
        entity = entity,
        bookingIdentifier = bookingIdentifier
    ).onErrorResumeNext { e ->
        resolveFallback(
            entity = entity,
            networkError = e
        )
    }

    private fun executeNetworkRequest(
        bookingIdentifier: BookingIdentifier,
        entity: MessageOnlineEntity?
    ): Single<MessagesOnlineResponse> =
        tdaApi.getOnlineMessages(bookingIdentifier.reservationCode).doOnSuccess {
            // Persisting happens before subscribers see the response; an exception while saving
            // turns the success into an error, which fetchWithFallback then resolves.
            persistMessages(
                entity = entity,
                response = it,
                bookingIdentifier = bookingIdentifier
            )
        }

    /**
     * The suppression covers the literal arithmetic, which evaluates to 300000 milliseconds.
     */
    @Suppress("MagicNumber")
    private companion object {
        // Cached messages are served without a network call for five minutes.
        const val CACHE_TIMEOUT = 5L * 60L * 1000L
    }

    /**
     * Each cached row emitted by the DAO is mapped to a response DTO and then to chat messages.
     */
    fun observeMessages(bookingIdentifier: BookingIdentifier): Flowable<TdaChatMessages> =
        messageOnlineDao.observeMessage(
            bookingReference = bookingIdentifier.bookingReference,
            reservationCode = bookingIdentifier.reservationCode
        ).map(dtoMapper::toMessagesOnlineResponse)
            .map {
                dtoMapper.toTdaChatMessages(it.messagesList)
            }

    /**
     * Replaces any error, of whatever type, with a default entity.
     */
    private object EmptyEntityFallback :
        Function<Throwable, SingleSource<out MessageOnlineEntity>> {
        override fun apply(it: Throwable) = Single.just(MessageOnlineEntity())
    }

    /**
     * Replaces any error with an empty response whose missing list makes hasSentDispatch true and
     * the compared timestamp zero.
     */
    private object EmptyResponseFallback :
        Function<Throwable, SingleSource<out MessagesOnlineResponse>> {
        override fun apply(it: Throwable) = Single.just(MessagesOnlineResponse())
    }
}
