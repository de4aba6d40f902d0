package com.valraren.tda.data.storage

import com.valraren.tda.core.TdaBaseApplication

/**
 * The storage modules reach the app through TdaBaseApplication.application; the app's own
 * TdaApplication (with everything it starts) is not needed for them.
 */
class StorageTestApplication : TdaBaseApplication() {
    override fun initDependencies() = Unit
    override fun initComponents() = Unit
}
