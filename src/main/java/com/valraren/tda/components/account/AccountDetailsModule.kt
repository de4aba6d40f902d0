/*
 * Builds the account screens' presenters, interactors, repositories and mappers through direct
 * constructor calls, taking the other dependencies from provide and create methods of neighbouring
 * modules. The booking list path starts at createBookingListPresenter, which passes its
 * RuntimeMarketResolver to createBookingListInteractor; that method picks one of three interactor
 * graphs by account type. Each call to a factory here constructs new presenter, interactor,
 * repository and mapper objects. Whether the provided dependencies are shared depends on the
 * modules that supply them. No factory needs another to be called first; the only ordering is the
 * positional argument order, which must match each constructor.
 */
package com.valraren.tda.components.account

import app.core.util.time.TimeProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.logout.LogoutModule
import com.valraren.tda.compkit.events.refresh.RefreshDataHandler
import com.valraren.tda.components.account.analytics.AccountDetailsAnalytics
import com.valraren.tda.components.account.interactor.AccountDetailsInteractor
import com.valraren.tda.components.account.interactor.BookingCentricInteractor
import com.valraren.tda.components.account.interactor.BookingListInteractor
import com.valraren.tda.components.account.interactor.GroupCustomerAccountBookingInteractor
import com.valraren.tda.components.account.interactor.UserCentricBookingInteractor
import com.valraren.tda.components.account.mapper.BookingCentricAccountHelper
import com.valraren.tda.components.account.mapper.BookingCentricGroupMapper
import com.valraren.tda.components.account.mapper.BookingGroupSortableImpl
import com.valraren.tda.components.account.mapper.BookingSummariesMapper
import com.valraren.tda.components.account.mapper.GroupCustomerAccountBookingGroupMapper
import com.valraren.tda.components.account.mapper.PackageTypeMapper
import com.valraren.tda.components.account.mapper.UserCentricBookingGroupMapper
import com.valraren.tda.components.account.presenters.AccountDetailsPresenter
import com.valraren.tda.components.account.presenters.BookingListPresenter
import com.valraren.tda.components.account.repository.AccountDetailsRepository
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.UserCentricBookingRepository
import com.valraren.tda.components.account.repository.mapper.UserProfileDtoMapper
import com.valraren.tda.components.account.utils.WeblinkUtils
import com.valraren.tda.components.account.viewmodels.mappers.AccountDetailsMapper
import com.valraren.tda.components.account.viewmodels.mappers.BookingListMapperImpl
import com.valraren.tda.components.account.viewmodels.mappers.DialogParamsMapper
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.excursions.BookedExcursionsModule
import com.valraren.tda.components.excursions.mappers.ExcursionBookingDeepLinkFormatterFactory
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.auth.SessionUpdater
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import com.valraren.tda.data.utils.DataUtilsModule

/**
 * Factory methods for Account presentation layer components.
 */
object AccountDetailsModule {

    @JvmStatic
    fun createAccountDetailsPresenter(): AccountDetailsPresenter {
        return AccountDetailsPresenter(
            createAccountDetailsInteractor(),
            createAccountDetailsAnalytics(),
            SchedulerModule.provideSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            LogoutModule.provideLogoutEventsPublisher()
        )
    }

    /**
     * Selected by createBookingListInteractor for BOOKING_CENTRIC accounts. It reads gardaDao
     * directly and also gets the generic booking and booking cleaner repositories, plus a group
     * mapper built by createBookingCentricGroupMapper.
     */
    @JvmStatic
    fun createBookingCentricInteractor(): BookingCentricInteractor {
        return BookingCentricInteractor(
            BookingProviderModule.provideBookingProvider(),
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            BookingModule.createGenericBookingRepository(),
            BookedExcursionsModule.provideRepository(),
            BookingCleanerModule.createBookingCleanerRepository(),
            createBookingCentricGroupMapper()
        )
    }

    /**
     * Builds the same repository, with the same arguments, as
     * BookingModule.createBookingDetailsRepository. The interactors in this file take theirs from
     * BookingModule, so a change made here does not reach them.
     */
    @JvmStatic
    fun createBookingDetailsRepository(): BookingDetailsRepository {
        return BookingDetailsRepository(
            NetworkApi.api,
            BookingMapper(DateUtilsHolder.getDefault(), TdaChatDtoMapper, NetworkErrorModelDtoMapper),
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao()
        )
    }

    /**
     * Unlike the booking-centric path, this reads userCentricBookingDao rather than gardaDao. Each repository
     * also gets its own TimeProvider.
     */
    @JvmStatic
    internal fun createUserCentricBookingRepository(): UserCentricBookingRepository {
        // Because it is internal, only code in the same Gradle module can call it; in this file
        // createUserCentricBookingInteractor is its caller.
        return UserCentricBookingRepository(
            NetworkApi.api,
            TdaRoomDatabaseManager.getInstance().getDatabase().userCentricBookingDao(),
            BookingSummariesMapper(),
            TimeProvider(),
            NetworkErrorModelDtoMapper
        )
    }

    /**
     * Combines the string provider with the current locale config. createBookingListMapper wraps
     * the result in WeblinkUtils.
     */
    @JvmStatic
    fun createExcursionBookingDeepLinkFormatterFactory(): ExcursionBookingDeepLinkFormatterFactory =
        ExcursionBookingDeepLinkFormatterFactory(
            ResourcesModule.provideStringProvider(),
            TuiConfig.getLocaleConfig()
        )

