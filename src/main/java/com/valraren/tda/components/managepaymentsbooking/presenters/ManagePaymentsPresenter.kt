/*
 * Loads the payment breakdown for a booking and renders it on a collapsing screen.
 * loadPaymentsData resolves the booking identifier, fetches the payments with its reference, maps
 * them through ManageMapper, and passes the UI model to handleResponse. Unlike the booking screen,
 * the item list comes straight from the model and the CTA is optional. It also overrides the base
 * hooks to track payment-item binding and CTA clicks.
 */
package com.valraren.tda.components.managepaymentsbooking.presenters

import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManagePaymentsUIModel
import com.valraren.tda.components.managepaymentsbooking.analytics.ManageAnalytics
import com.valraren.tda.components.managepaymentsbooking.interactors.ManagePaymentsInteractor
import com.valraren.tda.components.managepaymentsbooking.mappers.ManageMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingProvider

internal class ManagePaymentsPresenter constructor(
    private val interactor: ManagePaymentsInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    bookingReference: String?,
    private val bookingProvider: BookingProvider,
    private val stringProvider: StringProvider,
    private val mapper: ManageMapper,
    private val analytics: ManageAnalytics,
) :
    ManageBasePresenter<ManagePaymentsPresenter.View>(
        routeFactory,
        iabBuilder,
        stringProvider,
        bookingProvider,
        bookingReference
    ) {

    /**
     * Runs each time the base presenter binds a PaymentItemUIModel, so rebinding the same item
     * tracks it again.
     */
    override fun onItemShown() {
        analytics.trackPriceBreakdownCta()
    }

    /**
     * Runs after the CTA link launch has been requested.
     */
    override fun onCtaActioned() {
        analytics.trackMakePaymentCta()
    }

    /**
     * There is no subtitle here. When cta is null, showCta is skipped, so the button's visibility
     * stays as it was before this call.
     */
    fun handleResponse(viewModel: ManagePaymentsUIModel) {
        view.hideProgress()
        view.setTitle(stringProvider.getTranslation(viewModel.headerTitle))
        view.setCarouselImages(
            listOf(
                CarouselImageViewModel(
                    imageUrl = viewModel.headerImage
                )
            )
        )
        view.showItems(viewModel.paymentItemUIModels)
        viewModel.cta?.let {
            showCta(it)
        }
    }

    /**
     * The chain matches the booking screen's: an identifier error or a fetch failure goes to
     * handleError, and progress shows on subscribe.
     */
    fun loadPaymentsData() {
        val disposable = buildBookingIdentifier()
            .flatMap { bookingIdentifier ->
                interactor.fetchPayments(bookingIdentifier.bookingReference)
                    .map(this::toUiModel)
            }
            .scheduleSingleOn(appSchedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe(this::handleResponse, this::handleError)
        addDisposable(disposable)
    }

    /**
     * Delegates to ManageMapper.mapPayments.
     */
    private fun toUiModel(managePayment: ManagePaymentResponse): ManagePaymentsUIModel {
        return mapper.mapPayments(managePayment)
    }

    /**
     * Sends the "manage_payment" screen event each time the presenter stops.
     */
    override fun onStop() {
        analytics.trackScreen("manage_payment")
    }

    interface View : ManageBasePresenter.View {
        fun showItems(viewModels: List<BaseViewModel>)
    }
}
