/*
 * Presenter for the hotel detail screen, which has a header and tabs. It loads the tab content for
 * the reservation and current item, and the screen requires login. It routes link, contact and
 * guide taps either to in-app browser pages or to targets, and records an analytics event for
 * each. Excursion guides launch their target directly. Every other guide opens an in-app browser
 * page that carries its headers and layout style. When the screen stops, the hotel-details event
 * is sent.
 */
package com.valraren.tda.components.hotel.presenters

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.presenters.BaseHeaderTabsDetailPresenter
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.analytics.GuidesAnalytics
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.components.hotel.analytics.HotelAnalytics
import com.valraren.tda.components.hotel.interactors.HotelInteractor
import com.valraren.tda.components.hotel.viewmodels.HotelContactDetailsViewModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class HotelPresenter(
    private val interactor: HotelInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val reservationCode: String?,
    private val guideAnalytics: GuidesAnalytics,
    private val hotelAnalytics: HotelAnalytics,
): BaseHeaderTabsDetailPresenter<BaseHeaderTabsDetailPresenter.View>() {

    /**
     * The progress indicator is shown here and the loaded tabs go to showTabs.
     */
    override fun loadContent() {
        // itemId comes from the base presenter. The subscription is kept in disposables, and the
        // loaded content is passed to showTabs.
        disposables.add(
            interactor.loadTabContentByReservation(reservationCode, itemId)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { view.showProgress() }
                .subscribe(::showTabs)
        )
    }
    override fun requiresLogin(): Boolean = true

    fun trackHotelName(hotelName: String) {
        // Records the check-in call-to-action event with the hotel name.
        hotelAnalytics.trackCheckInCta(hotelName)
    }

    /**
     * The hotel-details event is sent with the current credentials every time the screen stops, not
     * just once.
     */
    override fun onStop() {
        hotelAnalytics.trackHotelDetails(credentials)
    }

    fun onLinkClicked(url: String) {
        // The event is recorded before the page opens. The page opens with an empty title.
        hotelAnalytics.trackSelectYourRoom()
        openUrl(url)
    }

    fun onContactClicked(hotelContactDetailsViewModel: HotelContactDetailsViewModel?) {
        // A null model does nothing and records no analytics.
        hotelContactDetailsViewModel?.let {
            hotelAnalytics.trackContactDetails()
            openUrlWithTitle(it.target, it.title)
        }
    }

    fun onGuideClicked(model: DestinationMasterListItemUIViewModel) {
        // A null target skips both the navigation and the analytics.
        model.target?.let {
            if (model.type == GuidesEnumTypes.EXCURSION.guideTypeId) {
                routeFactory.launchTarget(it)
            } else {
                routeFactory.launchIabPage(
                    iabBuilder.buildIab(
                        it,
                        model.title,
                        headers = model.headers,
                        style = model.layoutStyle
                    )
                )
            }
            // Analytics are sent after navigation. Any type not listed is passed through unchanged
            // to trackHotelGuide.
            when (model.type) {
                GuidesEnumTypes.EXCURSION.guideTypeId ->
                    guideAnalytics.trackGuidesExcursion()
                GuidesEnumTypes.MEET_THE_TEAM.guideTypeId ->
                    guideAnalytics.trackMeetTheTeam()
                GuidesEnumTypes.GOOGLE_PLACES.guideTypeId ->
                    guideAnalytics.trackGoogleMaps()
                else ->
                    guideAnalytics.trackHotelGuide(model.type)
            }
        }
    }

    fun openUrl(linkUrl: String) {
        // Opens with an empty title.
        openUrlWithTitle(linkUrl,"")
    }

    fun openUrlWithTitle(linkUrl: String, title: String) {
        routeFactory.launchIabPage(
            iabBuilder.buildIab(
                linkUrl,
                title
            )
        )
    }

    fun trackTabSelected(tabTag: Int) {
        // Every tab sends the same event name, and the tab tag is what tells the tabs apart.
        hotelAnalytics.trackTabSelection(AnalyticNames.EVENT_ACCOMMODATION_FACILITIES, tabTag)
    }
}
