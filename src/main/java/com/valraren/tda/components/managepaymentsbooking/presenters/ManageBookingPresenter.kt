/*
 * Loads the details of a single booking and renders them on a collapsing screen. loadBookingData
 * resolves the booking identifier, fetches the booking with its reference, maps the response
 * through ManageMapper, and passes the UI model to handleResponse. handleResponse fills the header
 * and a one-section list, then shows the CTA button. The view must be attached before loading,
 * because the chain shows progress on subscribe and later updates the view.
 */
package com.valraren.tda.components.managepaymentsbooking.presenters

import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManageBookingUIModel
import com.valraren.tda.components.managepaymentsbooking.analytics.ManageAnalytics
import com.valraren.tda.components.managepaymentsbooking.interactors.ManageBookingInteractor
import com.valraren.tda.components.managepaymentsbooking.mappers.ManageMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingProvider

class ManageBookingPresenter constructor(
    private val interactor: ManageBookingInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    bookingReference: String?,
    private val bookingProvider: BookingProvider,
    private val stringProvider: StringProvider,
    private val mapper: ManageMapper,
    private val analytics: ManageAnalytics,
) :
    ManageBasePresenter<ManageBookingPresenter.View>(
        routeFactory,
        iabBuilder,
        stringProvider,
        bookingProvider,
        bookingReference
    ) {

    /**
     * Header title and subtitle are translation keys. The carousel always gets exactly one image,
     * the header image, and the single section is wrapped in a one-element list. The CTA is built
     * on every call: its method becomes the button action, and the body's bookingNumber, or null
     * if there is no body, becomes the POST body.
     */
    fun handleResponse(viewModel: ManageBookingUIModel) {
        view.hideProgress()
        view.setTitle(stringProvider.getTranslation(viewModel.headerTitle))
        view.setSubtitle(stringProvider.getTranslation(viewModel.headerSubtitle))
        view.setCarouselImages(
            listOf(
                CarouselImageViewModel(
                    imageUrl = viewModel.headerImage
                )
            )
        )
        view.showItems(listOf(viewModel.sectionUIModel))
        val cta = viewModel.cta
        showCta(
            PrimaryButtonViewModel(
                title = cta.layout.title,
                target = cta.action.target,
                action = cta.action.method,
                body = cta.action.body?.bookingNumber
            )
        )
    }

    /**
     * Errors from an empty booking identifier, from the fetch, or from the mapper all reach
     * handleError, which hides progress and the button before showing the error. Progress appears
     * when the chain is subscribed, before any network result arrives.
     */
    fun loadBookingData() {
        val disposable = buildBookingIdentifier()
            .flatMap { bookingIdentifier ->
                interactor.fetchBooking(bookingIdentifier.bookingReference)
                    .map(this::toUiModel)
            }
            .scheduleSingleOn(appSchedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe(this::handleResponse, this::handleError)
        // The disposable is added to the presenter's disposables so the request can be disposed along with the
        // others.
        addDisposable(disposable)
    }

    /**
     * Delegates to ManageMapper.mapBooking.
     */
    private fun toUiModel(manageResponse: ManageBookingResponse): ManageBookingUIModel {
        return mapper.mapBooking(manageResponse)
    }

    /**
     * Sends the "manage_booking" screen event each time the presenter stops.
     */
    override fun onStop() {
        analytics.trackScreen("manage_booking")
    }

    interface View : ManageBasePresenter.View {
        fun showItems(viewModels: List<BaseViewModel>)
    }
}
