/*
 * Declares lookups of Braze, Gigya and API settings for a given environment number, plus a default
 * ApiConfig that takes no environment argument.
 */
package com.valraren.tda.data.network.api

import app.config.ApiConfig
import app.config.BrazeConfig
import com.valraren.authentication.model.params.AuthWrapperConfig

interface ApiConfigRepository {

    fun getBrazeConfig(environment: Int): BrazeConfig

    fun getGigyaConfig(environment: Int): AuthWrapperConfig

    fun getAwsApiConfig(environment: Int): ApiConfig

    fun getApiConfig(environment: Int): ApiConfig

    fun getDefaultApiConfig(): ApiConfig
}
