/*
 * Creates ShortlistViewModel instances for the AndroidX ViewModelProvider. It combines the
 * repository, default toolbar title and shortlist type passed to the constructor with
 * collaborators fetched from static module providers at creation time. Each create call builds a
 * new view model, and the provider decides whether an existing instance is reused instead of
 * calling create.
 */
package com.valraren.tda.components.shortlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.recentlyviewed.shortlist.ShortlistRecentlyViewedModule
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import com.valraren.tda.components.shorturl.ShortUrlModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule

/**
 * Only these three constructor values vary between factory instances; every other dependency comes
 * from the module providers inside create.
 */
class ShortlistViewModelFactory(
    private val shortlistRepository: ShortlistRepository,
    private val defaultToolbarTitle: String,
    private val shortlistType: ShortlistType
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Accepts ShortlistViewModel or any supertype of it, because isAssignableFrom is checked from
     * the requested class toward ShortlistViewModel; every other class ends in the exception
     * below.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ShortlistViewModel::class.java)) {
            // The cast is unchecked but matches the request, since the requested class was just
            // checked to be assignable from ShortlistViewModel.
            @Suppress("UNCHECKED_CAST")
            return ShortlistViewModel(
                analytics = ShortlistModule.createShortlistAnalytics(),
                routeFactory = RouteModule.provideRouteFactory(),
                shortlistItemMapper = ShortlistModule.createItemMapper(),
                shortlistRepository = shortlistRepository,
                settingsRepository = SettingsModule.provideSettingsRepository(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                stringProvider = ResourcesModule.provideStringProvider(),
                urlHelper = IabModule.provideUrlHelper(),
                shortUrlRepository = ShortUrlModule.getRepository(),
                sharingUtils = SharingUtils(ContextProviderModule.provideContext(),
                    ResourcesModule.provideStringProvider()),
                shortlistNavigation = ShortlistModule.createNavigationBuilder(),
                defaultToolbarTitle = defaultToolbarTitle,
                shortlistType = shortlistType,
                shortlistRecentlyViewedManager = ShortlistRecentlyViewedModule.provideManager()
            ) as T
        }
        // Reached for any class that fails the check; the message names the requested class.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
