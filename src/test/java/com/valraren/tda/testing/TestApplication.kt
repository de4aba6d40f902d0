package com.valraren.tda.testing

import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.TuiConfig

/**
 * The app's base application for tests that need TdaBaseApplication.application (the app-wide
 * modules reach the context through it) and the market locale TdaApplication.setupLocale sets
 * (TuiConfig.localeConfig, read by the StringProvider); starts nothing else.
 */
class TestApplication : TdaBaseApplication() {
    override fun onCreate() {
        super.onCreate()
        TuiConfig.localeConfig = MarketLocaleConfig(this)
    }

    override fun initDependencies() = Unit
    override fun initComponents() = Unit
}
