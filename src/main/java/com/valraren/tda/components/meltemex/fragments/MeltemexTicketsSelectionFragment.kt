/*
 * Drives the ticket selection screen. On view creation it takes the meltemex id from the fragment
 * arguments, asks the view model to load availability, and renders each state the view model's
 * uiState emits. Toolbar, empty-state, loading and footer-price behaviors are registered in
 * initialize and later fetched from behaviorManager. Each change in the tickets view triggers a
 * price recalculation, and the footer button sends the current selection for confirmation. A
 * SelectionComplete state records the ticket counts and navigates to the summary with the original
 * extras, while a confirmation dialog can re-submit the same selection with the check flag off.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.PriceWithIndicatorFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.excursions.ExcursionConfigModule
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.navigation.MeltemexSummaryNavigationAction
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIState
import com.valraren.tda.components.meltemex.viewmodels.MeltemexTicketsSelectionViewModel
import com.valraren.tda.components.meltemex.views.MeltemexAvailableTicketsView
import com.valraren.tda.components.utils.BundleDelegate
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MeltemexTicketsSelectionFragmentBinding

internal class MeltemexTicketsSelectionFragment :
    BaseMVVMFragment(R.layout.meltemex_tickets_selection_fragment) {

    /**
     * Built from the fragment's view, so availableTicketsView and loadingGroup, which read through
     * it on every access, are only usable once the view exists.
     */
    private val binding: MeltemexTicketsSelectionFragmentBinding by viewBinding(MeltemexTicketsSelectionFragmentBinding::bind)

    /**
     * Lazy, so the factory is only consulted on first use; the provider is scoped to this
     * fragment, so the same view model instance is returned for this fragment on later accesses.
     */
    private val viewModel: MeltemexTicketsSelectionViewModel by lazy {
        ViewModelProvider(
            this,
            MeltemexConfigModule.provideTicketSelectionViewModelFactory()
        )[MeltemexTicketsSelectionViewModel::class.java]
    }

    private val navigationHandler: ExcursionNavigationHandler by lazy { ExcursionConfigModule.provideNavigationHandler() }

    private val availableTicketsView: MeltemexAvailableTicketsView
        get() = binding.availableTicketsContainer

    private val loadingGroup: Group
        get() = binding.meltemexTicketSelectionLoadingGroup

    /**
     * Name reported for this screen when it is tracked.
     */
    override fun getScreenName(): String = ScreenName.ExcursionConfigurationPAXPicker.value

    /**
     * Each lookup is null-safe, so a behavior that is not present just skips its accessibility
     * description.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)

        // Behaviors are looked up by their exact class, not by subtype
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.emptyStateView()
            ?.buildContentDescription(R.string.meltemex_tickets_selection_state)

        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.setNavigationDescription(
                R.string.meltemex_tickets_selection_toolbar_back_navigation
            )
        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.getProgressBar()
            ?.buildContentDescription(R.string.meltemex_tickets_selection_loading_progress)
    }

    /**
     * Registers the four behaviors that every other method fetches by class; one left out here
     * turns its related calls into no-ops instead of errors.
     */
    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addEmptyState()
            addLoading()
            addFooterPrice()
        }
    }

    /**
     * Sets the visible title text and pairs it with a string resource for the toolbar's
     * description.
     */
    private fun updateTitle(title: String) {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.setTitleAndDescription(
                title,
                R.string.meltemex_tickets_selection_title
            )
    }

    /**
     * Tracking fires on every call, not just the first time the screen appears.
     */
    override fun onBecomeVisible() {
        viewModel.trackSelectTickets()
    }

    /**
     * Throws IllegalArgumentException with this message when the arguments or the stored extras
     * are null.
     */
    private fun requireExtras(): ExcursionsFragmentExtras {
        return requireNotNull(arguments?.excursionExtras) {
            "Cannot launch Ticket Selection without mandatory fragment extras in " +
                "Meltemex tickets selection screen"
        }
    }

    /**
     * Fails the same way if the extras exist but their excursionId is null.
     */
    private fun getMeltemexId(): String =
        requireNotNull(arguments?.excursionExtras?.excursionId) {
            "Cannot launch Ticket Selection without mandatory MeltemexId"
        }

    /**
     * Availability is requested on every view creation, including after the view is recreated, so
     * the screen always reloads its data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeUiState()

        viewModel.loadAvailability(getMeltemexId())
    }

    private fun hideEmptyState() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hideEmptyState()
    }

    /**
     * Back navigation hides the keyboard first, so it is not left open on the previous screen.
     */
    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.run {
            val action = View.OnClickListener {
                hideKeyboard()
                navigateBack()
            }
            setNavigation(navigationIcon = R.drawable.ic_arrow_back, navigationClickListener = action)
        }
    }

    private fun observeUiState() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and the next
        // onViewCreated adds a fresh one instead of a duplicate.
        viewModel.uiState.observe(viewLifecycleOwner) { renderState(it) }
    }

    /**
     * Dispatches each emitted state to exactly one render method.
     */
    private fun renderState(state: TicketSelectionUIState) {
        when (state) {
            is TicketSelectionUIState.Loading -> showLoading(state.isLoading)
            is TicketSelectionUIState.DisplayData -> showTicketData(state.uiModel)
            is TicketSelectionUIState.DisplayError -> showError(state.errorState)
            is TicketSelectionUIState.DisplayTotalPrice -> showTotalPrice(state.totalPrice)
            is TicketSelectionUIState.SelectionComplete -> onSelectionComplete()
            is TicketSelectionUIState.ConfirmationNeeded -> showConfirmation(state.confirmationMessage)
        }
    }

    /**
     * The footer button always passes true, so the first confirmation from the screen asks for the
     * child-only check; only the dialog passes false.
     */
    private fun showTicketData(uiModel: TicketSelectionUIModel) {
        hideEmptyState()
        updateTitle(uiModel.title)
        showTotalPrice(uiModel.totalPrice)
        (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)
            ?.render(
                PriceWithIndicatorFooterConfig(
                    uiModel.totalPrice.title.orEmpty(),
                    uiModel.totalPrice.amountAsText.orEmpty(),
                    uiModel.cta.orEmpty(),
                    { confirmSelection(true) }
                )
            )

        // The callback runs on each selection change in the view and clears any visible snackbar
        // before recalculating.
        availableTicketsView.setProducts(uiModel.products) {
            dismissSnackBarIfShown()
            // The selection is read from the view again on every change, and the meltemex id from
            // the arguments, so the total always matches what the view currently holds.
            viewModel.calculateTotalPrice(getMeltemexId(), availableTicketsView.getTicketsSelection())
        }
    }

    /**
     * Only DismissibleError goes to a snackbar; any other error replaces the content with the
     * full-screen error state.
     */
    private fun showError(error: ErrorState) {
        when (error) {
            is ErrorState.DismissibleError -> showDismissibleError(error)
            else -> showEmptyError(error)
        }
    }

    /**
     * Null title or amount become empty text; if the footer behavior is missing, both calls are
     * skipped.
     */
    private fun showTotalPrice(totalPrice: TotalPriceConfig) {
        with(behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour) {
            this?.setTopText(totalPrice.title.orEmpty())
            this?.setBottomText(totalPrice.amountAsText.orEmpty())
        }
    }

    /**
     * Retry reloads availability with the same id read from the arguments.
     */
    private fun showEmptyError(errorState: ErrorState) {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.run {
            setResourceState(
                R.drawable.ic_something_went_wrong,
                R.string.core_error_unknown_title,
                errorState.errorMessage,
                actionButton = R.string.core_error_retry,
                actionButtonClickAction = { viewModel.loadAvailability(getMeltemexId()) }
            )
            // Shown only after the resources are set, so the state never appears with stale
            // content.
            showEmptyState()
        }
    }

    private fun showDismissibleError(errorState: ErrorState) {
        // Skips a new message while one is already shown, so repeated errors do not stack
        // snackbars.
        if (!snackBarBuilder.isSnackBarShown()) {
            showSnackBar(
                stringProvider.getString(errorState.errorMessage),
                stringProvider.getString(R.string.account_logout_popup_dismiss),
                View.OnClickListener { snackBarBuilder.dismissSnackBar() }
            )
        }
    }

    /**
     * The empty state is hidden for both true and false, so the loading state after a retry clears
     * the error screen.
     */
    private fun showLoading(show: Boolean) {
        hideEmptyState()
        if (show) {
            loadingGroup.show()
        } else {
            loadingGroup.gone()
        }
    }

    /**
     * Example: a selection holding 2, 1 and 0 tickets is tracked as "2/1/0".
     */
    private fun onSelectionComplete() {

        val numberOfTicketsSummary = availableTicketsView
            .getTicketsSelection()
            .map { it.numberOfTickets }
            .joinToString("/")

        viewModel.trackPassengers(numberOfTicketsSummary)

        navigationHandler.handleAction(
            MeltemexSummaryNavigationAction(requireExtras())
        )
    }

    /**
     * True asks the view model to apply the child-only check; false comes from the dialog's
     * positive button after the user has already accepted the warning.
     */
    private fun confirmSelection(childOnlyTicketsConfirmationNeeded: Boolean) {
        dismissSnackBarIfShown()
        viewModel.onConfirmSelection(
            getMeltemexId(),
            availableTicketsView.getTicketsSelection(),
            childOnlyTicketsConfirmationNeeded
        )
    }

    /**
     * The positive button re-submits the current selection with the check flag off; the negative
     * button only closes the dialog.
     */
    private fun showConfirmation(@StringRes confirmationMessage: Int) {
        with(dialogBuilder) {
            configure(
                DialogConfig.createFromResources(
                    message = confirmationMessage,
                    positiveButton = R.string.excursions_child_only_warning_yes,
                    positiveClickAction = { _, _ -> confirmSelection(false) },
                    negativeButton = R.string.excursions_child_only_warning_no,
                    negativeClickAction = {_, _ -> dismiss() }
                )
            )
            show()
        }
    }

    /**
     * This screen is shown without the navigation bar.
     */
    override fun shouldShowNavigationBar() = false

    companion object {

        /**
         * The key is built from the class name, giving
         * "MeltemexTicketsSelectionFragment_meltemex_extras".
         */
        private val extrasKey = BundleDelegate.BundleParcelable<ExcursionsFragmentExtras>(
            MeltemexTicketsSelectionFragment::class.java.simpleName + "_meltemex_extras"
        )

        /**
         * Reading or writing this Bundle property goes through extrasKey, so newInstance and the
         * getters share one key.
         */
        private var Bundle.excursionExtras by extrasKey

        /**
         * Null extras are accepted here but make onViewCreated throw when getMeltemexId runs.
         */
        @JvmStatic
        fun newInstance(excursionFragmentExtras: ExcursionsFragmentExtras?) =
            MeltemexTicketsSelectionFragment().apply {
                arguments = Bundle().apply {
                    excursionExtras = excursionFragmentExtras
                }
            }
    }
}
