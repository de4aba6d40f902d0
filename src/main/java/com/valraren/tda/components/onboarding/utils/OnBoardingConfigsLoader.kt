/*
 * Reads an onboarding config file from the app's assets and parses it into OnBoardingConfigs,
 * returning null instead of throwing for the common failure cases.
 */
package com.valraren.tda.components.onboarding.utils

import android.content.Context
import app.serialization.JsonUtils
import app.system.Logger
import com.valraren.network.models.response.onboarding.OnBoardingConfigs
import java.io.FileNotFoundException

/**
 * Load onboarding json configs from asset
 */
class OnBoardingConfigsLoader(
    private val context: Context,
    private val logUtils: Logger,
) {
    /**
     * Gives null for a null name, a missing asset or an IllegalStateException. Both caught cases
     * log the same not-found message, and any other exception reaches the caller.
     */
    fun loadConfigs(configFileName: String?): OnBoardingConfigs? {
        if (configFileName == null) return null

        var onBoardingConfigs: OnBoardingConfigs? = null

        try {
            val stream = context.assets.open(configFileName)
            onBoardingConfigs = JsonUtils.readValue(stream, OnBoardingConfigs::class.java)
        } catch (exc: FileNotFoundException) {
            logUtils.log(this::class.java.simpleName, "$configFileName config file not found")
        } catch (exc: IllegalStateException) {
            logUtils.log(this::class.java.simpleName, "$configFileName config file not found")
        }
        return onBoardingConfigs
    }
}
