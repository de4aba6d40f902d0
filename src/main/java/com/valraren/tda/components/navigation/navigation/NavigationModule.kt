/*
 * Wires the navigation component by hand: each function builds a fresh object and pulls its
 * dependencies from other modules' factory functions or singletons. createNavigation joins the
 * caller's view and fragment-manager handler with a new tab manager, a new FragmentCreator and a
 * string provider. createDeepLinkHandler pairs the same kind of view with booking lookups, a
 * booking details repository and a permission handler built over the preference helper. The object
 * keeps no state of its own, so every call rebuilds the parts constructed here.
 */
package com.valraren.tda.components.navigation.navigation

import android.net.Uri
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.navigation.analytics.NavigationAnalytics
import com.valraren.tda.components.navigation.extra.ExtrasProvider
import com.valraren.tda.components.navigation.navigation.tab.NavigationTabModule
import com.valraren.tda.core.c2d.DeepLinkAnalytics
import com.valraren.tda.core.c2d.DeepLinkHandler
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

object NavigationModule {

    /**
     * Internal to the compilation module; each call gets its own tab manager, because
     * NavigationTabModule constructs a new one every time.
     */
    internal fun createNavigation(
        navigationView: NavigationView,
        fragmentManagerNavigationHandler: FragmentManagerNavigationHandler
    ): Navigation =
        Navigation(
            navigationView,
            fragmentManagerNavigationHandler,
            NavigationTabModule.createTabManager(),
            createFragmentCreator(),
            ResourcesModule.provideStringProvider()
        )

    fun createFragmentCreator(): FragmentCreator {
        return FragmentCreator(
            ResourcesModule.provideStringProvider(),
            AuthManagerImpl.instance,
            UtilsModule.createMarketResolver(),
            IabModule.provideUrlHelper(),
            ExtrasProvider,
            SharedPreferencesModule.provideSelectedBookingPrefs()
        )
    }

    /**
     * Both callbacks may be null and are handed on unchanged, so DynamicLinkHandler decides what a
     * missing callback means.
     */
    fun createDynamicLinkHandler(
        onLinkRecognized: ((link: Uri) -> Boolean)?,
        onLinkUnrecognized: ((link: Uri) -> Unit)?
    ): DynamicLinkHandler = DynamicLinkHandler(onLinkRecognized, onLinkUnrecognized)

    fun createDeepLinkHandler(navigationView: NavigationView): DeepLinkHandler = DeepLinkHandler(
        DeepLinkAnalytics(),
        BookingProviderModule.provideBookingProvider(),
        BookingProviderModule.provideUserSelectedBookingProvider(),
        AccountDetailsModule.createBookingDetailsRepository(),
        navigationView,
        ResourcesModule.provideStringProvider(),
        PermissionHandler(
            SharedPreferencesModule.providePreferenceHelper()
        )
    )

    fun createNavigationAnalytics(): NavigationAnalytics = NavigationAnalytics()
}
