package com.valraren.tda.core.utils.braze

import app.core.system.providers.ContextProvider
import com.appboy.Appboy
import com.appboy.AppboyUser
import com.appboy.configuration.AppboyConfig
import com.appboy.models.outgoing.AppboyProperties

/**
 * Thin wrapper over the Braze SDK; each call goes through the appboy getter.
 */
class AppboyProvider(
    private val contextProvider: ContextProvider
) {

    /**
     * Use this when you want to change the user, configuring the service to notify Braze when there
     * is a new user.
     *
     * @param userId the user which you want to change to.
     */
    fun changeUser(userId: String) {
        appboy.changeUser(userId)
    }

    /**
     * Only the API key and the default notification channel name are set; everything else uses SDK
     * defaults.
     */
    fun configure(brazeApiKey: String) {
        val appboyConfig = AppboyConfig.Builder()

        appboyConfig.apply {
            setApiKey(brazeApiKey)
            setDefaultNotificationChannelName("IMPORTANCE_HIGH")
        }

        Appboy.configure(
        contextProvider.context,
            appboyConfig.build()
        )
    }

    /**
     * Gets the Braze SDK object.
     *
     * @return the active Braze instance.
     */
    val appboy: Appboy get() = Appboy.getInstance(contextProvider.context)

    /**
     * Gets the current Braze user.
     *
     * @return the current user, or null if there is none.
     */
    fun getCurrentUser() = appboy.currentUser

    /** Gets the device id. */
    fun getDeviceId(): String = appboy.deviceId

    /**
     * A null map is passed on as null properties; null values inside the map are passed to
     * addProperty unchanged.
     */
    fun logCustomEvent(eventName: String, properties: Map<String, String?>?) {
        val appboyProperties = properties?.let {
            AppboyProperties().apply {
                it.forEach { (key, value) ->
                    addProperty(key, value)
                }
            }

        }
        appboy.logCustomEvent(eventName, appboyProperties)
    }

    /**
     * Request an immediate data flush to the Braze backend.
     **/
    fun requestImmediateDataFlush() {
        appboy.requestImmediateDataFlush()
    }

    fun setCustomUserAttribute(key: String, value: String?) {
        // Does nothing when there is no current user.
        getCurrentUser()?.setCustomUserAttribute(key, value)
    }

    fun setGoogleAdvertisingId(id: String, isLimitAdTrackingEnabled: Boolean) {
        appboy.setGoogleAdvertisingId(id, isLimitAdTrackingEnabled)
    }

    fun unsetCustomUserAttribute(key: String) {
        // Does nothing when there is no current user.
        getCurrentUser()?.unsetCustomUserAttribute(key)
    }
}
