/*
 * Shared presenter logic for the manage-booking and manage-payments screens. It resolves which
 * booking to load, either from a reference passed in or from the currently selected booking, and
 * turns a missing one into an error Single. It shows payment items and the primary call-to-action
 * button, and opens the CTA target in an in-app browser page. Subclasses fetch and render their
 * own data, report failures through handleError, and react to item binding and CTA clicks through
 * the onItemShown and onCtaActioned hooks.
 */
package com.valraren.tda.components.managepaymentsbooking.presenters

import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.presenters.BaseCollapsingPresenter
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.PaymentItemUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.auth.isNotEmpty

import io.reactivex.Single

abstract class ManageBasePresenter<V : ManageBasePresenter.View>(
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val stringProvider: StringProvider,
    private val bookingProvider: BookingProvider,
    private val bookingReference: String?
) : BaseCollapsingPresenter<V>() {

    /**
     * Hides the button as well, so a CTA from an earlier successful load is not left on screen
     * beside the error message.
     */
    fun handleError(throwable: Throwable) {
        view.hideProgress()
        view.setButtonVisible(false)
        view.showNetworkError(throwable.networkErrorOrDefault())
    }

    /**
     * Only a PaymentItemUIModel does anything here; a null model or any other type falls through
     * the when with no effect. onItemShown runs after the item is handed to the view.
     */
    fun onModelBound(model: BaseViewModel?) {
        when (model) {
            is PaymentItemUIModel -> {
                view.showPaymentItem(model)
                onItemShown()
            }
        }
    }

    /**
     * The title is a translation key resolved through stringProvider, and a null action becomes an
     * empty string. onCtaActioned fires only after the page launch has been requested.
     */
    fun handleCtaClick(model: PrimaryButtonViewModel) {
        openLink(
            linkUrl = model.target,
            title = stringProvider.getTranslation(model.title),
            isSetCookie = false,
            body = model.body,
            action = model.action.orEmpty()
        )
        onCtaActioned()
    }

    fun showCta(cta: PrimaryButtonViewModel) {
        view.setButtonVisible(true)
        view.showPrimaryButton(cta)
    }

    private fun openLink(
        linkUrl: String,
        title: String,
        isSetCookie: Boolean,
        body: String?,
        action: String
    ) {
        routeFactory.launchIabPage(
            iabBuilder.buildIab(
                linkUrl,
                title,
                action,
                isSetCookie,
                body = body
            )
        )
    }

    /**
     * Example: a reference "ABC" gives BookingIdentifier("ABC", ""). A null or empty reference
     * falls back to the selected booking, or to an all-blank identifier when there is none.
     */
    protected fun buildBookingIdentifier(): Single<BookingIdentifier> {
        // A booking reference passed in takes precedence over the currently selected booking
        val bookingIdentifier: BookingIdentifier
        // isNullOrEmpty smart-casts bookingReference to non-null inside this branch.
        if (!bookingReference.isNullOrEmpty()) {
            bookingIdentifier = BookingIdentifier(bookingReference, "")
        } else {
            bookingIdentifier = bookingProvider.getSelectedBooking() ?: BookingIdentifier("", "")
        }
       // A blank identifier becomes an error Single, so the callers' flatMap never reaches the
       // interactor and the failure goes to their error handler.
       return if (bookingIdentifier.isNotEmpty()) {
           Single.just(bookingIdentifier)
        } else {
            Single.error(Throwable("Cannot display Hotel Details without a BookingIdentifier"))
        }
    }

    /**
     * No-op hook that subclasses may override.
     */
    open fun onItemShown() {}

    open fun onCtaActioned() {}

    interface View : BaseCollapsingPresenter.View {
        fun showPaymentItem(model: PaymentItemUIModel)
        fun setButtonVisible(show: Boolean)
        fun showPrimaryButton(model: PrimaryButtonViewModel)
    }
}
