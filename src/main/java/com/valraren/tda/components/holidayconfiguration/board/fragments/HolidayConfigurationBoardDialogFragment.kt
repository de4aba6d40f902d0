/*
 * Shows a full-screen dialog of board option cards in a staggered grid, where the user picks one
 * and sees the running total in a footer whose action posts the choice. newInstance puts the
 * extras in the arguments, and the lazily built view model reads the price and price type from
 * them. onViewCreated restores the selection, price and post-error flag, wires the toolbar,
 * footer, list and observers, then loads data. uiState events switch between loading, data, error
 * and dismiss. Each screen behavior is looked up in behaviorManager by exact class, and a lookup
 * that finds nothing does nothing.
 */
package com.valraren.tda.components.holidayconfiguration.board.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
import com.valraren.tda.components.holidayconfiguration.board.HolidayConfigurationBoardModule
import com.valraren.tda.components.holidayconfiguration.board.adapters.BoardHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.databinding.HolidayConfigBoardDialogFragmentBinding

class HolidayConfigurationBoardDialogFragment :
    BaseMVVMDialogFragment() {

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    override fun applyDialogWindowDefaults() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onFragmentVisible() {
        viewModel.cancel()
    }

    /**
     * Hands a tapped card to the view model, then refreshes the whole adapter so every card is
     * rebound with the new selection state.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelSelected(model: BaseViewModel) {
            viewModel.selectCard(model)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The factory is only used when the provider has no instance for this fragment yet; otherwise
     * the stored instance is returned. The first access must come after the arguments are set,
     * because the require methods below throw IllegalArgumentException when the extras or their
     * fields are null.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationBoardModule.createViewModelFactory(
                currentTotalPrice = requireInitialPrice(),
                currentPriceType = requirePriceType()
            )
        )[HolidayConfigurationSectionViewModel::class.java]
    }

    private fun getExtras(): HolidayConfigurationExtras? {
        return arguments?.getParcelable(EXTRA_CONFIGURATION)
    }

    /**
     * The stored price type is a string, turned into the enum by PriceType.fromString.
     */
    private fun requirePriceType(): PriceType {
        val priceType = getExtras()?.currentPriceType
            ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE")
        return PriceType.fromString(priceType)
    }

    private fun requireInitialPrice(): Float {
        return getExtras()?.initialTotalPrice
            ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")
    }

    private val binding by viewBinding(HolidayConfigBoardDialogFragmentBinding::bind)
    private val adapter: BoardHolidayConfigurationSectionAdapter by lazy { BoardHolidayConfigurationSectionAdapter(requireContext(), listener) }

    private val layoutManager: StaggeredGridLayoutManager by lazy {
        // The column count comes from an integer resource, so it can differ between resource
        // configurations.
        val columns = resources.getInteger(R.integer.flight_configurator_staggered_layout_columns)
        StaggeredGridLayoutManager(columns, RecyclerView.VERTICAL)
    }

    private val itemDecoration: DoubleColumnsItemDecoration by lazy {
        val verticalSpaceHeight = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space)
        val halfHorizontalSpace = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        DoubleColumnsItemDecoration(verticalSpaceHeight, halfHorizontalSpace)
    }

    /**
     * The next three fields hold the values restored in onViewCreated. The retry in onError reuses
     * them, so a reload repeats the original selection and price.
     */
    private var selectedElementId: String = ""
    private var initialTotalPrice = 0F
    private var postErrorState = false

    /**
     * Every behavior lookup in this class depends on these registrations; a behavior left out here
     * turns its handlers into no-ops.
     */
    override fun setupDialogContent() {
        behaviorManager.apply {
            addToolbar()
            addFooterPrice()
            addLoading()
            addEmptyState()
        }
    }

    private fun observeFooterPrice() {
        // Each new price text re-renders the footer with a fresh config whose button posts the
        // current selection.
        viewModel.totalPriceText.observe(viewLifecycleOwner) { price ->
            behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class }
                ?.let {
                    // The cast is needed because the lookup returns the base behavior type;
                    // matching on the exact class means subclasses are never found.
                    it as FooterPriceBehaviour
                    it.render(
                        HolidayFooterConfig(
                            bottomContent = price,
                            ctaText = SAVE_AND_CONTINUE,
                            bookCtaListener = {
                                viewModel.submitPostData()
                            }
                        )
                    )
                }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.initRecyclerView(
            { layoutManager },
            { adapter },
            { _ ->
                addItemDecoration(itemDecoration)
                // On tablets item animations are switched off.
                if (SystemUtilsProvider.systemUtils.isTablet(requireContext())) {
                    itemAnimator = null
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.holiday_config_board_dialog_fragment, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected card's elementId (empty when none is selected), the view model's
        // current total and the post-error flag, for onViewCreated to read back.
        outState.putString(SELECTED_ELEMENT_ID, viewModel.selectedCard?.elementId.orEmpty())
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, postErrorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a first start there is no saved state, so the defaults are an empty id, 0F and false.
        selectedElementId = savedInstanceState?.getString(SELECTED_ELEMENT_ID).orEmpty()
        initialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: 0F
        postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false

        setupToolbar()
        observeFooterPrice()
        setupRecyclerView()
        observeViewModel()

        // Runs on every view creation, including after recreation, so the restored selection and
        // price are passed back into the view model.
        viewModel.loadInitialData(
            selectedElementId = selectedElementId,
            totalPrice = initialTotalPrice,
            postErrorState = postErrorState
        )
    }

    @Suppress("CyclomaticComplexMethod")
    private fun observeViewModel() = with(viewModel) {
        cards.observe(viewLifecycleOwner) { cards ->
            adapter.updateList(cards)
        }

        // TransientUIState routes each event to one of these handlers; dismiss closes the dialog.
        uiState.observe(viewLifecycleOwner) { oneOffEvent ->
            TransientUIState.onTransientState(
                oneOffEvent,
                onError = ::onError,
                onLoading = ::onLoading,
                onDisplayData = ::onDisplayData,
                onDismiss = ::dismiss
            )
        }
    }

    private fun onDisplayData() {
        hideEmptyState()
        // onLoading hides the footer containers, so the footer render must come after it to make
        // the footer visible again.
        onLoading(false)
        behaviorManager.behaviors
            .firstOrNull { it::class == FooterPriceBehaviour::class }
            ?.let {
                it as FooterPriceBehaviour
                it.render()
            }
        binding.recyclerView.show()
    }

    /**
     * A null error only stops loading and hides the footer, without showing an empty state.
     */
    private fun onError(error: ErrorState?) {
        onLoading(false)
        behaviorManager.behaviors
            .firstOrNull { it::class == FooterPriceBehaviour::class }
            ?.let {
                it as FooterPriceBehaviour
                it.hideContainers()
            }
        error?.let { error ->
            if (error is ErrorState.PostErrorState) {
                // The flag is set before the retry is built and is saved in onSaveInstanceState,
                // so a recreated dialog still knows the last failure came from posting.
                postErrorState = true
            }
            showEmptyState {
                // A failed post is retried by posting again; any other error reloads with the
                // stored id, price and flag.
                if (error is ErrorState.PostErrorState) {
                    viewModel.submitPostData()
                } else {
                    viewModel.loadInitialData(selectedElementId, initialTotalPrice, postErrorState)
                }
            }
        }
    }

    /**
     * Whether loading is true or false, the footer containers are hidden; onDisplayData shows them
     * again.
     */
    private fun onLoading(loading: Boolean) {
        behaviorManager.behaviors
            .firstOrNull { it::class == LoadingBehavior::class }
            ?.let {
                it as LoadingBehavior
                it.setLoading(loading)
            }
        behaviorManager.behaviors
            .firstOrNull { it::class == FooterPriceBehaviour::class }
            ?.let {
                it as FooterPriceBehaviour
                it.hideContainers()
            }
    }

    private fun setupToolbar() {
        behaviorManager.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class }
            ?.let {
                it as ToolbarBehavior
                // The close icon in the toolbar dismisses the dialog.
                it.setTitle(stringProvider.getString(R.string.holidays_board_screen_title))
                it.setNavigation(
                    R.drawable.ic_close_white,
                    { dismiss() },
                    contentDescriptionString = "Board Options"
                )
            }
    }

    /**
     * Shows a generic error with a retry button that runs the given action.
     */
    private fun showEmptyState(toRetry: () -> Unit) {
        behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class }
            ?.let {
                it as EmptyStateBehavior
                it.setResourceState(
                    iconResource = R.drawable.ic_something_went_wrong,
                    titleText = R.string.core_error_unknown_title,
                    subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
                    actionButton = R.string.core_error_retry,
                    actionButtonClickAction = { toRetry() },
                )
            }
    }

    private fun hideEmptyState() {
        behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class }
            ?.let {
                it as EmptyStateBehavior
                it.hideEmptyState()
            }
    }

    companion object {
        /**
         * The key the extras are stored under in the arguments, read back by getExtras.
         */
        private const val EXTRA_CONFIGURATION = "holiday_configuration_extras"
        /**
         * The next three keys are the saved-state keys written in onSaveInstanceState and read in
         * onViewCreated.
         */
        private const val SELECTED_ELEMENT_ID = "SELECTED_ELEMENT_ID"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"
        private const val SAVE_AND_CONTINUE = "SAVE AND CONTINUE"
        /**
         * Accepts null extras, but the first view model access then throws because the price
         * cannot be read.
         */
        fun newInstance(extras: HolidayConfigurationExtras?) =
            HolidayConfigurationBoardDialogFragment().apply {
                arguments = Bundle().apply {
                    this.putParcelable(EXTRA_CONFIGURATION, extras)
                }
            }
    }
}
