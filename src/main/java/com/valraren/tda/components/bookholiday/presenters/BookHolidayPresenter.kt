/*
 * Drives the book-holiday screen: on first load it asks the interactor which search screen to
 * show, then either fetches contact-us data and shows it as inspiration tiles or asks the route
 * factory to launch the map. Every Rx subscription is added to the inherited compositeDisposable
 * so the base presenter can release it. Failures fall back to the inspiration path. A failed
 * screen lookup loads inspirations. A failed inspiration fetch shows the list built with no travel
 * agent and records a tap event with no link.
 */
package com.valraren.tda.components.bookholiday.presenters

import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.R
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.presenters.BaseBookingPresenter
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.bookholiday.enums.SearchScreen
import com.valraren.tda.components.bookholiday.interactors.BookHolidayInteractor
import com.valraren.tda.components.bookholiday.mappers.BookHolidayInspirationMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory

class BookHolidayPresenter(
    private val interactor: BookHolidayInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val inspirationMapper: BookHolidayInspirationMapper,
    private val routeFactory: RouteFactory,
    private val stringProvider: StringProvider,
    private val analytics: BookHolidayAnalytics
) : BaseBookingPresenter<BookHolidayPresenter.View>() {

    /**
     * Inspirational-screen analytics fire on subscribe, before the fetch completes. On success,
     * the response's data, which may be null, goes to populateInspiration.
     */
    private fun loadInspirations() {
        compositeDisposable.add(
            interactor.fetchContactUs()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { analytics.trackInspirationalScreen() }
                .subscribe({ this.populateInspiration(it.data) }, { showDefaultContent() })
        )
    }

    private fun handleScreenSearch(searchScreen: SearchScreen) {
        // Any value other than the two handled ones throws IllegalStateException from inside the
        // success callback.
        when (searchScreen) {
            SearchScreen.BOOK_HOLIDAY_INSPIRATION -> loadInspirations()
            SearchScreen.BOOK_HOLIDAY_TABS -> routeFactory.launchMap()
            else -> error("Unsupported search screen!")
        }
    }

    /**
     * When hasContentData is true, items are already on screen, so only the inspiration mode is
     * shown again and nothing is fetched.
     */
    fun fetchIfMissing(hasContentData: Boolean) {
        if (!hasContentData) {
            interactor.getSearchScreen()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { view.showProgress() }
                .subscribe({ this.handleScreenSearch(it) }, { loadInspirations() })
                .also { compositeDisposable.add(it) }
        } else {
            view.showInspirationMode(true)
        }
    }

    private fun populateInspiration(contactUs: ContactUs?) {
        val titleInspiration = stringProvider.getString(R.string.agency_inspiration_screen_heading)
        view.setToolbarTitle(titleInspiration)
        view.showInspirationMode(true)
        // A null contactUs gives the mapper a null travelAgent, and each tile tap reports its link
        // with true.
        val viewModels = inspirationMapper.buildInspirationList(
            contactUs?.travelAgent
        ) { link ->
            analytics.trackInspirationTap(link, true)
        }
        view.showItems(viewModels)
        view.hideProgress()
    }

    private fun showDefaultContent() {
        view.showInspirationMode(true)
        populateInspiration(null)
        analytics.trackInspirationTap(null, false)
    }

    interface View : BaseToolbarView {
        fun showInspirationMode(visible: Boolean)

        fun showItems(data: List<BaseViewModel>)
    }
}
