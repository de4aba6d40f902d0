/*
 * Supplies the Iab helpers: a fresh IabBuilder on each call, and the UrlHelperImpl object itself
 * as the shared UrlHelper.
 */
package com.valraren.tda.core.di.route

import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.core.routes.iab.UrlHelperImpl

/**
 * Provides the IabBuilder and UrlHelper instances.
 *
 */
object IabModule {

    @JvmStatic
    fun provideIabBuilder(): IabBuilder = IabBuilder()

    @JvmStatic
    fun provideUrlHelper(): UrlHelper = UrlHelperImpl
}
