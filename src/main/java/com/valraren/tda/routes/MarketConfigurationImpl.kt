/*
 * Maps MarketConfiguration onto MarketConfigFields: sign-in gets the booking-reference list,
 * sign-up the login screen, and recovery the full retrieve-booking list. booleanConfig turns on
 * flight check-in status and user-centric flags. Each read builds new objects.
 */
package com.valraren.tda.routes

import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.MarketBooleanConfig
import com.valraren.tda.core.routes.MarketConfiguration

class MarketConfigurationImpl(private val marketConfigurationFields: MarketConfigFields) : MarketConfiguration {
    override val signInFields: List<AuthField>
        get() = marketConfigurationFields.retrieveBookingReferenceFields

    override val signUpFields: List<AuthField>
        get() = marketConfigurationFields.loginScreenFields

    override val booleanConfig: MarketBooleanConfig
        get() = MarketBooleanConfig.MarketBooleanConfigBuilder().apply {
            setShowFlightCheckInStatus(true)
            setUserCentric(true)
        }.build()

    override val recoveryFields: List<AuthField>
        get() = marketConfigurationFields.retrieveBookingFields
}
