package com.valraren.tda.data.storage.cache

import android.annotation.SuppressLint

import java.util.Date

interface Preferences {

    var expiryDate: Date?
    var sessionToken: String?

    val rememberMe: Boolean?

    var launchCount: Int
    var versionCode: Int

    val isLoggedIn: Boolean
    fun setLocale(locale: String)

    fun setDarkMode(enable: Boolean?)
    fun setNotificationsEnabled(enable: Boolean)

    fun setRefreshToken(token: String?)

    fun clearSession()

    @SuppressLint("CommitPrefEdits")
    fun clear()

    fun getDeviceId(): String

    /**
     * True only while launchCount is exactly 1, so the counter must be updated before this is
     * read.
     */
    val isFirstLaunch
        get() = launchCount == 1
}
