/*
 * Shows a full-screen dialog where the user picks a room option from a staggered grid, with a
 * price footer whose button submits the choice. The view model is built lazily from the parcelable
 * extras. It supplies the total price text, the card list and transient UI states, and this
 * fragment turns those into toolbar, footer, loading and empty-state behaviors. The selected card
 * id, current total and post-error flag are saved across recreation and passed back into
 * loadInitialData. Every behavior is looked up by exact class, so a subclass of a behavior would
 * not be found.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.fragments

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
import com.valraren.tda.components.holidayconfiguration.rooms.HolidayConfigurationRoomsModule
import com.valraren.tda.components.holidayconfiguration.rooms.adapters.RoomHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomUiModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.HolidayConfigRoomsDialogFragmentBinding

class HolidayConfigurationRoomsDialogFragment : BaseMVVMDialogFragment() {

    companion object {
        private const val SELECTED_ELEMENT_ID = "SELECTED_ELEMENT_ID"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"

        /**
         * The extras are the only argument stored. The price type, initial total and element id
         * are all read from them later, so passing null here makes the first view model access
         * throw.
         */
        fun newInstance(extras: HolidayConfigurationExtras?): HolidayConfigurationRoomsDialogFragment {
            return HolidayConfigurationRoomsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("holiday_configuration_extras", extras)
                }
            }
        }
    }

    override val screenName: String
        get() = ScreenName.HolidayDetailsRoomType.value

    /**
     * The binding is bound to the view inflated in onCreateView, so it is only usable between
     * onViewCreated and view destruction.
     */
    private val binding by viewBinding(HolidayConfigRoomsDialogFragmentBinding::bind)

    /**
     * Restored from saved state in onViewCreated, and 0 when there is none. It feeds
     * loadInitialData here and on retry.
     */
    private var initialTotalPrice: Float = 0.0F

    /**
     * Set once a PostErrorState arrives and never reset here. Being saved, it survives recreation
     * and reaches loadInitialData.
     */
    private var postErrorState: Boolean = false

    private var selectedElementId: String = ""

    /**
     * Each callback reaches the lazy view model, so it must only fire after the view exists and
     * the extras are valid.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelClick(model: BaseViewModel) {
            // The click path casts to HolidayConfigurationRoomUiModel, so it only handles cards of
            // that type. It passes the card's id together with the id from the extras.
            viewModel.openRoute((model as HolidayConfigurationRoomUiModel).elementId, extrasElementId)
        }

        override fun onModelSelected(model: BaseViewModel) {
            viewModel.selectCard(model)
            // Rebinds every card after the view model changes the selection, so cards bound
            // earlier are redrawn too, not only the tapped one.
            roomsAdapter.notifyDataSetChanged()
        }
    }

    private val roomsAdapter: RoomHolidayConfigurationSectionAdapter by lazy {
        RoomHolidayConfigurationSectionAdapter(
            requireContext(),
            listener
        )
    }

    private val layoutManager: StaggeredGridLayoutManager by lazy {
        // The column count comes from a resource, so it can differ per device configuration.
        val columnCount = resources.getInteger(R.integer.holiday_configurator_staggered_layout_columns)
        StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL).apply {
            // With GAP_HANDLING_NONE the layout manager does not shift items to close gaps between
            // columns of uneven heights.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
    }

    /**
     * Created on first access, which in normal flow is observeTotalPrice in onViewCreated. That is
     * where missing or invalid extras surface as IllegalArgumentException.
     */
    private val viewModel: HolidayConfigurationSectionViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationRoomsModule.createRoomsViewModelFactory(
                currentTotalPrice = extrasInitialTotalPrice,
                currentPriceType = extrasPriceType,
                roomIndex = extrasElementId
            )
        )[HolidayConfigurationSectionViewModel::class.java]
    }

    private val itemDecoration: DoubleColumnsItemDecoration by lazy {
        val verticalSpace = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space)
        val halfHorizontalSpace = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        DoubleColumnsItemDecoration(verticalSpace, halfHorizontalSpace)
    }

    /**
     * Read from arguments on each access rather than cached. Null when there are no arguments or
     * the key is absent.
     */
    private val extras: HolidayConfigurationExtras?
        get() = arguments?.getParcelable(
            "holiday_configuration_extras"
        )

    private val extrasPriceType: PriceType
        get() = extras?.currentPriceType?.let {
            // A missing price type throws, but a present string is handed as-is to
            // PriceType.fromString.
            PriceType.fromString(it)
        } ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE")

    private val extrasInitialTotalPrice: Float
        get() = extras?.initialTotalPrice ?: throw IllegalArgumentException(
            "Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE"
        )

    private val extrasElementId: String
        get() = extras?.elementId ?: throw IllegalArgumentException(
            "Invalid extras when tying to retrieve: ELEMENT_ID"
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.holiday_config_rooms_dialog_fragment, container, false)
    }

    override fun applyDialogWindowDefaults() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupDialogContent() {
        behaviorManager.apply {
            addToolbar()
            addFooterPrice()
            addLoading()
            addEmptyState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no card is selected this stores null, which getString returns as null, so
        // selectedElementId falls back to "" on restore.
        outState.putString(SELECTED_ELEMENT_ID, viewModel.selectedCard?.elementId)
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, postErrorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a first launch savedInstanceState is null, so loadInitialData receives "", 0.0F and
        // false.
        selectedElementId = savedInstanceState?.getString(SELECTED_ELEMENT_ID) ?: ""
        initialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: 0.0F
        postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false
        // Observers are registered before loadInitialData so the first values it publishes are
        // rendered.
        setupToolbar()
        observeTotalPrice()
        setupRecycler()
        observeUiState()
        viewModel.loadInitialData(
            selectedElementId = selectedElementId,
            totalPrice = initialTotalPrice,
            postErrorState = postErrorState
        )
    }

    private fun hideEmptyState() {
        // Exact class comparison: only a behavior whose runtime class is EmptyStateBehavior itself
        // is hidden.
        val emptyStateBehavior = behaviorManager.behaviors.firstOrNull { it::class.java == EmptyStateBehavior::class.java }
        if (emptyStateBehavior is EmptyStateBehavior) {
            emptyStateBehavior.hideEmptyState()
        }
    }

    private fun observeTotalPrice() {
        // Each new total re-renders the footer with a fresh config whose button calls
        // submitPostData.
        viewModel.totalPriceText.observe(viewLifecycleOwner) { totalText ->
            val footerBehaviour =
                behaviorManager.behaviors.firstOrNull { it::class.java == FooterPriceBehaviour::class.java }
            if (footerBehaviour is FooterPriceBehaviour) {
                footerBehaviour.render(
                    HolidayFooterConfig(
                        bottomContent = totalText,
                        ctaText = "SAVE AND CONTINUE",
                        bookCtaListener = {
                            viewModel.submitPostData()
                        }
                    )
                )
            }
        }
    }

    private fun setupRecycler() {
        val recycler = binding.recyclerView
        recycler.initRecyclerView({ layoutManager }, { roomsAdapter }) { _ ->
            addItemDecoration(itemDecoration)
            // On tablets the item animator is removed, so adapter changes such as
            // notifyDataSetChanged apply without animation.
            if (SystemUtilsProvider.systemUtils.isTablet(requireContext())) {
                itemAnimator = null
            }
        }
    }

    private fun observeUiState() {
        // TransientUIState maps each state to exactly the callback below that matches it.
        // onDismiss closes the dialog.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            TransientUIState.onTransientState(
                uiState,
                onError = ::onError,
                onLoading = ::onLoading,
                onDisplayData = { onDisplayData() },
                onDismiss = { dismiss() }
            )
        }

        // The adapter list is replaced whenever the view model publishes cards, including after a
        // selection change.
        viewModel.cards.observe(viewLifecycleOwner) { cardList ->
            roomsAdapter.updateList(cardList)
        }
    }

    private fun onDisplayData() {
        hideEmptyState()
        // Runs before render(), because onLoading hides the footer containers.
        onLoading(false)
        // The recycler is shown explicitly here, so it is made visible only on the display-data
        // path.
        binding.recyclerView.show()

        (behaviorManager.behaviors
            .firstOrNull { it::class.java == FooterPriceBehaviour::class.java } as? FooterPriceBehaviour)
            ?.render()
    }

    /**
     * Footer containers are hidden first, so no save button is shown while the error view is up.
     */
    private fun onError(errorState: ErrorState?) {
        (behaviorManager.behaviors
            .firstOrNull { it::class.java == FooterPriceBehaviour::class.java } as? FooterPriceBehaviour)
            ?.hideContainers()
        onLoading(false)
        // A null error state only stops loading and leaves the footer hidden, without showing the
        // empty state.
        errorState?.let {
            if (errorState is ErrorState.PostErrorState) {
                // Flagging the post error lets a recreated fragment tell loadInitialData that the
                // last submission failed.
                postErrorState = true
            }
            showEmptyState {
                // Retry repeats whatever failed: a failed post resubmits, and any other error
                // reloads using the restored id, total and flag.
                if (errorState is ErrorState.PostErrorState) {
                    viewModel.submitPostData()
                } else {
                    viewModel.loadInitialData(
                        selectedElementId = selectedElementId,
                        totalPrice = initialTotalPrice,
                        postErrorState = postErrorState
                    )
                }
            }
        }
    }

    /**
     * The footer containers are hidden whether isLoading is true or false, so any caller wanting a
     * visible footer must render it afterwards.
     */
    private fun onLoading(isLoading: Boolean) {
        (behaviorManager.behaviors
            .firstOrNull { it::class.java == LoadingBehavior::class.java } as? LoadingBehavior)
            ?.setLoading(isLoading)
        (behaviorManager.behaviors
            .firstOrNull { it::class.java == FooterPriceBehaviour::class.java } as? FooterPriceBehaviour)
            ?.hideContainers()
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors
            .firstOrNull { it::class.java == ToolbarBehavior::class.java } as? ToolbarBehavior)
            ?.apply {
                // The title comes through stringProvider, while the content description is a fixed
                // literal.
                setTitle(stringProvider.getString(R.string.holidays_rooms_screen_title))
                setNavigation(
                    navigationIcon = R.drawable.ic_close_white,
                    navigationClickListener = {
                        dismiss()
                    },
                    contentDescriptionString = "Room Options"
                )
            }
    }

    override fun onFragmentVisible() {
        // Cancellation is delegated to the view model whenever the base class reports the fragment
        // as visible.
        viewModel.cancel()
    }

    /**
     * Fills the empty-state behavior with the generic error icon, texts and retry button. Nothing
     * is shown if that behavior was not added.
     */
    private fun showEmptyState(toRetry: () -> Unit) {
        (behaviorManager.behaviors
            .firstOrNull { it::class.java == EmptyStateBehavior::class.java } as? EmptyStateBehavior)
            ?.setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
                actionButton = R.string.core_error_retry,
                actionButtonClickAction = { toRetry() }
            )
    }
}
