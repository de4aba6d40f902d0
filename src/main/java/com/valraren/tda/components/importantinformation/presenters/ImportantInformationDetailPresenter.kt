/*
 * Drives the detail screen. loadDetails asks the interactor for mapped country data plus the
 * booking identifier, shows progress once the subscription starts, and adds the subscription to
 * the presenter's disposables. On success, the screen is tracked first. Then the collapsing header
 * gets its title, subtitle and carousel images, and the country view models are shown. On failure,
 * progress is hidden and the error goes through networkErrorOrDefault to handleError. openLink is
 * independent: it builds an Iab for the URL and launches it through the route factory.
 */
package com.valraren.tda.components.importantinformation.presenters

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.presenters.BaseCollapsingPresenter
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.analytics.ImportantInfoAnalytics
import com.valraren.tda.components.importantinformation.interactors.ImportantInformationDetailInteractor
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier

class ImportantInformationDetailPresenter(
    private val interactor: ImportantInformationDetailInteractor,
    private val scheduleProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val reservationCode: String?,
    private val stringProvider: StringProvider,
    private val importantInfoAnalytics: ImportantInfoAnalytics
) : BaseCollapsingPresenter<ImportantInformationDetailPresenter.View>() {

    interface View : BaseCollapsingPresenter.View {
        fun showViewModels(baseViewModels: List<BaseViewModel>)
    }

    fun loadDetails(countryId: String) {
        // reservationCode is fixed at construction, so repeated calls load the same booking and
        // differ only by countryId. Each call adds a new disposable.
        interactor.loadImportantInformation(reservationCode, countryId)
            .scheduleSingleOn(scheduleProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe(::handleResponse, ::handleError)
            .let { addDisposable(it) }
    }

    private fun handleError(throwable: Throwable?) {
        view.hideProgress()
        handleError(throwable?.networkErrorOrDefault())
    }

    private fun handleResponse(pair: Pair<ImportantDetailsMappedData, BookingIdentifier>) {
        val (data, bookingIdentifier) = pair
        // Tracking uses the identifier returned with the data, not the constructor's possibly null
        // reservation code.
        importantInfoAnalytics.trackDetail(bookingIdentifier.toMap())
        val detailView = view
        detailView.hideProgress()
        // The title is the translated country name held in subTitle; the subtitle is the header
        // label of titleId.
        detailView.setTitle(stringProvider.getString(data.subTitle))
        detailView.setSubtitle(stringProvider.getString(data.titleId))
        detailView.setCarouselImages(data.backgroundImages)
        detailView.showViewModels(data.country)
    }

    fun openLink(linkUrl: String) {
        val iab = iabBuilder.buildIab(linkUrl, "")
        routeFactory.launchIabPage(iab)
    }
}