    /**
     * Selected for USER_CENTRIC accounts. Its group mapper is built inline from the default date
     * utils and PackageTypeMapper, and its booking details repository comes from BookingModule.
     */
    @JvmStatic
    fun createUserCentricBookingInteractor(): UserCentricBookingInteractor {
        return UserCentricBookingInteractor(
            createUserCentricBookingRepository(),
            BookedExcursionsModule.provideRepository(),
            BookingProviderModule.provideBookingProvider(),
            UserCentricBookingGroupMapper(
                DateUtilsHolder.getDefault(),
                PackageTypeMapper
            ),
            BookingModule.createBookingDetailsRepository()
        )
    }

    /**
     * Takes no arguments, so each caller gets its own separate instance.
     */
    fun createAccountDetailsAnalytics(): AccountDetailsAnalytics {
        return AccountDetailsAnalytics()
    }

    /**
     * The repository and mapper are created fresh by this module's own factories, while the
     * authentication analytics come from AuthModule.
     */
    fun createAccountDetailsInteractor(): AccountDetailsInteractor {
        return AccountDetailsInteractor(
            createAccountDetailsRepository(),
            createAccountDetailsMapper(),
            AuthModule.provideAuthenticationAnalytics(),
            DateUtilsHolder.getDefault()
        )
    }

    /**
     * The mapper takes the route factory, the string provider and the HTML formatter.
     */
    fun createAccountDetailsMapper(): AccountDetailsMapper {
        return AccountDetailsMapper(
            RouteModule.provideRouteFactory(),
            ResourcesModule.provideStringProvider(),
            HtmlFormatterModule.provideHtmlFormatter()
        )
    }

    /**
     * Pairs the network API with userProfileDao; UserProfileDtoMapper is passed as an object
     * rather than constructed.
     */
    fun createAccountDetailsRepository(): AccountDetailsRepository {
        return AccountDetailsRepository(
            NetworkApi.api,
            TdaRoomDatabaseManager.getInstance().getDatabase().userProfileDao(),
            UserProfileDtoMapper
        )
    }

    /**
     * The string provider is requested twice: once for the BookingCentricAccountHelper and once
     * for the mapper itself.
     */
    fun createBookingCentricGroupMapper(): BookingCentricGroupMapper {
        return BookingCentricGroupMapper(
            DateUtilsHolder.getDefault(),
            BookingCentricAccountHelper(
                DataUtilsModule.provideBookingUtils(),
                ResourcesModule.provideStringProvider()
            ),
            ResourcesModule.provideStringProvider(),
            PackageTypeMapper
        )
    }

    /**
     * An expression body, so every call builds a new mapper. The default date utils are requested
     * twice: once for the sortable and once for the mapper.
     */
    fun createBookingListMapper() = BookingListMapperImpl(
        WeblinkUtils(createExcursionBookingDeepLinkFormatterFactory()),
        ResourcesModule.provideStringProvider(),
        DateUtilsHolder.getDefault(),
        BookingGroupSortableImpl(DateUtilsHolder.getDefault())
    )

    /**
     * The constructor takes fifteen positional arguments, so their order must match it.
     * AuthManagerImpl is passed both wrapped in SessionUpdater and on its own as the last
     * argument. Only the interactor depends on marketResolver.
     */
    fun createBookingListPresenter(marketResolver: RuntimeMarketResolver): BookingListPresenter {
        return BookingListPresenter(
            createBookingListInteractor(marketResolver),
            AccountModule.createAccountAnalytics(),
            SchedulerModule.provideSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            BookingProviderModule.provideBookingProvider(),
            BookingEventsModule.bookingEventsPublisher(),
            SessionUpdater(AuthManagerImpl),
            createBookingListMapper(),
            RefreshDataHandler,
            ResourcesModule.provideStringProvider(),
            GroupCustomerAccountEventsModule.provideObserver(),
            createDialogParamsMapper(),
            SharedPreferencesModule.provideSelectedBookingPrefs(),
            AuthManagerImpl
        )
    }

    /**
     * The market resolver here comes from UtilsModule.createMarketResolver(), not from the
     * resolver passed to createBookingListPresenter.
     */
    fun createDialogParamsMapper() = DialogParamsMapper(
        ResourcesModule.provideStringProvider(),
        UtilsModule.createMarketResolver(),
        AuthManagerImpl
    )

    /**
     * Selected for GIGYA accounts. Unlike the other two interactors, it reads bookedExcursionsDao
     * directly instead of going through BookedExcursionsModule's repository.
     */
    fun createGroupCustomerAccountBookingInteractor() =
        GroupCustomerAccountBookingInteractor(
            AuthModule.provideGroupCustomerAccountBookingRepository(),
            TdaRoomDatabaseManager.getInstance().getDatabase().bookedExcursionsDao(),
            BookingProviderModule.provideBookingProvider(),
            GroupCustomerAccountBookingGroupMapper(
                DateUtilsHolder.getDefault(),
                ResourcesModule.provideStringProvider()
            ),
            BookingModule.createBookingDetailsRepository()
        )

    /**
     * This when is an expression with no else branch, so it compiles only while it covers every
     * AccountType value. Adding an account type forces a new branch here. All three branches must
     * return a BookingListInteractor.
     */
    fun createBookingListInteractor(marketResolver: RuntimeMarketResolver): BookingListInteractor =
        when (marketResolver.accountType) {
            AccountType.GIGYA -> createGroupCustomerAccountBookingInteractor()
            AccountType.USER_CENTRIC -> createUserCentricBookingInteractor()
            AccountType.BOOKING_CENTRIC -> createBookingCentricInteractor()
        }
}
