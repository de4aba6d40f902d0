/*
 * Shows a holiday package's configurable parts as a list of cards with a price footer, and turns
 * card taps into tracked view-model navigation. On first creation onCreate asks the view model to
 * refresh, and onViewCreated wires toolbar, list and observers before calling applyPromoCode. The
 * uiModel stream fills the adapter and footer, while transientUiState drives the error, loading
 * and display-data handlers. Those handlers reach the toolbar, footer, loading and empty-state
 * behaviors by exact class lookup on behaviorManager. An error banner's title and message live in
 * an observable property, so they can be saved with the instance state and shown again after
 * recreation.
 */
package com.valraren.tda.components.holidayconfiguration.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.PriceBreakdownFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.itemdecoration.StickyHeaderItemDecoration
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.adapters.HolidayConfigurationAdapter
import com.valraren.tda.components.holidayconfiguration.adapters.HolidayConfigurationListener
import com.valraren.tda.components.holidayconfiguration.adapters.itemdecoration.HolidayConfigurationItemDecoration
import com.valraren.tda.components.holidayconfiguration.summary.SummaryRelay
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationFlightCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationGenericCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationUiModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationViewModel
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaysummary.adapters.itemdecoration.HeaderBackgroundItemDecoration
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.HolidayConfigurationFragmentBinding
import kotlin.properties.Delegates
import io.reactivex.disposables.CompositeDisposable

