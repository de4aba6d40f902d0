/*
 * Builds the messages feature's objects by hand, and each provide or create call constructs fresh
 * instances from network, Room, resource and scheduler modules. The important-messages chain runs
 * from the view-model factory through the interactor to the repository and mappers, so each
 * factory call gets its own interactor and repository. Only the first three functions carry
 * @JvmStatic, so Java callers reach the rest through the object's INSTANCE.
 */
package com.valraren.tda.components.messages

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.messages.analytics.ImportantMessagesAnalytics
import com.valraren.tda.components.messages.analytics.MessagesAnalytics
import com.valraren.tda.components.messages.interactors.MessagesInteractor
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.components.messages.mapper.TdaChatMessagesMapper
import com.valraren.tda.components.messages.mapper.TdaChatStateUiMapper
import com.valraren.tda.components.messages.repository.MessagesRepository
import com.valraren.tda.components.messages.viewmodels.ImportantMessagesViewModelFactory
import com.valraren.tda.components.messages.viewmodels.TdaChatViewModelFactory
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.locale.time.TimeElapsedUtils
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.converters.GuideOnlineConverter
import com.valraren.utils.date.TuiDateFormat

import app.util.date.DateUtilsHolder
import app.core.util.time.TimeProvider

import kotlin.jvm.JvmStatic

/**
 * Provides the dependencies of the [com.valraren.tda.components.messages] feature.
 *
 * <p>This class cannot be directly instantiated.</p>
 */
object MessagesModule {

    /**
     * A single TimeProvider is built when the object initializes and is shared by every
     * TdaChatMessagesMapper created here; the repository instead gets a new TimeProvider on each
     * call.
     */
    private val sharedHelper = TimeProvider()

    /**
     * Provides the analytics tracker of the messages feature.
     *
     * @return a new [MessagesAnalytics] instance. It never returns `null`.
     */
    @JvmStatic
    fun provideMessagesAnalytics() : MessagesAnalytics {
        return MessagesAnalytics(contextProvider = ContextProviderModule.provideContext())
    }

    /**
     * Each call builds a new repository. Both DAOs come from the same Room database manager
     * instance, and TdaChatDtoMapper is passed as an object rather than constructed.
     */
    @JvmStatic
    fun provideMessagesRepository() : MessagesRepository =
        MessagesRepository(
            tdaApi = NetworkApi.api,
            messageOnlineDao = TdaRoomDatabaseManager.getInstance().getDatabase().messageOnlineDao(),
            gardaDao = TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            golConverter = GuideOnlineConverter(),
            timeProvider = TimeProvider(),
            dtoMapper = TdaChatDtoMapper
        )

    @JvmStatic
    fun provideSharingUtils(): SharingUtils {
        return SharingUtils(ContextProviderModule.provideContext(), ResourcesModule.provideStringProvider())
    }

    /**
     * Uses the shared sharedHelper time source but a freshly built TimeElapsedUtils, so the time
     * provider is the only part shared across mapper instances.
     */
    fun provideTdaChatMessagesMapper(): TdaChatMessagesMapper = TdaChatMessagesMapper(
        timeProvider = sharedHelper,
        timeElapsedUtils = createTimeElapsedUtils(),
        stringProvider = ResourcesModule.provideStringProvider()
    )

    fun createTdaChatStateUiMapper(): TdaChatStateUiMapper = TdaChatStateUiMapper(
        stringProvider = ResourcesModule.provideStringProvider()
    )

    /**
     * Pairs the default date helper with the chat message timestamp format as its default
     * formatter.
     */
    fun createTimeElapsedUtils(): TimeElapsedUtils = TimeElapsedUtils(
        dateHelper = DateUtilsHolder.getDefault(),
        stringProvider = ResourcesModule.provideStringProvider(),
        defaultTimeFormatter = TuiDateFormat.FORMAT_TDA_CHAT_MESSAGES_TIMESTAMP
    )

    /**
     * The reservation code may be null and is passed through unchanged. Each call builds a new
     * interactor, and with it a new repository and mapper set, while the analytics object is
     * passed as-is.
     */
    fun createImportantMessagesViewModelFactory(reservationCode: String?): ImportantMessagesViewModelFactory =
        ImportantMessagesViewModelFactory(
            reservationCode = reservationCode,
            messagesInteractor = createMessagesInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            analytics = ImportantMessagesAnalytics
        )

    /**
     * TdaChatDtoMapper reaches both this interactor and the repository it wraps.
     */
    fun createMessagesInteractor(): MessagesInteractor = MessagesInteractor(
        bookingDetailsRepository = BookingModule.createBookingDetailsRepository(),
        messagesRepository = provideMessagesRepository(),
        tdaChatDtoMapper = TdaChatDtoMapper,
        tdaChatMessagesMapper = provideTdaChatMessagesMapper(),
        tdaChatStateUiMapper = createTdaChatStateUiMapper(),
        dateUtils = DateUtilsHolder.getDefault(),
        bookingProvider = BookingProviderModule.provideBookingProvider()
    )

    /**
     * This is internal, so only code in the same Kotlin module can call it; unlike the
     * important-messages factory, it receives only the reservation code.
     */
    internal fun createTdaChatViewModelFactory(reservationCode: String?): TdaChatViewModelFactory =
        TdaChatViewModelFactory(
            reservationCode = reservationCode
        )
}
