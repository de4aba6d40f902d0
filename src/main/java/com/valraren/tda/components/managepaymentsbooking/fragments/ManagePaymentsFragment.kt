/*
 * Drives the manage-payments screen for one booking by loading its payment data through a
 * presenter and rendering what comes back. The view is created, then it asks the presenter to load
 * payments data, and both retry hooks ask for the same load again. The presenter responds through
 * the View interface to set the item list, the primary button and whether the button container is
 * shown. `createPresenter` wires the presenter with its interactor, repository, schedulers,
 * routing, string provider, mapper and analytics.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.managepaymentsbooking.ManageResponseModule
import com.valraren.tda.components.managepaymentsbooking.analytics.ManageAnalytics
import com.valraren.tda.components.managepaymentsbooking.interactors.ManagePaymentsInteractor
import com.valraren.tda.components.managepaymentsbooking.presenters.ManagePaymentsPresenter
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule

internal class ManagePaymentsFragment : ManageBaseFragment<ManagePaymentsPresenter.View, ManagePaymentsPresenter>(), ManagePaymentsPresenter.View {

    companion object {
        /**
         * Stores the reference in the arguments under the key "bookingReference", even when it is
         * null, and returns the instance typed as a plain `Fragment`.
         */
        fun newInstance(bookingRef: String?): Fragment {
            val fragment = ManagePaymentsFragment()
            fragment.arguments = Bundle().apply {
                putString("bookingReference", bookingRef)
            }
            return fragment
        }
    }

    /**
     * Returns the fragment itself, so `createFragmentView` can pass it to the presenter as its
     * View.
     */
    fun asFragment() = this

    /**
     * The prefix is read from a string resource on every access rather than cached.
     */
    override val automationKeyPrefix: String
        get() = stringProvider.getString(R.string.manage_payments_automation_prefix)

    /**
     * Toggles the whole CTA container, so the primary button and anything else inside it appear or
     * disappear together.
     */
    override fun setButtonVisible(isVisible: Boolean) {
        binding.ctaContainer.toggleVisibility(isVisible)
    }

    override fun showPrimaryButton(viewModel: PrimaryButtonViewModel) {
        binding.primaryButton.primaryButton.apply {
            // The label goes through Sydalio, and the click passes the whole view model so its
            // url, method and data reach the listener.
            Sydalio.setTextValue(this, stringProvider.getTranslation(viewModel.title))
            setOnClickListener { itemListener.onPrimaryButtonClick(viewModel) }
        }
    }

    /**
     * The title is set and `onRefresh` runs before the adapter's items are replaced. Padding is
     * adjusted only after the new items are in place. If the adapter is null, the safe call skips
     * `setItems` and the items are not shown.
     */
    override fun showItems(items: List<BaseViewModel>) {
        setTitle(stringProvider.getString(R.string.menu_label_manage_payment_title))
        onRefresh()
        adapter?.setItems(items)
        adjustContainerPadding()
    }

    /**
     * Each call builds a new presenter with a fresh interactor, scheduler provider and
     * `ManageAnalytics`, and passes the `bookingReference` held by the fragment.
     */
    override fun createPresenter() =
        ManagePaymentsPresenter(
            ManagePaymentsInteractor(
                ManageResponseModule.provideManagePaymentsRepository()
            ),
            AppSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            bookingReference,
            BookingProviderModule.provideBookingProvider(),
            ResourcesModule.provideStringProvider(),
            ManageResponseModule.provideManageMapper(),
            ManageAnalytics()
        )

    override fun createFragmentView(): ManagePaymentsPresenter.View = asFragment()

    override fun onRetryAfterError() {
        presenter.loadPaymentsData()
    }

    /**
     * The first load starts only after the base class has finished setting up the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadPaymentsData()
    }

    /**
     * This retry hook and `onRetryAfterError` both repeat the same full payments load.
     */
    override fun onRetryClicked() {
        presenter.loadPaymentsData()
    }
}
