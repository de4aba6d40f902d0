/*
 * Declares a market's sign-in, sign-up and recovery field lists plus its flags.
 */
package com.valraren.tda.core.routes

interface MarketConfiguration {
    val signInFields: List<AuthField>
    val signUpFields: List<AuthField>
    val booleanConfig: MarketBooleanConfig
    val recoveryFields: List<AuthField>
}
