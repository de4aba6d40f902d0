package com.valraren.tda.components.auth

import org.robolectric.RobolectricTestRunner
import java.util.Properties

/**
 * Runs a test class in the app as built for a Gigya market, TUI fly (src/tuitdatf/res, which Prep
 * builds into target/resources-tuitdatf.ap_ with R's resource ids): the same code, with that
 * market's resources instead of the build's own (tuitdamt).
 */
class GigyaMarket(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun getBuildSystemApiProperties(): Properties = Properties().apply {
        putAll(super.getBuildSystemApiProperties())
        setProperty("android_resource_apk", getProperty("android_resource_apk").replace("resources.ap_", "resources-tuitdatf.ap_"))
    }
}
