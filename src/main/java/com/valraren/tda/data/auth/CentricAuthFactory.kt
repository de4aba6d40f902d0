package com.valraren.tda.data.auth

import app.auth.AuthProviderFactory
import app.auth.gigya2.JwtDecoder
import app.serialization.JsonUtils
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.rx.RetryPolicyModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.routes.MarketBooleanConfig
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.base.NetworkApi

/**
 * This is a Factory Dependency managing class that selects the centric type associated with
 * a [Session] or returns a stateless authentication of a Specified centric authentication type.
 */
class CentricAuthFactory(private val marketBooleanConfig: MarketBooleanConfig) {

    private val userCentricAuth: UserCentricAuth
        get() = userCentricAuthLazy.value
    /**
     * Each auth is built only on first access, so the network, retry and country singletons are
     * not touched until that auth type is needed.
     */
    private val userCentricAuthLazy = lazy {
        UserCentricAuth(
            NetworkApi.instance.getApi(),
            RetryPolicyModule.createDefaultPolicy(),
            CountryModule.countryProvider
        )
    }
    private val bookingCentricAuth: BookingCentricAuth
        get() = bookingCentricAuthLazy.value
    /**
     * Only the booking auth is given a ReAuthErrorHandler, which reads the error body and may
     * update the booking status.
     */
    private val bookingCentricAuthLazy = lazy {
        BookingCentricAuth(
            NetworkApi.instance.getApi(),
            RetryPolicyModule.createDefaultPolicy(),
            ReAuthErrorHandler(
                BookingModule.createBookingDetailsRepository(),
                JsonUtils,
                NetworkErrorModelDtoMapper
            )
        )
    }
    private val groupCustomerAccountCentricAuth: GroupCustomerAccountCentricAuth
        get() = groupCustomerAccountCentricAuthLazy.value
    private val groupCustomerAccountCentricAuthLazy = lazy {
        GroupCustomerAccountCentricAuth(
            authProvider = AuthProviderFactory.create(TdaBaseApplication.application),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            JwtDecoder()
        )
    }

    /**
     * Returns an auth instance based on the jwtToken of [session.groupCustomerAccountAuthInfo]
     * and the market configuration:
     * GroupCustomerAccountCentricAuth or a [BookingCentricAuth] or [UserCentricAuth]
     */
    fun selectAuth(session: Session): CentricAuth {
        return when {
            // Order matters: a non-blank group account token takes precedence over the market
            // setting, so even a user-centric market uses the group auth when such a token is
            // present.
            session.groupCustomerAccountAuthInfo?.hasValidToken() == true -> groupCustomerAccountCentricAuth
            marketBooleanConfig.isUserCentric -> userCentricAuth
            else -> bookingCentricAuth
        }
    }

    /**
     * selectAuthByAccountType returns an auth instance based on the passed [AccountType]
     */
    fun selectAuthByAccountType(accountType: AccountType): CentricAuth {
        // Exhaustive over AccountType, so a new enum value will not compile until it is mapped
        // here.
        return when (accountType) {
            AccountType.USER_CENTRIC -> userCentricAuth
            AccountType.BOOKING_CENTRIC -> bookingCentricAuth
            AccountType.GIGYA -> groupCustomerAccountCentricAuth
        }
    }
}
