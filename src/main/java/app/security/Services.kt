/*
 * Exposes the push-notification and remote-config singletons through one object, returning the
 * same instance on every access.
 */
package app.security

import app.push.FirebasePushNotifications
import app.remoteconfig.FirebaseRemoteConfigUtils

object Services {

    val pushNotifications: FirebasePushNotifications
        get() = FirebasePushNotifications

    val storage: FirebaseRemoteConfigUtils
        get() = FirebaseRemoteConfigUtils
}
