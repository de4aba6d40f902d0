/*
 * Shows the customer registration form as a list of row view models in
 * CustomerAccountRegisterAdapter, driven by CustomerAccountRegisterPresenter from RegisterModule.
 * One interaction listener is shared with the adapter's rows. Leaving a text field sends its model
 * to the presenter, entering it clears the shown error, and the primary button submits. Submitting
 * collects every edit-text model and the first spinner model from the adapter items, and a retry
 * repeats the same submission. After the view is created, the toolbar is set up and the presenter
 * is asked to display the account form.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.auth.RegisterModule
import com.valraren.tda.components.auth.adapters.CustomerAccountRegisterAdapter
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.presenters.CustomerAccountRegisterPresenter
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.core.analytics.event.ScreenName

class CustomerAccountRegisterFragment : BaseAuthenticationFragment<CustomerAccountRegisterPresenter, BaseAuthenticationPresenter.View>() {

    /**
     * Screen name taken from the analytics ScreenName.Register entry.
     */
    override var title: String? = ScreenName.Register.value

    /**
     * Built once per fragment and handed to the adapter in createAdapter, so every row reports to
     * this same object.
     */
    private val listener = object : AuthBaseViewHolder.AuthInteractionListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            submitForm()
        }

        override fun onFocusChanged(
            view: View,
            viewModel: BaseViewModel,
            hasFocus: Boolean
        ) {
            // Views that are not a TextInputLayout become null here, so gaining focus on them
            // clears nothing.
            val textInput = view as? TextInputLayout
            if (hasFocus) textInput?.error = null
            else {
                // Only AuthEditTextViewModel rows are reported on focus loss; any other model is
                // ignored.
                val itemModel = viewModel as? AuthEditTextViewModel
                itemModel?.let {
                    presenter.updateFieldState(itemModel)
                }
            }
        }
    }

    override fun createAdapter(): CustomerAccountRegisterAdapter = CustomerAccountRegisterAdapter(
        requireContext(),
        listener
    )

    override fun createPresenterView(): BaseAuthenticationPresenter.View = asAuthView()

    override fun createPresenter(): CustomerAccountRegisterPresenter =
        RegisterModule.provideCustomerAccountRegisterPresenter(this)

    private fun submitForm() {
        // Sends all edit-text models in adapter order, plus the first spinner model, or null if
        // the list has no spinner.
        presenter.onRegisterClicked(
            adapter.items.filterIsInstance<AuthEditTextViewModel>(),
            adapter.items.filterIsInstance<AuthSpinnerViewModel>().firstOrNull()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Runs after setupToolbar, which reads the inherited toolbar and so needs the view
        // inflated.
        presenter.displayCustomerAccount()
    }

    /**
     * A retry repeats the whole submission with the adapter's current items.
     */
    override fun onRetryClicked() = submitForm()

    @VisibleForTesting
    fun asAuthView(): BaseAuthenticationPresenter.View = this

    private fun setupToolbar() {
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_close_white)
            // The close icon only dismisses this fragment.
            setNavigationOnClickListener { dismiss() }
        }
        setTitle(stringProvider.getString(R.string.customer_account_register_screenheader))
    }
}
