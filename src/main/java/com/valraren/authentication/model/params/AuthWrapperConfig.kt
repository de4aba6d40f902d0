/*
 * Holds three string settings: an API key, an API domain and an app id.
 */
package com.valraren.authentication.model.params

data class AuthWrapperConfig(
    val gigyaApiKey: String,
    val gigyaApiDomain: String,
    val facebookAppId: String
)
