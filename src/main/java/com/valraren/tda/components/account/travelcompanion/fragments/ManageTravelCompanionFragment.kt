/*
 * Shows one travel companion's name and date of birth, and lets the user edit or delete it.
 * newInstance stores the extras in the arguments. Those extras are read lazily and passed to the
 * view model factory, so the first use of viewModel also reads the arguments. onViewCreated sets
 * up the toolbar and fixed texts, asks the view model to refresh, then observes three streams:
 * uiState drives the loading overlay, error banners and leaving the screen; uiModel fills the
 * labels and toolbar title; bannerEvent shows a snackbar. Deleting goes through a confirmation
 * dialog whose positive action hands the current network state to the view model.
 */
package com.valraren.tda.components.account.travelcompanion.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.views.AlertBannerView
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.viewmodels.ManageTravelCompanionUiModel
import com.valraren.tda.components.account.travelcompanion.viewmodels.ManageTravelCompanionViewModel
import com.valraren.tda.components.account.travelcompanion.viewmodels.ManageTravelCompanionViewModelFactory
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState.Companion.onTransientState
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.ManageTravelCompanionFragmentBinding
import app.system.ColorResolver
import app.system.SystemUtilsProvider

class ManageTravelCompanionFragment(
) : BaseMVVMFragment(R.layout.manage_travel_companion_fragment) {

    /**
     * The binding is tied to the view, so the getter properties below are only usable while the
     * view exists.
     */
    private val binding: ManageTravelCompanionFragmentBinding by viewBinding(ManageTravelCompanionFragmentBinding::bind)

    /**
     * If the fragment was not built through newInstance, requireNotNull throws
     * IllegalArgumentException with this message on first access, which happens when viewModel is
     * first created.
     */
    private val extras: TravelCompanionExtras by lazy {
        requireNotNull(arguments?.getParcelable<TravelCompanionExtras>(EXTRAS_KEY)) { "Fragment's arguments cannot be null" }
    }

    /**
     * The provider is scoped to this fragment, so the same view model is returned across
     * configuration changes, and the factory only builds it the first time.
     */
    private val viewModel: ManageTravelCompanionViewModel by lazy {
        ViewModelProvider(
            this,
            ManageTravelCompanionViewModelFactory(extras)
        )[ManageTravelCompanionViewModel::class.java]
    }

    /**
     * These are computed getters, not stored fields, so each access reads the current binding and
     * none keeps a view from an older layout.
     */
    private val alertBannerView: AlertBannerView
        get() = binding.alertBannerView
    private val deleteButton: MaterialButton
        get() = binding.tertiaryButton.tertiaryButton

    private val dobView: AppCompatTextView
        get() = binding.dob

    private val dobHeaderView: AppCompatTextView
        get() = binding.dobHeader

    private val fullNameView: AppCompatTextView
        get() = binding.name

    private val fullNameHeaderView: AppCompatTextView
        get() = binding.nameHeader
    private val loadingView: ContentLoadingProgressWithOverlay
        get() = binding.contentLoadingProgress

    /**
     * Behaviors initialized here are the ones setupToolbar and bindTravelCompanion later search
     * for a ToolbarBehavior.
     */
    override fun initialize() {
        this.behaviorManager.initializeBehaviors()
    }

    /**
     * These are accessibility descriptions built from resource ids; the visible texts are set
     * separately in setupTexts.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        fullNameHeaderView.buildContentDescription(R.string.manage_travel_companion_name_header)
        fullNameView.buildContentDescription(R.string.manage_travel_companion_name_label)
        dobHeaderView.buildContentDescription(R.string.manage_travel_companion_dob_header)
        dobView.buildContentDescription(R.string.manage_travel_companion_dob_label)
        deleteButton.buildContentDescription(R.string.manage_travel_companion_delete_cta)
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
     * added again when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupTexts()
        viewModel.refreshUiModel()
        observeTransientState()
        observeCompanion()
        observeSnackBar()
    }

    private fun setupTexts() {
        Sydalio.setTextValue(fullNameHeaderView, stringProvider.getString(R.string.customer_account_add_companion_name))
        Sydalio.setTextValue(dobHeaderView, stringProvider.getString(R.string.customer_account_add_companion_dob))
        Sydalio.setTextValue(deleteButton, stringProvider.getString(R.string.customer_account_travel_companion_cta_delete))
        // The throttled listener limits how often rapid taps can open the delete dialog.
        deleteButton.setThrottledClickListener { showDeleteDialog() }
    }

    /**
     * Tracking runs every time the screen becomes visible, not only on first creation.
     */
    override fun onBecomeVisible() {
        viewModel.trackManageScreen()
    }

    private fun setupToolbar() {
        // Only a behavior whose class is exactly ToolbarBehavior is used
        behaviorManager.behaviors
            .find { it::class == ToolbarBehavior::class }?.let { toolbarBehavior ->
                toolbarBehavior as ToolbarBehavior
                // The edit entry's label is upper-cased with the configured locale, so letters
                // with locale-specific casing come out right; its description string is left as
                // is.
                toolbarBehavior.setMenu(R.menu.manage_travel_companion_edit_menu)
                toolbarBehavior.setMenuEntry(
                    R.id.edit_travel_companion,
                    stringProvider.getString(R.string.customer_account_travel_companion_edit)
                        .uppercase(TuiConfig.localeConfig.locale),
                    stringProvider.getString(R.string.manage_travel_companion_toolbar_edit_cta)
                ) { viewModel.onEditClicked() }

                // The back arrow calls navigateBack, the same exit that onDismiss uses.
                toolbarBehavior.setNavigation(
                    R.drawable.ic_arrow_back,
                    { navigateBack() },
                    stringProvider.getString(R.string.manage_travel_companion_back_navigation)
                )
            }
    }

    private fun observeSnackBar() {
        // Each event value is a string resource id. The snackbar is built for the current market
        // and must be built before showSnackBar is called.
        viewModel.bannerEvent.observe(viewLifecycleOwner) {
            snackBarBuilder.buildSnackBar(
                SnackBarConfig.createForMarket(
                    activity = requireActivity(),
                    messageText = stringProvider.getString(it),
                    marketResolver = UtilsModule.createMarketResolver()
                )
            )
            snackBarBuilder.showSnackBar()
        }
    }

    private fun observeTransientState() {
        // onTransientState sends each state to one of three handlers: error, loading toggle, or
        // dismiss.
        viewModel.uiState.observe(viewLifecycleOwner) {
            onTransientState(
                it,
                onError = ::showError,
                onLoading = ::toggleLoading,
                onDismiss = ::onDismiss
            )
        }
    }

    private fun observeCompanion() {
        // Each new ui model replaces all bound values; nothing is merged with earlier ones.
        viewModel.uiModel.observe(viewLifecycleOwner) {
            bindTravelCompanion(it)
        }
    }

    private fun showDeleteDialog() {
        // Opening the dialog fires trackCancelDelete, while the negative button fires
        // trackDeleteDialog and then closes the dialog.
        viewModel.trackCancelDelete()
        dialogBuilder.apply {
            // The positive action checks connectivity at click time and passes only that Boolean;
            // the view model decides whether to attempt the delete.
            configure(
                DialogConfig.createFromResources(
                    R.string.customer_account_travel_companion_delete_title,
                    R.string.customer_account_travel_companion_delete_subtitle,
                    positiveClickAction = { _, _ ->
                        viewModel.deleteCompanion(SystemUtilsProvider.getSystemUtils().isNetworkConnected(requireContext()))
                    },
                    negativeClickAction = { _, _ ->
                        viewModel.trackDeleteDialog()
                        dismiss()
                    }
                )
            )
            show()
        }
    }

    /**
     * The banner is hidden before leaving so it does not remain visible in the shared view during
     * the navigation.
     */
    private fun onDismiss() {
        alertBannerView.gone()
        navigateBack()
    }

    /**
     * Both error banners share a Dismiss action that only hides the banner; they differ in title
     * and message.
     */
    private fun showDismissibleError() {
            alertBannerView.applyConfig(
                AlertBannerViewConfig.create(
                    titleText = stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                    messageText = stringProvider.getString(R.string.customer_account_companion_error_delete_subtitle),
                    actionButtonText = stringProvider.getString(R.string.core_dismiss),
                    actionTextClickAction = {
                        alertBannerView.gone()
                    }
                )
            )
    }

    private fun showError(errorState: ErrorState) {
        // The loading overlay is turned off first so it does not stay over the banner. States
        // other than the two handled below only hide the loading overlay.
        toggleLoading(false)
        when(errorState){
            is ErrorState.PostErrorState -> showNoInternetError()
            is ErrorState.DismissibleError -> showDismissibleError()
            else -> Unit
        }
    }

    private fun showNoInternetError() {
        alertBannerView.applyConfig(
            AlertBannerViewConfig.create(
                titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
                messageText = stringProvider.getString(R.string.core_error_no_internet_connection_detail),
                actionButtonText = stringProvider.getString(R.string.core_dismiss),
                actionTextClickAction = {
                    alertBannerView.gone()
                }
            )
        )
    }

    private fun toggleLoading(visible: Boolean) {
        // true shows the overlay and false hides it; showError always passes false.
        loadingView.setLoadingVisible(visible)
    }

    private fun bindTravelCompanion(travelCompanion: ManageTravelCompanionUiModel) {
        Sydalio.setTextValue(fullNameView, travelCompanion.fullName)
        // dob is a pair: first is the display text and second a color resource, resolved against
        // the view's context, so the date's color comes from the model.
        dobView.apply {
            travelCompanion.dob.let {
                Sydalio.setTextValue(this, it.first)
                setTextColor(ColorResolver.getColor(context, it.second))
            }
        }
        (behaviorManager.behaviors.find {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior)
            ?.setTitleAndDescription(
                travelCompanion.toolbarTitle,
                R.string.manage_travel_companion_screen_title
            )
    }

    companion object {
        /**
         * The key is used both for writing the bundle in newInstance and for reading it in extras;
         * the two must match.
         */
        private const val EXTRAS_KEY = "fragment_extras"

        /**
         * Use this factory instead of the constructor so the extras are in the arguments, which
         * the system keeps when it recreates the fragment.
         */
        fun newInstance(extras: TravelCompanionExtras) = ManageTravelCompanionFragment().apply {
            this.arguments = Bundle().apply {
                putParcelable(EXTRAS_KEY, extras)
            }
        }
    }
}
