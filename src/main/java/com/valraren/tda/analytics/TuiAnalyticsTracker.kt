/*
 * Forwards screen views and events to Adobe Mobile and Firebase Analytics, and can also create a
 * Google Analytics tracker to store its client id in the app config. Adobe is used only when the
 * app resources define an "adobe_app_schema" string: that lookup drives isEnabled, and init
 * creates the Adobe Config only in that case. Screen calls first record the current screen name,
 * and every Firebase bundle built here carries it, so sendScreen should run before trackEvent for
 * events to carry the right screen. A screen view goes to Adobe as a state path built from the
 * schema prefix and a path key, then user properties and a "screen_view" event go to Firebase.
 */
package com.valraren.tda.analytics

import android.os.Bundle
import app.system.DependencyLocator
import app.system.Logger
import app.core.system.providers.ContextProvider
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.sydalio.android.Sydalio
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.FirebaseModule
import java.io.IOException

/**
 * Class to manage the interactions with the tracking library.
 * Any event that needs to be sent from the application will be done by using a method
 * from this class.
 */
class TuiAnalyticsTracker(private val contextProvider: ContextProvider) : AnalyticsTracker {

    private val logger: Logger by lazy { DependencyLocator.logger }
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseModule.provideFirebaseAnalytics()

    /**
     * getIdentifier returns 0 when no such string resource exists, and 0 turns Adobe tracking off
     * through isEnabled.
     */
    private val adobeAppSchemaResId =
        contextProvider.getLatestContext().resources.getIdentifier("adobe_app_schema", "string", contextProvider.getLatestContext().packageName)

    private var adobeConfig: Config? = null

    private var currentScreenName = ""

    /**
     * loadAdobeConfig and setLogging check adobeConfig for null, so they do nothing when Adobe is
     * disabled.
     */
    init {
        if (isEnabled) {
            adobeConfig = Config()
            Config.setContext(contextProvider.getLatestContext())
        }
    }

    override val isEnabled: Boolean
        get() = adobeAppSchemaResId != 0

    override fun sendScreen(screenName: String, trackedUserProperties: TrackedUserProperties, path: String) {
        // Stored before sending so that later Firebase bundles from trackEvent and
        // sendUserProperties carry this name.
        currentScreenName = screenName

        sendAdobeScreen(screenName, trackedUserProperties, path)
        sendUserProperties(trackedUserProperties)
    }

    override fun sendScreenView(screenName: String) {
        // Uses empty properties and passes the screen name as the path key, so unless the name
        // equals one of the keys in buildScreenPath, the Adobe path falls into the managemybooking
        // branch.
        val assist = TrackedUserProperties
            .Builder(contextProvider.getLatestContext(), HashMap())
            .build()
        sendScreen(screenName, assist, screenName)
    }

    /**
     * Goes only to Adobe, unlike trackEvent, and is dropped when isEnabled is false.
     */
    override fun trackAdobeEvent(event: String?, data: Map<String, Any?>?) {
        if (isEnabled) {
            Analytics.trackAction(event, data)
        }
    }

    override fun setUserProperty(userProperty: String, value: Any) {
        firebaseAnalytics.setUserProperty(userProperty, value.toString())
    }

    /**
     * With a null event name the bundle is still built but nothing is logged.
     */
    override fun trackEvent(event: String?, data: Map<String, Any?>?) {
        val bundle = data.toBundle()
        event?.run { firebaseAnalytics.logEvent(this, bundle) }
    }

    /**
     * Replaces Adobe's configuration with an asset file; an IOException from opening the asset is
     * logged and not rethrown.
     */
    fun loadAdobeConfig(configName: String) {
        adobeConfig?.run {
            try {
                contextProvider.getLatestContext().run {
                    Config.overrideConfigStream(
                        resources.assets.open(configName)
                    )
                }
            } catch (e: IOException) {
                logger.log(TAG, "Adobe custom config load failed")
            }
        }
    }

