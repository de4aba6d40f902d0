/*
 * Bundle of app, device and session values plus the two API configurations. Locale, device id and
 * the two session identifiers are var so they can be updated after construction.
 */
package com.valraren.tda.data.network

import app.config.ApiConfig

data class HeaderConfig(
    val appName: String = "",
    val appVersion: String = "",
    var appLocale: String = "",
    val bucket: String = "",
    val deviceOs: String = "",
    var deviceId: String = "",
    val deviceSdk: String = "",
    val deviceModel: String = "",
    val deviceCategory: String = "",
    val deviceScreenHeight: String = "",
    val deviceScreenWidth: String = "",
    val deviceScreenDensity: String = "",
    val apiConfig: ApiConfig,
    val awsApiConfig: ApiConfig,
    var appMcvid: String = "",
    var atSessionId: String = ""
)
