/*
 * Exposes read-only device, build and API details for an app information screen, along with two
 * navigation actions and a feature-switch flag. The getters read from the config objects on every
 * access, so nothing is cached here. The switch LiveData holds no value until refreshFeatureSwitch
 * is called, so observers should trigger that refresh themselves.
 */
package com.valraren.tda.components.appinformation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.network.api.ApiConfigRepository

class AppInformationViewModel(private val tuiConfig: TuiConfig,
                              private val routeFactory: RouteFactory,
                              private val apiConfigRepository: ApiConfigRepository,
                              private val featureSwitches: FeatureSwitches
) : DisposableViewModel() {

    /**
     * Stays unset until refreshFeatureSwitch runs, so observers get nothing before the first
     * refresh.
     */
    private val featureSwitchState = MutableLiveData<Boolean>()

    /**
     * Nullable because the app config may hold no version.
     */
    val buildNumber: String?
        get() = tuiConfig.appConfig.appVersion

    /**
     * Joins the device's manufacturer and model with a space, e.g. "Google Pixel 7".
     */
    val versionLabel: String
        get() = "${tuiConfig.appConfig.deviceManufacturer} ${tuiConfig.appConfig.deviceModel}"

    /**
     * Asks the repository on each read, so it follows changes to the default configuration.
     */
    val apiEnvironment: String
        get() = apiConfigRepository.getDefaultApiConfig().endPoint

    /**
     * For example, a systemVersion of "14" gives "Android 14".
     */
    val osVersion: String
        get() = "Android " + tuiConfig.appConfig.systemVersion

    val debugMode: Boolean
        get() = tuiConfig.appConfig.isDebug

    fun getFeatureSwitchState(): LiveData<Boolean> = featureSwitchState

    /**
     * Launches the help-centre route through the route factory.
     */
    fun navigateToHome() {
        routeFactory.launchHelpCentre()
    }

    /**
     * Launches the open-source licences route.
     */
    fun navigateToAppSettings() {
        routeFactory.launchOpenSourceLicenses()
    }

    fun refreshFeatureSwitch() {
        // Uses setValue, so it must be called on the main thread.
        featureSwitchState.value = featureSwitches.isReportAppIssueEnabled()
    }

}
