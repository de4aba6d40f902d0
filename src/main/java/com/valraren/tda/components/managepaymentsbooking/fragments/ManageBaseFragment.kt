/*
 * Shared base for the manage screens: it inflates one layout, shows the presenter's models in a
 * RecyclerView through ManageAdapter, and routes clicks back to the presenter via itemListener.
 * The presenter drives it through View callbacks such as showPrimaryButton, and showPaymentItem,
 * which opens a breakdown dialog. The retry and button-visibility hooks do nothing here, so a
 * subclass overrides only what it uses. The booking subclass calls adjustContainerPadding after it
 * sets items.
 */
package com.valraren.tda.components.managepaymentsbooking.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseCollapsingFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.managepaymentsbooking.adapter.ManageAdapter
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.PaymentItemUIModel
import com.valraren.tda.components.managepaymentsbooking.presenters.ManageBasePresenter
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.ManagePriceBreakdownDialog
import com.valraren.tda.databinding.ManagePaymentsBookingFragmentBinding

abstract class ManageBaseFragment<V : ManageBasePresenter.View, T : ManageBasePresenter<V>> :
    BaseCollapsingFragment<V, T>(),
    ManageBasePresenter.View {

    val binding: ManagePaymentsBookingFragmentBinding by viewBinding(ManagePaymentsBookingFragmentBinding::bind)

    /**
     * Row clicks go to presenter.onModelBound and primary-button clicks go to
     * presenter.handleCtaClick; the adapter and the bottom button share this one listener.
     */
    val itemListener: BaseItemListener = object : BaseItemListener() {
        override fun onModelClick(model: BaseViewModel) {
            presenter.onModelBound(model)
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            presenter.handleCtaClick(model)
        }
    }

    /**
     * It is read again on every access and is null when no arguments were set or the key is
     * absent, as when newInstance is passed null.
     */
    val bookingReference: String?
        get() = arguments?.getString(BOOKING_REFERENCE)

    override fun showPrimaryButton(model: PrimaryButtonViewModel) {
        Sydalio.setTextValue(binding.primaryButton.primaryButton, stringProvider.getText(model.title))
        binding.primaryButton.primaryButton.setOnClickListener { itemListener.onPrimaryButtonClick(model) }
    }

    override fun showPaymentItem(model: PaymentItemUIModel) {
        // A null breakdown list becomes an empty one, so the dialog always gets a list; the dialog
        // class's simple name is the fragment tag.
        ManagePriceBreakdownDialog.newInstance(model.priceBreakdownItems.orEmpty())
            .show(childFragmentManager, ManagePriceBreakdownDialog::class.java.simpleName)
    }

    override val automationKeyPrefix: String get() = ""

    override fun isNavigationVisible(): Boolean = false

    override fun onRetryAfterError() {
        // nothing to do here
    }

    override fun onRetryClicked() {
        // nothing to do here
    }

    override fun setButtonVisible(isVisible: Boolean) {
        // nothing to do here
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {
        return ManageAdapter(requireContext(), itemListener)
    }

    // Once laid out, pads the list bottom so its last items are not hidden behind the CTA container
    fun adjustContainerPadding() {
        // The listener removes itself on its first call, so each call to this method pads once and
        // keeps the start, top and end padding. For example, a 160 px container plus a 48 px
        // dimension gives 208 px of bottom padding, after toInt truncates getDimension.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                recyclerView?.apply {
                    setPadding(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        binding.ctaContainer.measuredHeight +
                            this@ManageBaseFragment.resources.getDimension(R.dimen.dimen_24).toInt()
                    )
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.manage_payments_booking_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter lambda asserts non-null, so adapter must exist by the time the list asks for
        // it.
        recyclerView?.configure({ adapter!! }, LinearLayoutManager(context))
    }

    companion object {
        const val BOOKING_REFERENCE = "bookingReference"
    }
}
