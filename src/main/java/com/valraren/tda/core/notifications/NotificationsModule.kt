/*
 * Builds a new AndroidNotificationsProvider on every call, wired to the context provider returned
 * by ContextProviderModule.provideContext.
 */
package com.valraren.tda.core.notifications

import com.valraren.tda.core.di.context.ContextProviderModule

object NotificationsModule {

    /**
     * Creates the Android notifications provider.
     */
    fun createNotificationsProvider() = AndroidNotificationsProvider(
        ContextProviderModule.provideContext()
    )
}
