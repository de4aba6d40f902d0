package com.valraren.tda.core.routes

/**
 * Supplies the sign-in, sign-up and recovery field lists and the boolean flags.
 */
interface MarketConfiguration {
    fun getSignInFields(): List<AuthField>
    fun getSignUpFields(): List<AuthField>
    fun getBooleanConfig(): MarketBooleanConfig
    fun getRecoveryFields(): List<AuthField>
}
