/*
 * Presents the destination detail tabs. loadContent fetches the tab map, shows progress when the
 * subscription starts, hands the result to the base class's showTabs and keeps the subscription
 * for disposal. Link taps open an in-app browser page, and tab selections are reported to
 * analytics. On stop, the booking identifier is looked up again so that a destination details
 * event can be sent with it.
 */
package com.valraren.tda.components.guides.presenters.destination

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.presenters.BaseHeaderTabsDetailPresenter
import com.valraren.tda.components.guides.analytics.GuidesAnalytics
import com.valraren.tda.components.guides.interactors.DestinationInteractor
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class DestinationPresenter(
    private val interactor: DestinationInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val reservationCode: String?,
    private val analytics: GuidesAnalytics
) : BaseHeaderTabsDetailPresenter<BaseHeaderTabsDetailPresenter.View>() {

    override fun loadContent() {
        interactor.fetchDestinationTabs(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe(::showTabs)
            .let { addDisposable(it) }
    }

    fun openLink(linkUrl: String, title: String) {
        routeFactory.launchIabPage(iabBuilder.buildIab(linkUrl, title))
    }

    fun trackSelection(
        selectedTabType: String,
        tabTitle: String
    ) {
        analytics.trackDestinationOverview(AnalyticNames.EVENT_DESTINATION, selectedTabType, tabTitle)
    }

    override fun onStop() {
        // The empty lambda is the error callback, so a failed identifier lookup sends no event.
        subscribeBookingIdentifier(interactor, reservationCode, schedulerProvider, {}, ::addDisposable) {
            analytics.trackDestinationDetails(it.toMap())
        }
    }

    override fun requiresLogin(): Boolean = true
}
