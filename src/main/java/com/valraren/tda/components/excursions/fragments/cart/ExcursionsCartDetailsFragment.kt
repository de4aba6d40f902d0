/*
 * Shows the excursion cart's details as a list of field items. The list is fed by a view model
 * that is built lazily from the cart id and the total price passed in the fragment's arguments.
 * The transient UI state from the view model switches the screen between loading, showing data and
 * error handling, and the field list itself arrives as a separate stream. The footer's continue
 * button and the toolbar's back arrow both hand the adapter's current list back to the view model.
 * The toolbar, empty state and footer behaviors must be registered in initialize before the setup
 * methods look them up.
 */
package com.valraren.tda.components.excursions.fragments.cart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.PriceWithIndicatorFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.keyboardHidingScrollListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.views.AlertBannerView
import com.valraren.tda.components.excursions.ExcursionsCartModule
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.viewmodels.cart.ExcursionCartAlertBannerConfigProvider
import com.valraren.tda.components.excursions.viewmodels.cart.ExcursionsCartViewModel
import com.valraren.tda.components.fields.adapters.FieldsAdapter
import com.valraren.tda.components.fields.adapters.FieldsItemDecoration
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.databinding.ExcursionCartDetailsFragmentBinding

class ExcursionsCartDetailsFragment :
    BaseMVVMFragment(R.layout.excursion_cart_details_fragment) {

    /**
     * The cleanup block passed here sets the list's adapter to null, so the lazily kept adapter is
     * no longer attached to that list.
     */
    private val binding by viewBinding(ExcursionCartDetailsFragmentBinding::bind, {
        cartDetailsList.adapter = null
    })

    /**
     * Created once per fragment instance, so it and its current list survive view recreation,
     * while the binding does not.
     */
    private val adapter by lazy { FieldsAdapter() }

    /**
     * Scoped to this fragment through its factory; first access reads cartId, so it throws if the
     * arguments lack a cart id.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ExcursionsCartModule.provideViewModelFactory(cartId))
            .get(ExcursionsCartViewModel::class.java)
    }

    /**
     * The key must match the one used in newInstance; this is null when no arguments or no extras
     * were set.
     */
    private val extras: ExcursionsCartDetailsFragmentExtras? by lazy {
        arguments?.getParcelable("excursion_cart_details_fragment_extras")
    }

    /**
     * Throws IllegalArgumentException on first access when the extras or their cart id are
     * missing.
     */
    private val cartId: String by lazy {
        requireNotNull(extras?.cartId) { "Cart id is required" }
    }

    /**
     * First read in setupFooter during onViewCreated, so a missing price fails when the view is
     * created.
     */
    private val totalPrice: String by lazy {
        requireNotNull(extras?.totalPrice) { "Total price is required" }
    }

    private val alertBannerConfigProvider: ExcursionCartAlertBannerConfigProvider by lazy {
        ExcursionsCartModule.provideAlertBannerConfigProvider()
    }

    private val alertBannerView: AlertBannerView get() = binding.alertBannerView

    private val cartDetailsList: TuiRecyclerView get() = binding.cartDetailsList

    private val contentLoadingProgress: ContentLoadingProgressWithOverlay
        get() = binding.contentLoadingProgress

    override fun shouldShowNavigationBar(): Boolean = false

    /**
     * Setup methods later find these behaviors by their exact class; one not added here makes its
     * setup silently do nothing.
     */
    override fun initialize() {
        behaviorManager.apply {
            addToolbar()
            addEmptyState()
            addFooterPrice()
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackPaxDetailsScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Runs after setupRecyclerView, so the adapter is already attached when the first field
        // list is submitted.
        observeViewModel()
        setupFooter()
    }

    private fun setupFooter() {
        // Behaviours are matched by their exact class, subclasses are not picked
        (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)
            ?.render(
                PriceWithIndicatorFooterConfig(
                    stringProvider.getString(R.string.excursions_pax_total),
                    totalPrice,
                    stringProvider.getString(R.string.excursions_pax_continue_cta),
                    {
                        // Clearing focus first lets the focused view's focus-change handling run
                        // before the adapter's current list is read and sent with the cart id.
                        view?.findFocus()?.clearFocus()
                        viewModel.continueToPayment(cartId, adapter.currentList)
                    }
                )
            )
    }

    private fun observeViewModel() {
        // Each state is routed to exactly one of the three handlers; both observers stop when the
        // view is destroyed.
        viewModel.getTransientUiState().observe(viewLifecycleOwner, Observer { uiState ->
            TransientUIState.onTransientState(
                uiState,
                ::showError,
                ::toggleLoading,
                ::onDisplayData
            )
        })

        viewModel.getUiModelsLiveData().observe(viewLifecycleOwner) { fields ->
            adapter.submitList(fields)
        }
    }

    private fun setupRecyclerView() {
        cartDetailsList.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { adapter }) { _ ->
            val xxlPadding = this.context.resources.getDimensionPixelOffset(R.dimen.dimen_672)
            this.addItemDecoration(FieldsItemDecoration(xxlPadding))
            this.addOnScrollListener(keyboardHidingScrollListener(this))
        }
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitleAndDescription(
                stringProvider.getString(R.string.excursions_paxdetails_screen_header),
                R.string.excursion_cart_details_header
            )
            // The back click reports the current list to the view model before hiding the keyboard
            // and leaving the screen.
            setNavigation(
                navigationIcon = R.drawable.ic_arrow_back,
                navigationClickListener = {
                    viewModel.onBackPressed(adapter.currentList)
                    hideKeyboard()
                    navigateBack()
                },
                contentDescriptionString = stringProvider.getString(R.string.excursion_cart_details_navigation)
            )
        }
    }

    /**
     * The list is only made visible here; hiding it is done by showEmptyState.
     */
    private fun onDisplayData() {
        toggleLoading(false)
        setCartListVisible(true)
    }

    private fun showGeneralError(throwable: Throwable) {
        // The banner's action only hides the banner; it does not retry.
        alertBannerView.applyConfig(
            alertBannerConfigProvider.createBannerConfig(
                throwable = throwable,
                actionTextClickAction = {
                    alertBannerView.gone()
                }
            )
        )
    }

    private fun showError(errorState: ErrorState) {
        toggleLoading(false)
        // ScrollToErrorAtPosition keeps the list visible and scrolls to the offending field,
        // GeneralError adds a banner over the list, and any other ErrorState hides the list behind
        // the retry empty state.
        when (errorState) {
            is ErrorState.ScrollToErrorAtPosition -> {
                cartDetailsList.smoothScrollToPosition(errorState.errorViewPosition)
            }

            is ErrorState.GeneralError -> {
                showGeneralError(errorState.throwable)
            }

            else -> {
                showEmptyState()
            }
        }
    }

    private fun showEmptyState() {
        // Retrying calls loadExcursionCart, and the loading state that follows hides this empty
        // state again through toggleLoading.
        setCartListVisible(false)
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.run {
            setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_body,
                actionButton = R.string.core_error_retry,
                actionButtonClickAction = {
                    viewModel.loadExcursionCart()
                }
            )
            // Inside run, a showEmptyState member of the behavior takes precedence over this
            // fragment's private function of the same name.
            showEmptyState()
        }
    }

    private fun setCartListVisible(isVisible: Boolean) {
        cartDetailsList.toggleVisibility(isVisible)
    }

    private fun toggleLoading(isLoading: Boolean) {
        contentLoadingProgress.setLoadingVisible(isLoading)
        // Starting a load clears any empty state and banner left from an earlier error; stopping
        // leaves them as they are.
        if (isLoading) {
            (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hideEmptyState()
            alertBannerView.gone()
        }
    }

    companion object {

        /**
         * Null extras are accepted here, but the fragment then throws when cartId or totalPrice is
         * first read.
         */
        fun newInstance(extras: ExcursionsCartDetailsFragmentExtras?): Fragment = ExcursionsCartDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("excursion_cart_details_fragment_extras", extras)
            }
        }
    }
}
