package com.valraren.tda.testing

import com.valraren.tda.core.TdaBaseApplication

/**
 * The app's base application for tests that need TdaBaseApplication.application (the app-wide
 * modules reach the context through it); starts nothing else.
 */
class TestApplication : TdaBaseApplication() {
    override fun initDependencies() = Unit
    override fun initComponents() = Unit
}
