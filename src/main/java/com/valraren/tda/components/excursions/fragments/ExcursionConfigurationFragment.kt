/*
 * Runs a screen where the user sets up an excursion booking, with subclasses supplying the view
 * model, the next navigation action, the toolbar description and extra view setup. In onCreate it
 * applies parameters built from the fragment's parcelable extras. On a fresh start it clears the
 * selection first. In onViewCreated it wires the toolbar, observes the view model's UI model and
 * transient-event LiveData, and then saves the configuration. UI-model updates fill the titles,
 * footer price and four item views, and transient events switch between loading, data and error
 * displays. The footer button validates and then navigates onward.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.PriceWithIndicatorFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.validation.ValidationHelper
import com.valraren.tda.components.excursions.ExcursionConfigModule
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ExcursionConfigurationUIModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.navigation.ExcursionsListNavigationAction
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigViewModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationParams
import com.valraren.tda.components.excursions.views.ExcursionConfigurationItemView
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.ExcursionConfigurationFragmentBinding

abstract class ExcursionConfigurationFragment :
    BaseMVVMFragment(R.layout.excursion_configuration_fragment) {

    /**
     * Holds the shared selection state; every configuration call, error query and retry in this
     * class goes through it.
     */
    protected abstract val viewModel: ExcursionConfigViewModel

    protected abstract val navigationAction: BaseNavigationAction

    /**
     * Passed as the description alongside each toolbar title set in setToolbarTitle.
     */
    @get:StringRes
    protected abstract val titleRes: Int

    /**
     * The delegate is kept as its own field so that `binding` can delegate to it; each view
     * accessor below reads through `binding` on every access instead of caching the view.
     */
    private val bindingDelegate: FragmentViewBindingDelegate<ExcursionConfigurationFragmentBinding> =
        viewBinding(ExcursionConfigurationFragmentBinding::bind)
    private val binding by bindingDelegate

    protected val optionsTitleView: TextView get() = binding.excursionConfigOptionsTitle
    protected val titleView: TextView get() = binding.excursionConfigTitle
    protected val progressBar: ContentLoadingProgressBar get() = binding.excursionConfigProgressBar
    protected val dataGroup: Group get() = binding.excursionConfigDataGroup

    protected val dateView: ExcursionConfigurationItemView get() = binding.excursionConfigDate
    protected val languagesView: ExcursionConfigurationItemView get() = binding.excursionConfigLanguages
    protected val overlayView: View get() = binding.overlay
    protected val paxView: ExcursionConfigurationItemView get() = binding.excursionConfigPax
    protected val optionsView: ExcursionConfigurationItemView get() = binding.excursionConfigOptions

    /**
     * Created only on first use, from the module's provider.
     */
    private val navigationHandlerLazy: Lazy<ExcursionNavigationHandler> =
        lazy { ExcursionConfigModule.provideNavigationHandler() }

    private val navigationHandler by navigationHandlerLazy

    /**
     * Re-read from arguments on every access; if the bundle or the key is absent it throws
     * IllegalArgumentException, so any caller of createConfigParams can fail this way.
     */
    protected val extras: ExcursionsFragmentExtras
        get() = arguments?.getParcelable("excursion_fragment_extras")
            ?: throw IllegalArgumentException(
                "Missing required excursion fragment extras in Excursion Config screen!"
            )

    protected abstract fun setupViews()

    override fun getScreenName(): String = ScreenName.ExcursionConfiguration.value

    /**
     * The `!!` throws a NullPointerException when the extras carry no excursionId.
     */
    protected val excursionCode: String
        get() = extras.excursionId!!

    /**
     * Registers the three behaviors that later lookups find by exact class; if one were not added,
     * those lookups would return null and the calls would silently do nothing.
     */
    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addEmptyState()
            addFooterPrice()
        }
    }

    override fun shouldShowNavigationBar(): Boolean = false

    /**
     * Each time the screen becomes visible again, the view model's onClose is invoked.
     */
    override fun onBecomeVisible() {
        viewModel.onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh start, the parameters are applied only inside clearSelection's callback, so
        // they land after the old selection is cleared. On a restore, the existing selection is
        // kept and the parameters are re-applied directly.
        if (savedInstanceState == null) {
            viewModel.clearSelection {
                viewModel.applyConfiguration(createConfigParams())
            }
        } else {
            viewModel.applyConfiguration(createConfigParams())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar and subclass views are set up before the observers, so the first renderConfig
        // finds them ready; fetchConfig runs last.
        setupToolbar()
        setupViews()
        observeConfigModel()
        observeTransientState()
        fetchConfig()
    }

    /**
     * The lookup compares exact classes, so a subclass of ToolbarBehavior would not match and the
     * back button would not be set.
     */
    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.setNavigation(
                R.drawable.ic_arrow_back, View.OnClickListener {
                    hideKeyboard()
                    navigateBack()
                }
            )
    }

    /**
     * Sends the current parameters to saveConfiguration once per view creation.
     */
    private fun fetchConfig() {
        viewModel.saveConfiguration(createConfigParams())
    }

    private fun observeTransientState() {
        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // registers a fresh one.
        viewModel.getTransientEvents().observe(viewLifecycleOwner) { transientUIState ->
            handleTransientState(transientUIState)
        }
    }

    private fun observeConfigModel() {
        viewModel.getConfigurationUiModel().observe(viewLifecycleOwner) { uiModel ->
            renderConfig(uiModel)
        }
    }

    /**
     * Only the transient and dismissible subtypes get a snackbar; every other ErrorState,
     * including FullScreenErrorWithNavBack, falls through to the full-screen state.
     */
    private fun handleError(errorState: ErrorState) {
        if (errorState is ErrorState.TransientError) {
            showTransientError(errorState)
        } else if (errorState is ErrorState.DismissibleError) {
            showDismissibleError(errorState)
        } else {
            showFullScreenError(errorState)
        }
    }

    private fun showTransientError(errorState: ErrorState) {
        setLoadingVisible(show = false)
        // If a snackbar is already showing, this new error is dropped instead of replacing it.
        if (!snackBarBuilder.isSnackBarShown()) {
            showSnackBar(stringProvider.getString(errorState.errorMessage))
        }
    }

    /**
     * Unlike the transient case, this leaves the loading indicators as they are.
     */
    private fun showDismissibleError(errorState: ErrorState) {
        if (!snackBarBuilder.isSnackBarShown()) {
            showSnackBar(
                stringProvider.getString(errorState.errorMessage),
                stringProvider.getString(R.string.account_logout_popup_dismiss),
                View.OnClickListener {
                    snackBarBuilder.dismissSnackBar()
                }
            )
        }
    }

    /**
     * With FullScreenErrorWithNavBack, the button reads as no-availability and returns to the
     * excursion list with the same extras. Otherwise it reads as retry and revalidates with
     * freshly built parameters.
     */
    protected fun showFullScreenError(errorState: ErrorState) {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.let { behavior ->
                behavior.setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.excursions_booking_conf_error_title,
                    errorState.errorMessage,
                    actionButton = if (errorState is ErrorState.FullScreenErrorWithNavBack) {
                        R.string.core_error_noavailability
                    } else {
                        R.string.core_error_retry
                    },
                    actionButtonClickAction = {
                        if (errorState is ErrorState.FullScreenErrorWithNavBack) {
                            navigationHandler.handleAction(
                                ExcursionsListNavigationAction(extras)
                            )
                        } else {
                            viewModel.validateConfiguration(createConfigParams())
                        }
                    }
                )
                behavior.showEmptyState()
            }
    }

    /**
     * Always hides the empty state and shows the data group, and then toggles the overlay and
     * progress bar together.
     */
    private fun setLoadingVisible(show: Boolean) {
        hideEmptyState()
        dataGroup.show()
        if (show) {
            overlayView.show()
            progressBar.show()
        } else {
            overlayView.gone()
            progressBar.hide()
        }
    }

    /**
     * The three lambdas route, by their bodies, to error display, loading display and data
     * display.
     */
    protected fun handleTransientState(transientUIState: TransientUIState) {
        TransientUIState.onTransientState(
            transientUIState,
            { state ->
                displayError(state)
            },
            {
                setLoadingVisible(true)
            },
            {
                displayData()
            }
        )
    }

    /**
     * Clears every non-data layer (empty state, snackbar, progress, overlay) before showing the
     * data group.
     */
    private fun displayData() {
        hideEmptyState()
        dismissSnackBarIfShown()
        progressBar.hide()
        overlayView.gone()
        dataGroup.show()
    }

    /**
     * Resets the toolbar to the generic heading before dispatching, so a full-screen error does
     * not keep the configuration's own title.
     */
    private fun displayError(errorState: ErrorState) {
        progressBar.hide()
        overlayView.gone()
        setToolbarTitle(stringProvider.getString(R.string.excursions_avail_screen_heading))
        handleError(errorState)
    }

    /**
     * onRetry is called on the view model before the subclass's navigation action is handed to the
     * handler.
     */
    private fun navigateNext() {
        viewModel.onRetry()
        navigationHandler.handleAction(navigationAction)
    }

    /**
     * Two gates run in order: the view model's error state, and then ValidationHelper over the
     * date, pax, options and languages views. navigateNext runs only when both pass.
     */
    private fun validateFormAndSubmit() {
        // validates state in viewModel
        val errorState = viewModel.getErrorState()
        if (errorState == null) {
            ValidationHelper.validate(
                {
                    navigateNext()
                },
                null, dateView, paxView, optionsView, languagesView
            )
        } else {
            handleError(errorState)
            // The pax view is flagged whatever kind of error the view model reported.
            paxView.showError()
        }
    }

    /**
     * Public, so it can also be called from outside the class; it is a no-op when no exact
     * ToolbarBehavior is registered.
     */
    fun setToolbarTitle(title: String) {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.setTitleAndDescription(title, titleRes)
    }

    /**
     * Null totals become empty strings in the footer, and tapping its call to action runs
     * validateFormAndSubmit. The four item slots map by position: first to date, second to pax,
     * third to options and fourth to languages.
     */
    private fun renderConfig(uiModel: ExcursionConfigurationUIModel) {
        Sydalio.setTextValue(titleView, uiModel.configTitle)
        optionsTitleView.setTextOrHide(uiModel.configOptionsTitle)
        setToolbarTitle(uiModel.toolbarTitle)
        (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)
            ?.render(
                PriceWithIndicatorFooterConfig(
                    uiModel.totalTitle.orEmpty(),
                    uiModel.totalText.orEmpty(),
                    uiModel.ctaText,
                    {
                        validateFormAndSubmit()
                    }
                )
            )
        dateView.setConfig(uiModel.firstConfigViewItem)
        paxView.setConfig(uiModel.secondConfigViewItem)
        optionsView.setConfig(uiModel.thirdConfigViewItem)
        languagesView.setConfig(uiModel.fourthConfigViewItem)
    }

    /**
     * Built anew on each call from the current extras. It is used in onCreate, fetchConfig and the
     * full-screen retry, so every one of them sends the same hotel, dates, booking, excursion and
     * pickup values.
     */
    protected fun createConfigParams() = ExcursionConfigurationParams(
        hotelId = extras.hotelId,
        fromDate = extras.fromDate,
        toDate = extras.toDate,
        bookingRef = extras.bookingRef,
        excursionId = excursionCode,
        pickupId = extras.pickupId
    )

    /**
     * Uses the same exact-class lookup as showFullScreenError, so it hides only the state that
     * method showed.
     */
    private fun hideEmptyState() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.hideEmptyState()
    }
}
