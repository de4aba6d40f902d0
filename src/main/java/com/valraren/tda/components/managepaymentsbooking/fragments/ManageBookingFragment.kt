/*
 * Concrete booking screen built on ManageBaseFragment: it builds its presenter from
 * module-provided dependencies and the booking reference in its arguments, asks it to load data
 * once the view exists, and renders what comes back. showItems sets the title, fills the adapter
 * and then pads the list for the CTA area, and setButtonVisible shows or hides that area. Both
 * retry hooks load the data again.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.managepaymentsbooking.ManageResponseModule
import com.valraren.tda.components.managepaymentsbooking.analytics.ManageAnalytics
import com.valraren.tda.components.managepaymentsbooking.interactors.ManageBookingInteractor
import com.valraren.tda.components.managepaymentsbooking.presenters.ManageBookingPresenter
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule

class ManageBookingFragment : ManageBaseFragment<ManageBookingPresenter.View, ManageBookingPresenter>(),
    ManageBookingPresenter.View {

    override val automationKeyPrefix: String get() =
        stringProvider.getString(R.string.manage_booking_automation_prefix)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super has configured the RecyclerView, so the adapter is in place before
        // any items arrive.
        presenter.loadBookingData()
    }

    override fun showItems(viewModels: List<BaseViewModel>) {
        setTitle(stringProvider.getString(R.string.menu_label_manage_booking_title))
        onRefresh()
        adapter?.setItems(viewModels)
        // Called after setItems so the padding is worked out on the next layout pass, once the new
        // items are in place.
        adjustContainerPadding()
    }

    override fun setButtonVisible(isVisible: Boolean) {
        binding.ctaContainer.toggleVisibility(isVisible)
    }

    override fun showPrimaryButton(model: PrimaryButtonViewModel) {
        Sydalio.setTextValue(binding.primaryButton.primaryButton, stringProvider.getText(model.title))
        binding.primaryButton.primaryButton.setOnClickListener { itemListener.onPrimaryButtonClick(model) }
    }

    override fun createFragmentView(): ManageBookingFragment = this

    override fun onRetryAfterError() {
        presenter.loadBookingData()
    }

    override fun onRetryClicked() {
        presenter.loadBookingData()
    }

    /**
     * bookingReference is read from the arguments here, so they must be set (as newInstance does)
     * before the presenter is created; a null reference is passed on unchanged.
     */
    override fun createPresenter(): ManageBookingPresenter {
        return ManageBookingPresenter(
            ManageBookingInteractor(ManageResponseModule.provideManageBookingRepository()),
            AppSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            bookingReference,
            BookingProviderModule.provideBookingProvider(),
            ResourcesModule.provideStringProvider(),
            ManageResponseModule.provideManageMapper(),
            ManageAnalytics()
        )
    }

    companion object {
        /**
         * Stores the reference under BOOKING_REFERENCE, which the base class's bookingReference
         * getter reads back.
         */
        fun newInstance(bookingRef: String?): Fragment {
            return ManageBookingFragment().apply {
                arguments = Bundle().apply {
                    putString(BOOKING_REFERENCE, bookingRef)
                }
            }
        }
    }
}