    /**
     * Only Boolean, String, Int and Long values are copied, and nulls and other types are skipped:
     * mapOf("a" to 1, "b" to 2.5) yields only a=1 plus screen_name.
     */
    fun Map<String, Any?>?.toBundle(): Bundle {
        val bundle = Bundle()
        this?.run {
            entries.map {
                when (it.value) {
                    is Boolean -> bundle.putBoolean(it.key, it.value as Boolean)
                    is String -> bundle.putString(it.key, it.value as String)
                    is Int -> bundle.putInt(it.key, it.value as Int)
                    is Long -> bundle.putLong(it.key, it.value as Long)
                }
            }
        }
        // Written after the map entries, so it overwrites any "screen_name" key passed in data.
        bundle.putString("screen_name", currentScreenName)
        return bundle
    }

    fun buildScreenPath(screenName: String, path: String): String {
        val schemaPrefix = Sydalio.getText(contextProvider.getLatestContext(), adobeAppSchemaResId)
        // With screen "home", path "book_a_holiday" gives prefix + "browse:home", "start_screen"
        // gives prefix + "home", and any unknown path gives prefix + "managemybooking:home".
        return when (path) {
            "guide-online:" -> schemaPrefix + "guide-online:" + screenName
            "start_screen" -> schemaPrefix + screenName
            "book_a_holiday" -> schemaPrefix + "browse:" + screenName
            "browse:flight-only:" -> schemaPrefix + "browse:flight-only:" + screenName
            "browse:holiday:" -> schemaPrefix + "browse:holiday:" + screenName
            "excursions:" -> schemaPrefix + "excursions:" + screenName
            else -> schemaPrefix + "managemybooking:" + screenName
        }
    }

    fun setMobileDataListener() {
        // Only the lifecycle and the two acquisition events are logged; every other event is
        // ignored.
        Config.registerAdobeDataCallback { mobileDataEvent, _ ->
            when (mobileDataEvent) {
                Config.MobileDataEvent.MOBILE_EVENT_LIFECYCLE -> logger.log("ADBMobile", "call: " + Config.MobileDataEvent.MOBILE_EVENT_LIFECYCLE.name)
                Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_INSTALL -> logger.log("ADBMobile", "call: " + Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_INSTALL.name)
                Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_LAUNCH -> logger.log("ADBMobile", "call: " + Config.MobileDataEvent.MOBILE_EVENT_ACQUISITION_LAUNCH.name)
                else -> {
                }
            }
        }
    }

    fun setLogging(isLogging: Boolean) {
        if (adobeConfig != null) {
            Config.setDebugLogging(isLogging)
        }
    }

    fun setAppName(appName: String) {
        // no impl
    }

    fun setGoogleAnalyticsTracker(trackerId: String) {
        logger.log(TAG, "setGoogleAnalyticsTracker: $trackerId")
        val tracker = GoogleAnalytics.getInstance(contextProvider.getLatestContext()).newTracker(trackerId)
        this@TuiAnalyticsTracker.run {
            // "&cid" is the tracker's client id field, saved into the shared app config.
            val clientId = tracker["&cid"]
            TuiConfig.appConfig.analyticsClientId = clientId
        }
    }

    /**
     * buildScreenPath is reached only after this isEnabled check, so the schema resource id is
     * non-zero there.
     */
    fun sendAdobeScreen(screenName: String, trackedUserProperties: TrackedUserProperties, path: String) {
        if (isEnabled) {
            val fullPath = buildScreenPath(screenName, path)
            Analytics.trackState(fullPath, trackedUserProperties.evars)
        }
    }

    /**
     * A null props map skips every property, and a null value is sent as an empty string; the
     * screen_view event is logged either way.
     */
    fun sendUserProperties(trackedUserProperties: TrackedUserProperties) {
        trackedUserProperties
            .props?.entries?.forEach { (key, value) ->
                firebaseAnalytics.setUserProperty(key, value?.toString().orEmpty())
            }
        val bundle = Bundle()
        bundle.putString("screen_name", currentScreenName)
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    companion object {
        private val TAG = TuiAnalyticsTracker::class.java.simpleName
    }
}
