/*
 * A full-screen dialog shows seat options as cards in a staggered grid, lets the user pick one and
 * confirm it, and shows the running total price in a footer. On view creation it restores the
 * selected card id, total price and post-error flag from saved state, sets up the toolbar, footer,
 * grid and observers, then asks the view model to load data with those three values. The view
 * model is created lazily from the parcelable extras passed to newInstance, and it drives the
 * screen through uiState, cards and totalPriceText. Loading, empty-state, toolbar and footer are
 * behaviors registered in setupDialogContent and looked up by exact class each time one is needed.
 */
package com.valraren.tda.components.holidayconfiguration.seats.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.system.SystemUtilsProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.itemdecoration.DoubleColumnsItemDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.seats.HolidayConfigurationSeatsModule
import com.valraren.tda.components.holidayconfiguration.seats.adapters.SeatHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.databinding.HolidayConfigSeatsFragmentBinding

class HolidayConfigurationSeatsDialogFragment : BaseMVVMDialogFragment() {

    companion object {
        /**
         * Extras are stored under the same key that getExtras reads; if extras is null, creating
         * the view model later throws IllegalArgumentException from extractInitialTotalPrice.
         */
        fun newInstance(extras: HolidayConfigurationExtras?): HolidayConfigurationSeatsDialogFragment {
            return HolidayConfigurationSeatsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("holiday_configuration_extras", extras)
                }
            }
        }
    }

    private val binding by viewBinding<HolidayConfigSeatsFragmentBinding>(HolidayConfigSeatsFragmentBinding::bind)
    /**
     * These three values feed loadInitialData and the non-post retry; they keep their defaults on
     * first creation, when there is no saved state.
     */
    private var selectedElementId: String = ""
    private var initialTotalPrice: Float = 0F
    private var postErrorState: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.holiday_config_seats_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The view model's current selection and price are saved, not the restored fields, so a
        // recreated dialog resumes with what the user last picked; no selection is saved as an
        // empty id.
        outState.putString("SELECTED_ELEMENT_ID", viewModel.selectedCard?.elementId ?: "")
        outState.putFloat("INITIAL_TOTAL_PRICE", viewModel.currentTotalPrice)
        outState.putBoolean("POST_ERROR_STATE", postErrorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // savedInstanceState is null on first creation, so each elvis falls back to the field's
        // default.
        selectedElementId = savedInstanceState?.getString("SELECTED_ELEMENT_ID") ?: ""
        initialTotalPrice = savedInstanceState?.getFloat("INITIAL_TOTAL_PRICE") ?: 0F
        postErrorState = savedInstanceState?.getBoolean("POST_ERROR_STATE") ?: false

        setupToolbar()
        // This is the first use of viewModel, so the lazy factory reads the extras here and throws
        // if they are missing.
        observeConfirmButton()
        setupRecyclerView()
        observeUiState()
        viewModel.loadInitialData(selectedElementId, initialTotalPrice, postErrorState)
    }

    override fun onFragmentVisible() {
        viewModel.cancel()
    }

    private fun showData() {
        hideEmptyState()
        showLoading(false)
        binding.list.show()
        // The footer texts are cleared when data appears; the total is drawn again whenever
        // totalPriceText emits.
        behaviorManager.behaviors.firstOrNull {
            it::class == FooterPriceBehaviour::class
        }?.let {
            (it as FooterPriceBehaviour).clearTexts()
        }
    }

    private fun hideEmptyState() {
        behaviorManager.behaviors.firstOrNull {
            it::class == EmptyStateBehavior::class
        }?.let {
            (it as EmptyStateBehavior).hideEmptyState()
        }
    }

    /**
     * Loading and the footer are hidden on every error, but the retry empty state is set only for
     * a non-null errorState.
     */
    private fun showError(errorState: ErrorState?) {
        showLoading(false)
        behaviorManager.behaviors.firstOrNull {
            it::class == FooterPriceBehaviour::class
        }?.let {
            (it as FooterPriceBehaviour).hideContainers()
        }
        errorState?.let {
            if (it is ErrorState.PostErrorState) {
                // The flag is kept so onSaveInstanceState can store it and the next
                // loadInitialData receives it.
                postErrorState = true
            }
            showEmptyStateWithRetry {
                // A failed post is retried by posting again; any other error reloads with the
                // values restored at creation, not with the current selection.
                if (it is ErrorState.PostErrorState) {
                    viewModel.submitPostData()
                } else {
                    viewModel.loadInitialData(
                        selectedElementId,
                        initialTotalPrice,
                        postErrorState
                    )
                }
            }
        }
    }

    /**
     * The footer containers are hidden for either value of isVisible, so showData and showError
     * both hide them through this call.
     */
    private fun showLoading(isVisible: Boolean) {
        behaviorManager.behaviors.firstOrNull {
            it::class == LoadingBehavior::class
        }?.let {
            (it as LoadingBehavior).setLoading(isVisible)
        }
        behaviorManager.behaviors.firstOrNull {
            it::class == FooterPriceBehaviour::class
        }?.let {
            (it as FooterPriceBehaviour).hideContainers()
        }
    }

    private fun setupToolbar() {
        // The safe cast gives null when no toolbar behavior is registered, and the toolbar is then
        // left unset.
        val toolbarBehavior = behaviorManager.behaviors.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        toolbarBehavior?.apply {
            setTitleAndDescription(
                title = stringProvider.getString(R.string.holidays_seats_screen_title),
                resId = R.string.holiday_configuration_seats_toolbar_title,
            )
            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = { dismiss() },
                contentDescriptionString = stringProvider.getString(R.string.holiday_configuration_seats_toolbar_close)
            )
        }
    }

    /**
     * toRetry runs each time the empty state's action button is pressed.
     */
    private fun showEmptyStateWithRetry(toRetry: () -> Unit) {
        behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class }
            ?.let {
                (it as EmptyStateBehavior)
                    .setResourceState(
                        iconResource = R.drawable.ic_something_went_wrong,
                        titleText = R.string.core_error_unknown_title,
                        subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
                        actionButton = R.string.core_error_retry,
                        actionButtonClickAction = { toRetry() }
                    )
            }
    }

    private fun observeConfirmButton() {
        // Each new total text re-renders the footer, and its confirm button submits the selection
        // through submitPostData.
        viewModel.totalPriceText.observe(viewLifecycleOwner) { totalPriceText ->
            behaviorManager.behaviors.firstOrNull {
                it::class == FooterPriceBehaviour::class
            }?.let {
                (it as FooterPriceBehaviour).render(
                    HolidayFooterConfig(
                        bottomContent = totalPriceText,
                        ctaText = stringProvider.getString(R.string.holidays_seats_confirm_cta),
                        bookCtaListener = { viewModel.submitPostData() }
                    )
                )
            }
        }
    }

    override fun applyDialogWindowDefaults() {
        // Both dimensions use MATCH_PARENT, so the dialog fills the whole window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupDialogContent() {
        // Only the behaviors added here can be found by the exact-class lookups; a subclass of one
        // of them would not match.
        behaviorManager.apply {
            addToolbar()
            addFooterPrice()
            addLoading()
            addEmptyState()
        }
    }

    /**
     * This is lazy because resources can be read only once the fragment is attached.
     */
    private val itemDecoration by lazy {
        DoubleColumnsItemDecoration(
            verticalSpace = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            halfHorizontalSpace = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        )
    }
    private val layoutManager by lazy {
        // The column count comes from an integer resource, so it can differ between
        // configurations.
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.flight_configurator_staggered_layout_columns),
            StaggeredGridLayoutManager.VERTICAL
        )
    }
    /**
     * The adapter is first built in setupRecyclerView, after the eagerly initialized
     * interactionListener already holds its value.
     */
    private val seatAdapter: SeatHolidayConfigurationSectionAdapter by lazy {
        SeatHolidayConfigurationSectionAdapter(
            requireContext(),
            interactionListener
        )
    }

    private fun setupRecyclerView() {
        binding.list.initRecyclerView(
            { layoutManager },
            { seatAdapter },
            {
                addItemDecoration(itemDecoration)
                // On tablets, item change animations are turned off for this list.
                if (SystemUtilsProvider.getSystemUtils().isTablet(requireContext())) {
                    itemAnimator = null
                }
            }
        )
    }

    private val interactionListener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelSelected(model: BaseViewModel) {
            // The whole list is refreshed, so the previously selected card is redrawn as well as
            // the new one.
            viewModel.selectCard(model)
            seatAdapter.notifyDataSetChanged()
        }
    }

    private fun getExtras(): HolidayConfigurationExtras? {
        return arguments?.getParcelable("holiday_configuration_extras")
    }

    /**
     * This throws IllegalArgumentException when the extras or their initialTotalPrice are null; it
     * is called only by the view model factory.
     */
    private fun extractInitialTotalPrice(): Float {
        getExtras()?.initialTotalPrice?.let { return it }
        throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")
    }

    /**
     * The price type string from the extras goes through PriceType.fromString, and an exception is
     * thrown when the string or the extras are absent.
     */
    private fun parsePriceType(): PriceType {
        getExtras()?.currentPriceType?.let { currentPriceType ->
            return PriceType.fromString(currentPriceType)
        }
        throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")
    }

    /**
     * The provider is scoped to this fragment, so after recreation the existing view model is
     * returned and the factory arguments matter only the first time.
     */
    private val viewModel: HolidayConfigurationSectionViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationSeatsModule.createViewModelFactory(
                currentTotalPrice = extractInitialTotalPrice(),
                currentPriceType = parsePriceType()
            )
        ).get(HolidayConfigurationSectionViewModel::class.java)
    }

    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            with(TransientUIState) {
                // Each uiState emission goes to one handler, and a dismiss state closes the
                // dialog.
                onTransientState(
                    uiState,
                    onError = ::showError,
                    onLoading = ::showLoading,
                    onDisplayData = ::showData,
                    onDismiss = { dismiss() }
                )
            }
        }
        // Each emitted card list replaces the adapter's contents.
        viewModel.cards.observe(viewLifecycleOwner) { cardsList ->
            seatAdapter.updateList(newList = cardsList)
        }
    }
}
