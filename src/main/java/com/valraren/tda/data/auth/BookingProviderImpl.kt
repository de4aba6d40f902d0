/*
 * Decides which booking the app treats as selected. A stored non-empty selection wins. Otherwise
 * bookings are read from the store that matches the resolved account type, and one is picked by
 * sorting them into current, future and past buckets. reInitializeSelectedBooking runs that
 * resolution and writes the result back through userSelectedBookingProvider, so later
 * getSelectedBooking calls see it. findBookingByReservationCode tries the local garda table first
 * and falls back to the booking details repository when that lookup errors.
 */
package com.valraren.tda.data.auth

import app.util.date.DateHelper
import com.valraren.network.models.response.auth.BaseBookingInformation
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single
import app.core.util.time.TimeProvider
import java.util.Date

internal class BookingProviderImpl(
    private val gardaDao: GardaDao,
    private val userCentricBookingDao: UserCentricBookingDao,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val customerAccountBookingSummariesDao: CustomerAccountBookingSummariesDao,
    private val userSelectedBookingProvider: UserSelectedBookingProvider,
    private val marketResolver: RuntimeMarketResolver,
    private val dateHelper: DateHelper
) : BookingProvider {

    override fun reInitializeSelectedBooking(
        ignoreCache: Boolean,
        clearSelectedExcursion: Boolean
    ): Single<BookingIdentifier> {
        // The resolved identifier is stored even when it is BookingIdentifier.EMPTY, and
        // ignoreCache is passed on as the flag that decides whether a booking-changed event fires.
        return loadBookingIdentifier()
            .doOnSuccess {
                userSelectedBookingProvider.setUserSelectedBooking(
                    bookingIdentifier = it,
                    fireBookingChangedEvent = ignoreCache,
                    clearSelectedExcursion = clearSelectedExcursion
                )
            }
    }

    override fun listBookingIds(): Single<List<String>> =
        gardaDao.getGardaBookingReferences()

    override fun findBookingByReservationCode(
        reservationCode: String?
    ): Single<BookingIdentifier> {
        // A null or empty code skips the lookups entirely and answers from the stored selection
        // instead.
        return if (!reservationCode.isNullOrEmpty()) {
            // Any error from the local lookup, such as no matching row, is replaced by the
            // repository load; errors from that load reach the subscriber unchanged.
            gardaDao.getBookingAsyncByReservationCode(reservationCode)
                .map { bookingWithDetails ->
                    BookingIdentifier(
                        bookingReference = bookingWithDetails.bookingReference,
                        reservationCode = reservationCode
                    )
                }.onErrorResumeNext { _: Throwable ->
                    loadBookingByReservationCode(reservationCode)
                }
        } else {
            // getSelectedBooking maps an empty stored identifier to null, so an empty selection
            // ends in the error below rather than returning EMPTY.
            val storedBooking = getSelectedBooking()
            if (storedBooking != null) {
                Single.just(storedBooking)
            } else {
                Single.error(Throwable("Missing Booking Identifier"))
            }
        }
    }

    private fun loadBookingByReservationCode(
        reservationCode: String
    ): Single<BookingIdentifier> =
        bookingDetailsRepository
            .getBookingById("", reservationCode = reservationCode)
            .map { bookingWithDetails ->
                BookingIdentifier(
                    bookingReference = bookingWithDetails.garda?.bookingRef.orEmpty(),
                    reservationCode = reservationCode
                )
            }

    override fun getSelectedBooking(): BookingIdentifier? =
        userSelectedBookingProvider.getSelectedBooking().takeUnless { it.isEmpty() }

    private fun loadBookingIdentifier(): Single<BookingIdentifier> =
        Single
            .defer {
                userSelectedBookingProvider.getSelectedBooking().let {
                    if (!it.isEmpty()) {
                        Single.just(it)
                    } else {
                        // This when covers every AccountType value as an expression, so adding a
                        // value will not compile until a branch is added here.
                        when (marketResolver.accountType) {
                            AccountType.BOOKING_CENTRIC -> loadGardaIdentifier()
                            AccountType.USER_CENTRIC -> loadUserCentricBookings()
                            AccountType.GIGYA -> loadCustomerAccountBookings()
                        }
                    }
                }
            }

    private fun loadGardaIdentifier(): Single<BookingIdentifier> =
        gardaDao.getAllBookings()
            .map { bookings ->
                selectBestBooking(bookings)
            }
            .onErrorReturn {
                // Any DAO failure becomes EMPTY, which reInitializeSelectedBooking then stores as
                // the selection.
                BookingIdentifier.EMPTY
            }

    private fun loadUserCentricBookings(): Single<BookingIdentifier> =
        userCentricBookingDao.getAll()
            .map { booking ->
                selectBestBooking(booking.bookingSummaries)
            }
            .onErrorReturn {
                BookingIdentifier.EMPTY
            }

    private fun loadCustomerAccountBookings(): Single<BookingIdentifier> =
        customerAccountBookingSummariesDao.findSummaries()
            .map { selectSummaries ->
                selectBestBooking(
                    selectSummaries.bookings.filter { isSupportedPackage(it.packageType) }
                )
            }
            .onErrorReturn {
                BookingIdentifier.EMPTY
            }

    /**
     * A null package type counts as supported because it matches neither name.
     */
    private fun isSupportedPackage(bookingPackage: String?): Boolean =
        bookingPackage != PackageType.EXCURSION.name &&
                bookingPackage != PackageType.UNSUPPORTED.name

    /**
     * The selection booking algorithm based on buckets.
     */
    private fun selectBestBooking(
        bookings: List<BaseBookingInformation>
    ): BookingIdentifier {
        // Each booking lands in exactly one bucket. The pick comes from current if it has any
        // entries, else from future, else from past.
        val current = mutableListOf<BaseBookingInformation>()
        val past = mutableListOf<BaseBookingInformation>()
        val future = mutableListOf<BaseBookingInformation>()

        bookings.forEach { booking ->
            when (classifyBooking(booking)) {
                BookingTime.CURRENT -> current.add(booking)
                BookingTime.FUTURE -> future.add(booking)
                BookingTime.PAST -> past.add(booking)
            }
        }

        val bestCandidate = when {
            current.isNotEmpty() -> {
                // Booleans sort false before true, so bookings with includeInHighlights true come
                // first. Ties go to the smallest bookingReference.
                current.sortedWith(
                    compareBy(
                        notHighlightedPredicate(),
                        { it.bookingReference }
                    )
                ).firstOrNull()
            }

            // The earliest start wins, with highlights and then reference as tie-breakers.
            future.isNotEmpty() -> {
                future.sortedWith(
                    compareBy(
                        { it.startDateTime },
                        notHighlightedPredicate(),
                        { it.bookingReference }
                    )
                ).firstOrNull()
            }

            else -> {
                // Negating endDateTime puts the latest end first. For example, ends of 1000 and
                // 2000 give keys -1000 and -2000, so the booking ending at 2000 is chosen.
                past.sortedWith(
                    compareBy(
                        { -(it.endDateTime) },
                        notHighlightedPredicate(),
                        { it.bookingReference }
                    )
                ).firstOrNull()
            }
        }

        // An empty input list leaves every bucket empty, so the past branch yields null and EMPTY
        // is returned.
        return bestCandidate?.let {
            BookingIdentifier(it.bookingReference, it.reservationCode)
        } ?: BookingIdentifier.EMPTY
    }

    private fun notHighlightedPredicate(): (BaseBookingInformation) -> Boolean =
        { info -> !info.includeInHighlights }

    /**
     * A new TimeProvider reads the clock for each booking, so bookings in one pass can be
     * classified against slightly different instants.
     */
    private fun classifyBooking(booking: BaseBookingInformation): BookingTime =
        getBookingTime(
            currentTimeMillis = TimeProvider().currentTimeMillis(),
            bookingStartMillis = booking.startDateTime,
            bookingEndMillis = booking.endDateTime
        )

    private fun getBookingTime(
        currentTimeMillis: Long,
        bookingStartMillis: Long,
        bookingEndMillis: Long
    ): BookingTime =
        when {
            isBookingActive(
                currentTimeMillis = currentTimeMillis,
                bookingStartMillis = bookingStartMillis,
                bookingEndMillis = bookingEndMillis
            ) -> BookingTime.CURRENT

            // Reached only when the booking is not active. For example, with start 100, end 200
            // and now 50, the result is FUTURE, unless the end falls on today's date, which makes
            // it CURRENT.
            currentTimeMillis < bookingStartMillis -> BookingTime.FUTURE
            else -> BookingTime.PAST
        }

    private fun isBookingActive(
        currentTimeMillis: Long,
        bookingStartMillis: Long,
        bookingEndMillis: Long
    ): Boolean {
        // Both bounds are inclusive, so now equal to start or end counts as ongoing. The today
        // check below also marks a booking CURRENT when it ended earlier today or when it starts
        // and ends later today.
        val bookingOnGoing = bookingStartMillis <= currentTimeMillis && bookingEndMillis >= currentTimeMillis
        // first date is left at its default
        val bookingEndsToday = dateHelper.isToday(dateThen = Date(bookingEndMillis))
        return bookingOnGoing || bookingEndsToday
    }

    private enum class BookingTime {
        CURRENT, FUTURE, PAST
    }
}