class HolidayConfigurationFragment :
    BaseMVVMFragment(R.layout.holiday_configuration_fragment) {

    companion object {
        private const val EXTRA_HOLIDAY_DETAILS_EXTRAS = "HOLIDAY_DETAILS_EXTRAS"
        private const val ERROR_TITLE = "ERROR_TITLE"
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"

        @JvmStatic
        fun newInstance(extras: HolidayDetailsExtras?): Fragment {
            return HolidayConfigurationFragment().apply {
                extras?.let {
                    arguments = Bundle().apply {
                        putParcelable(EXTRA_HOLIDAY_DETAILS_EXTRAS, it)
                    }
                }
            }
        }
    }

    private val binding by viewBinding(HolidayConfigurationFragmentBinding::bind)
    private val disposables = CompositeDisposable()

    /**
     * Lazy because requireContext only works once the fragment is attached; by first access the
     * listener property below has already been initialized during construction.
     */
    private val adapter by lazy { HolidayConfigurationAdapter(requireContext(), listener) }

    /**
     * ViewModelProvider scopes the instance to this fragment, so the same view model is returned
     * across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationModule.createViewModelFactory()
        )[HolidayConfigurationViewModel::class.java]
    }

    private val listener = object : HolidayConfigurationListener() {
        // Keeps the base listener's handling first, then routes the tap by card type.
        override fun onCardClick(cardModel: BaseViewModel) {
            super.onCardClick(cardModel)
            handleCardClick(cardModel)
        }
    }

    /**
     * Lets onSaveInstanceState skip persisting a banner the user has dismissed.
     */
    private var errorBannerShown: Boolean = false
    /**
     * The initial "" to "" value never runs the callback; every later assignment does, even with
     * an equal pair, and each one reconfigures the banner and marks it shown. The dismiss action
     * hides the banner and clears the flag.
     */
    private var alertBannerConfigTitleAndMessage by Delegates.observable<Pair<String, String?>>("" to "") { _, _, newValue ->
        val (title, errorMessage) = newValue
        errorBannerShown = true
        binding.bannerView.applyConfig(
            AlertBannerViewConfig(
                titleText = title,
                messageText = errorMessage,
                background = R.color.header_section_default_background,
                textColor = R.color.header_section_default_text_color,
                actionText = stringProvider.getString(R.string.core_dismiss),
                actionTextClickAction = {
                    binding.bannerView.gone()
                    errorBannerShown = false
                },
                titleMaxLines = Int.MAX_VALUE,
                messageMaxLines = Int.MAX_VALUE
            )
        )
    }

    override fun getScreenName(): String {
        return ScreenName.HolidayDetails.value
    }

    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addFooterPrice()
        behaviorManager.addLoading()
        behaviorManager.addEmptyState()
    }

    override fun onBecomeVisible() {
        viewModel.trackSummaryOpened()
    }

    /**
     * notifyDataSetChanged rebinds every row after setItems replaces the list. In the footer, the
     * book CTA tracks checkout then opens contact support, and the bottom label tracks extras then
     * navigates back.
     */
    private fun bindUiModel(uiModel: HolidayConfigurationUiModel) {
        adapter.setItems(uiModel.data)
        adapter.notifyDataSetChanged()
        val footer = uiModel.footer.let {
            PriceBreakdownFooterConfig(
                topContent = it.price,
                bottomContent = it.priceBreakdownLabel,
                ctaText = it.personaliseHolidayLabel,
                bookCtaListener = {
                    viewModel.trackCheckoutStarted()
                    viewModel.openContactSupport()
                },
                bottomContentListener = {
                    viewModel.trackExtrasOpened()
                    viewModel.navigateBack()
                }
            )
        }
        // The exact-class match means a subclass of FooterPriceBehaviour would not be found; if
        // nothing matches, render is silently skipped.
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == FooterPriceBehaviour::class }
            .let { it as? FooterPriceBehaviour }
            .apply {
                this?.render(footer)
            }
    }

    private fun readExtras(): HolidayDetailsExtras {
        // Throws IllegalArgumentException when arguments are missing or hold no extras. Each call
        // reads the Bundle again rather than caching the result.
        return requireNotNull(arguments?.getParcelable<HolidayDetailsExtras>(EXTRA_HOLIDAY_DETAILS_EXTRAS)) {
            "packageId in Holiday conf must not be null"
        }
    }

    private fun hideEmptyState() {
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == EmptyStateBehavior::class }
            .let { it as? EmptyStateBehavior }
            .apply {
                this?.hide()
            }
    }

    private fun setupRecyclerView() {
        // Inside the third lambda the receiver is the RecyclerView, so
        // this@HolidayConfigurationFragment is needed to reach the fragment's adapter for the
        // sticky headers.
        binding.list.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { adapter },
            {
                addItemDecoration(HolidayConfigurationItemDecoration())
                addItemDecoration(StickyHeaderItemDecoration(this, this@HolidayConfigurationFragment.adapter))
                // The header background decoration is added only when the list has left padding.
                if (paddingLeft > 0) {
                    addItemDecoration(HeaderBackgroundItemDecoration())
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when the fragment is recreated from saved state, so a rotation does not trigger
        // another refresh.
        if (savedInstanceState == null) {
            viewModel.refreshPackageData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the current subscriptions but leaves the container usable.
        this.disposables.clear()
    }

    override fun shouldShowNavigationBar(): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only an undismissed banner is saved; the message may be null, which putString accepts.
        if (errorBannerShown) {
            val (title, message) = alertBannerConfigTitleAndMessage
            outState.putString(ERROR_TITLE, title)
            outState.putString(ERROR_MESSAGE, message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // Observers are attached before applyPromoCode below asks for data.
        observeViewModel()

        // A package id held by SummaryRelay takes precedence over the one in the arguments. The
        // promo code on the next line always comes from the arguments.
        val packageId = SummaryRelay.getPackageId() ?: readExtras().packageId

        viewModel.applyPromoCode(packageId, readExtras().promoCode, shouldLoadHolidays(savedInstanceState))

        // The banner is restored only if a title was saved, which happens only while
        // errorBannerShown was true.
        if (savedInstanceState != null) {
            val errorTitle = savedInstanceState.getString(ERROR_TITLE)
            errorTitle?.let { title ->
                showErrorMessage(title, savedInstanceState.getString(ERROR_MESSAGE))
            }
        }
    }

    private fun shouldLoadHolidays(savedInstanceState: Bundle?): Boolean {
        // Example: a fragment returned from the back stack gets a new view with savedInstanceState
        // null, but its adapter still holds items, so this returns false and nothing is reloaded.
        // Only a fresh fragment with an empty adapter returns true.
        return savedInstanceState == null && adapter.isEmpty()
    }

    private fun observeViewModel() {
        viewModel.uiModel.observe(viewLifecycleOwner, ::bindUiModel)
        viewModel.transientUiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(
                state,
                ::onError,
                ::onLoading,
                ::onDisplayData
            )
        }
        // These subscriptions are requested again every time a view is created.
        viewModel.subscribeToConfigurationUpdates()
        viewModel.subscribeToSelectionReset()
    }

    private fun handleCardClick(cardModel: BaseViewModel) {
        // Taps on disabled cards and unrecognised cardType strings do nothing. Each handled branch
        // tracks an event first, then navigates using the package id from the arguments, not the
        // SummaryRelay id used in onViewCreated.
        when (cardModel) {
            is HolidayConfigurationGenericCardUiModel -> {
                if (cardModel.isEnabled) {
                    when (cardModel.cardType) {
                        "ROOM" -> {
                            viewModel.trackRoomSelected(cardModel.title)
                            // Only the room branch passes the element id and card index along with
                            // the package id.
                            viewModel.openRoomConfiguration(
                                packageId = readExtras().packageId,
                                elementId = cardModel.elementId,
                                roomIndex = cardModel.index,
                            )
                        }

                        "BOARD" -> {
                            viewModel.trackConfigurationOpened()
                            viewModel.openPackageAvailability(readExtras().packageId)
                        }

                        "SEATS" -> {
                            viewModel.trackFilterApplied()
                            viewModel.openPackageSummary(readExtras().packageId)
                        }

                        "LUGGAGE" -> {
                            viewModel.trackRoomsOpened()
                            viewModel.openBookingFlow(readExtras().packageId)
                        }

                        "TRANSFER" -> {
                            viewModel.trackPromoApplied()
                            viewModel.openPackageAlternatives(readExtras().packageId)
                        }
                    }
                }
            }

            is HolidayConfigurationFlightCardUiModel -> {
                if (cardModel.isEnabled) {
                    when (cardModel.cardType) {
                        "FLIGHT" -> {
                            viewModel.trackChangeFlightsClick()
                            viewModel.openPackageDetail(readExtras().packageId)
                        }
                    }
                }
            }
        }
    }

    private fun onDisplayData() {
        // Footer texts are cleared before content is shown. onLoading(false) below also hides the
        // footer containers, so display data leaves them hidden until later code shows them.
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == FooterPriceBehaviour::class }
            .let { it as? FooterPriceBehaviour }.apply {
                this?.clearTexts()
            }
        hideEmptyState()
        onLoading(false)
        binding.list.show()
    }

    private fun onError(errorState: ErrorState) {
        // Loading is stopped first so the spinner never stays visible over an error.
        onLoading(false)
        // The two known codes show a dismissible banner and keep the list on screen; any other
        // code hides the footer and replaces the content with the full-screen empty state.
        when (errorState.errorMessage) {
            // session error
            440 -> showErrorMessage(
                stringProvider.getString(R.string.holidays_session_error_title),
                stringProvider.getString(R.string.holidays_session_error_subtitle)
            )

            // dependency error
            2 -> showErrorMessage(
                stringProvider.getString(R.string.holidays_dependency_error_title),
                stringProvider.getString(R.string.holidays_dependency_error_subtitle)
            )

            else -> {
                behaviorManager
                    .getBehaviors()
                    .firstOrNull { it::class == FooterPriceBehaviour::class }
                    .let { it as? FooterPriceBehaviour }.apply {
                        this?.hideContainers()
                    }
                showEmptyState()
            }
        }
    }

    /**
     * Whether loading starts or stops, the empty state and the footer containers are hidden.
     */
    private fun onLoading(isLoading: Boolean) {
        hideEmptyState()
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == LoadingBehavior::class }
            .let { it as? LoadingBehavior }
            .apply {
                this?.setLoading(isLoading)
            }

        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == FooterPriceBehaviour::class }
            .let { it as? FooterPriceBehaviour }.apply {
                this?.hideContainers()
            }
    }

    private fun setupToolbar() {
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == ToolbarBehavior::class }
            .let { it as? ToolbarBehavior }
            .apply {
                this?.setTitle(stringProvider.getString(R.string.holidays_configurator_screen_title))
                // The back arrow calls the fragment's own navigateBack, not the view model's.
                this?.setNavigation(
                    navigationIcon = R.drawable.ic_arrow_back,
                    navigationClickListener = { navigateBack() },
                    contentDescriptionString = stringProvider.getString(
                        R.string.holiday_configuration_title
                    )
                )
            }
    }

    private fun showEmptyState() {
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == EmptyStateBehavior::class }
            .let { it as? EmptyStateBehavior }
            ?.showEmptyState(
                imageRes = R.drawable.ic_something_went_wrong,
                titleRes = R.string.core_error_unknown_title,
                subtitleRes = R.string.core_error_unknown_holidayssearch_subtitle,
                actionRes = R.string.core_error_retry,
                action = {
                    viewModel.applyPromoCode(readExtras().packageId, readExtras().promoCode, true)
                }
            )
    }

    private fun showErrorMessage(title: String, errorMessage: String?) {
        // The assignment runs the observable callback above, which configures the banner and sets
        // errorBannerShown.
        alertBannerConfigTitleAndMessage = title to errorMessage
    }
}
