package app.security

import app.push.FirebasePushNotifications
import app.remoteconfig.FirebaseRemoteConfigUtils

object Services {

    /**
     * Each getter returns the same object singleton on every access; callers reach them as
     * properties, as getX() and through instance.
     */
    @get:JvmName("pushNotificationsValue")
    val pushNotifications: FirebasePushNotifications
        get() = FirebasePushNotifications

    @get:JvmName("storageValue")
    val storage: FirebaseRemoteConfigUtils
        get() = FirebaseRemoteConfigUtils

    val remoteConfigUtils: FirebaseRemoteConfigUtils
        get() = FirebaseRemoteConfigUtils

    @get:JvmName("instanceValue")
    val instance: Services
        get() = this

    fun getPushNotifications(): FirebasePushNotifications = pushNotifications

    fun getStorage(): FirebaseRemoteConfigUtils = storage
}
