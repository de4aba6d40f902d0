/*
 * Singleton that holds the current Session and the CentricAuth strategy picked for it, and keeps
 * the SessionRepository copy in step. init must run before any other member, because it sets the
 * lateinit fields that the others read. init loads the stored session and chooses the strategy
 * from it. Each login path switches the strategy to its account type, writes token or account data
 * into the session, then stores the session again. Token, password and username reads, and
 * re-authentication, all go through the current strategy. Booking selection also updates Braze,
 * Crashlytics and booking-change listeners.
 */
package com.valraren.tda.data.auth

import app.system.DependencyLocator
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.operations.TokenDataGenerator
import com.valraren.tda.data.storage.cache.SessionRepository
import io.reactivex.Single

object AuthManagerImpl : AuthManager,
        UserSelectedBookingProvider,
        SessionCleaner,
        RuntimeMarketResolver {

    private lateinit var bookingEventsPublisher: BookingEventsPublisher
    private lateinit var sessionRepository: SessionRepository
    private lateinit var tokenDataGenerator: TokenDataGenerator
    private lateinit var centricAuthFactory: CentricAuthFactory
    /**
     * This is the only collaborator that is not lateinit. Its calls go through ?., so nothing is
     * reported while it is null.
     */
    private var crashlyticsUserHandler: CrashlyticsUserHandler? = null
    /**
     * Decides which stored data the session exposes. It is replaced on every login and on clear.
     */
    private lateinit var centricAuth: CentricAuth
    private lateinit var session: Session
    private lateinit var brazeBookingHandler: BrazeBookingHandler

    val instance: AuthManagerImpl get() = this

    fun init(
            bookingEventsPublisher: BookingEventsPublisher,
            sessionRepository: SessionRepository,
            tokenDataGenerator: TokenDataGenerator,
            centricAuthFactory: CentricAuthFactory,
            crashlyticsUserHandler: CrashlyticsUserHandler,
            brazeBookingHandler: BrazeBookingHandler
    ) {
        this.bookingEventsPublisher = bookingEventsPublisher
        this.sessionRepository = sessionRepository
        this.tokenDataGenerator = tokenDataGenerator
        this.centricAuthFactory = centricAuthFactory
        this.crashlyticsUserHandler = crashlyticsUserHandler
        this.brazeBookingHandler = brazeBookingHandler
        // The session is loaded first because selectAuth chooses the strategy from it.
        session = sessionRepository.session
        centricAuth = centricAuthFactory.selectAuth(session)
    }

    override val accountType: AccountType
        get() = centricAuth.accountType

    /**
     * The session is written back at once, so the new parameters reach the repository.
     */
    override fun saveCredentials(credentialParams: Map<String, String>) {
        session.setCredentialsParams(credentialParams)
        persistSession()
    }

    override fun getSessionId(): String? {
        return session.getAdditionalInfo()
    }

    override fun loginUserCentric(
            params: Map<String, String>,
            responseHeaders: okhttp3.Headers?
    ) {
        centricAuth = centricAuthFactory.selectAuthByAccountType(AccountType.USER_CENTRIC)
        // A missing username gives an empty token identifier rather than an error.
        val succeededUsername = params["username"] ?: ""
        storeTokenData(params, succeededUsername, responseHeaders)
        persistSession()
    }

    override fun loginGroupCustomerAccount(groupCustomerAccountAuthInfo: GroupCustomerAccountAuthInfo) {
        // Group customer accounts store their auth info in place of generated token data.
        centricAuth = centricAuthFactory.selectAuthByAccountType(AccountType.GIGYA)
        session.setGroupCustomerAccountAuthInfo(groupCustomerAccountAuthInfo)
        persistSession()
    }

    override fun loginBookingCentric(
            params: Map<String, String>,
            bookingCentricResponse: BookingResponse,
            headers: okhttp3.Headers?
    ) {
        centricAuth = centricAuthFactory.selectAuthByAccountType(AccountType.BOOKING_CENTRIC)
        // A null garda section or booking list is treated as having no holiday bookings.
        val holidayBookings: List<Booking> = bookingCentricResponse.garda?.bookings ?: emptyList()
        if (!holidayBookings.isNullOrEmpty()) {
            // One token entry is stored per holiday booking, keyed by that booking's reservation
            // code. All entries share the same params and headers, so two bookings give two
            // entries from one login.
            holidayBookings.forEach { b ->
                storeTokenData(
                        params,
                        b.reservationCode,
                        headers
                )
            }
        } else {
            // Used only when there are no holiday bookings. A missing generic booking or code
            // gives an empty string.
            val generatedBookingReservationCode =
                bookingCentricResponse.genericBooking?.reservationCode ?: ""
            // A blank code logs a warning and stores no token data. The strategy has already
            // switched and the session is still persisted below.
            if (generatedBookingReservationCode.isNullOrBlank()) {
                DependencyLocator.getLogger().warn(
                    AuthManagerImpl::class.java.simpleName,
                    "Impossible so save token data: response has no holiday bookings and generic booking does not have valid reservation code. User will not be authorised/login in bookingCentric world!!!"
                )
            } else {
                storeTokenData(
                    params,
                    generatedBookingReservationCode,
                    headers
                )
            }
        }
        persistSession()
    }

    override fun getReservationParams(reservationCode: String): Map<String, String>? {
        return session.getParams(reservationCode)
    }

    override fun getAuthenticationToken(): AuthenticationToken? {
        // The result depends on the active strategy, so one session can yield a different token
        // after a login changes the account type.
        return session.getAuthenticationToken(centricAuth)
    }

    /**
     * Swaps in an empty session and chooses the strategy again from it. persistSession is not
     * called, so the repository keeps its old value until a later persisting call.
     */
    override fun clear() {
        session = Session.empty()
        centricAuth = centricAuthFactory.selectAuth(session)
        brazeBookingHandler.saveSelectedBookingRef(BookingIdentifier.EMPTY)
    }

    /**
     * On success the result type decides what is written: a middleware result stores its token
     * under its identifier, and a group account result replaces the auth info. Any other result
     * changes nothing, and nothing is persisted here.
     */
    fun reAuthenticate(): Single<ReAuthenticationResult> = session.reAuthenticate(centricAuth).doOnSuccess {
        if (it is ReAuthenticationResult.MiddleWareReAuthenticationResult) {
            session.setMwToken(it.tokenIdentifier, it.mwToken)
        } else if (it is ReAuthenticationResult.GroupCustomerAccountReAuthenticationResult) {
            session.setGroupCustomerAccountAuthInfo(it.authInfo)
        }
    }

    override fun clearBookingSession(bookingReference: String) {
        // Braze and Crashlytics booking identity is reset to EMPTY before the booking's token
        // data is removed.
        brazeBookingHandler.saveSelectedBookingRef(BookingIdentifier.EMPTY)
        updateCrashlyticsUser(BookingIdentifier.EMPTY)
        session.removeTokenData(bookingReference)
        persistSession()
    }

    override fun setUserSelectedBooking(
        bookingIdentifier: BookingIdentifier,
        fireBookingChangedEvent: Boolean,
        clearSelectedExcursion: Boolean
    ) {
        // The comparison uses the still-current selection; listeners read the selection when the
        // event reaches them, so it is published once the new one is stored.
        val previousBooking = getSelectedBooking()
        // Braze receives both old and new.
        brazeBookingHandler.updateSelectedBooking(bookingIdentifier, previousBooking)
        updateCrashlyticsUser(bookingIdentifier)

        session.setCurrentBooking(bookingIdentifier)
        persistSession()
        if (fireBookingChangedEvent) {
            publishBookingChangeIfNeeded(previousBooking, bookingIdentifier)
        }
    }

    /**
     * The session's current booking is what the next setUserSelectedBooking compares against.
     */
    override fun getSelectedBooking(): BookingIdentifier = session.getCurrentBooking()

    /**
     * This is the password that changePassword sets through the same strategy.
     */
    internal val accessToken get() = session.getPassword(centricAuth)

    private fun publishBookingChangeIfNeeded(previousBooking: BookingIdentifier, newBooking: BookingIdentifier) {
        // Selecting the booking that is already current publishes nothing.
        if (previousBooking != newBooking) {
            bookingEventsPublisher.publish(BookingReason.ChangeBooking)
        }
    }

    /**
     * The username stored for the current strategy.
     */
    val secondaryToken
        get() = session.getUsername(centricAuth)

    private fun storeTokenData(
            params: Map<String, String>,
            tokenIdentifier: String,
            responseHeaders: okhttp3.Headers?
    ) {
        // toMutableMap hands the generator its own copy, so the caller's map does not change.
        val tokenData = tokenDataGenerator.generateTokenData(
                params.toMutableMap(),
                tokenIdentifier,
                responseHeaders
        )
        session.putTokenData(tokenData)
    }

    private fun persistSession() {
        // Assigning the property is how the session is saved. saveCredentials, the login methods,
        // clearBookingSession, setUserSelectedBooking and changePassword end with this call; clear
        // and reAuthenticate do not.
        sessionRepository.session = session
    }

    override fun isLoggedIn(): Boolean {
        return session.isLoggedIn
    }

    private fun updateCrashlyticsUser(currentBooking: BookingIdentifier) {
        // The booking reference is reported as the Crashlytics user identifier.
        crashlyticsUserHandler?.reportUserIdentifier(currentBooking.bookingReference)
    }

    fun changePassword(newPassword: String?) {
        // Set through the current strategy, so it applies to the account type that is active when
        // the call is made.
        session.setPassword(centricAuth, newPassword)
        persistSession()
    }
}
