/*
 * Reads client settings from string resources. Each per-environment array is indexed by the
 * environment number, while single strings are shared by every environment. Every config getter
 * stores the environment through selectEnvironment, so the last config requested decides the
 * stored value. Certificate pins come from the remote config reader rather than from resources.
 */
package com.valraren.tda.data.network.api

import app.config.ApiConfig
import app.config.BrazeConfig
import app.remoteconfig.RemoteConfigReader
import app.security.Certificate
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.Preferences

class ApiConfigRepositoryImpl(
    private val stringProvider: StringProvider,
    private val preferences: Preferences,
    private val firebaseUtils: RemoteConfigReader
): ApiConfigRepository {

    override fun getBrazeConfig(environment: Int): BrazeConfig {
        // The environment is stored before the array lookup, so an out-of-range environment is
        // still saved even though the lookup then throws.
        selectEnvironment(environment)
        return BrazeConfig(
            stringProvider.getStringArray(R.array.braze_api_key)[environment]
        )
    }

    override fun getGigyaConfig(environment: Int): AuthWrapperConfig {
        selectEnvironment(environment)
        return AuthWrapperConfig(
            stringProvider.getStringArray(R.array.gigya_api_key)[environment],
            stringProvider.getString(R.string.gigya_api_domain),
            stringProvider.getString(R.string.facebook_app_id)
        )
    }

    override fun getAwsApiConfig(environment: Int): ApiConfig {
        val endpoints = stringProvider.getStringArray(R.array.aws_server_end_point)
        val apiKeys = stringProvider.getStringArray(R.array.aws_api_key)
        val apiSecrets = stringProvider.getStringArray(R.array.api_secret)
        // An environment outside the arrays' bounds throws ArrayIndexOutOfBoundsException here,
        // before selectEnvironment runs, so nothing is stored for it.
        return createApiConfig(environment, endpoints[environment], apiKeys[environment], apiSecrets[environment])
    }

    override fun getApiConfig(environment: Int): ApiConfig {
        val endpoints = stringProvider.getStringArray(R.array.server_end_point)
        val apiKeys = stringProvider.getStringArray(R.array.api_key)
        val apiSecrets = stringProvider.getStringArray(R.array.api_secret)
        return createApiConfig(environment, endpoints[environment], apiKeys[environment], apiSecrets[environment])
    }

    /**
     * The environment index is whatever preferences.getLaunchCount() returns; for example, 1
     * selects the second entry of each array.
     */
    override fun getDefaultApiConfig(): ApiConfig = getApiConfig(preferences.getLaunchCount())

    fun selectEnvironment(environment: Int) {
        preferences.setVersionCode(environment);
    }

    private fun createApiConfig(environment: Int, endpoint: String, apiKey: String, apiSecret: String): ApiConfig {
        selectEnvironment(environment)
        return ApiConfig(endpoint, apiKey, apiSecret, environment)
    }

    fun getCertificatePins(): List<Certificate> = firebaseUtils.certificates
}
