/*
 * Shows a full-screen dialog where the user picks luggage options for a holiday configuration. A
 * view model is built from the initial total price and price type in the fragment arguments.
 * onViewCreated restores the saved selections, price and post-error flag, prepares the toolbar and
 * list, attaches observers and then asks the view model to load. The view model's state drives
 * loading, error, display and dismiss, its items feed the adapter, and its price text re-renders
 * the footer, whose button posts seats and luggages. List selections go back through updateGroup.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.itemdecoration.DoubleColumnsItemDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidayconfiguration.helpers.GroupSelectedItem
import com.valraren.tda.components.holidayconfiguration.luggage.HolidayConfigurationLuggageModule
import com.valraren.tda.components.holidayconfiguration.luggage.adapters.LuggageHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.luggage.viewmodels.HolidayConfigurationLuggageViewModel
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.databinding.HolidayConfigLuggageFragmentBinding

class HolidayConfigurationLuggageDialogFragment: BaseMVVMDialogFragment() {

    private val binding by viewBinding(HolidayConfigLuggageFragmentBinding::bind)

    /**
     * Filled only from saved state in onViewCreated and passed to loadInitialData, both on first
     * load and on a non-post retry; onSaveInstanceState saves the view model's selections, not
     * this field.
     */
    private var selectedItems: ArrayList<GroupSelectedItem> = ArrayList()

    /**
     * 0f on a fresh start; it is separate from the extras' initial total price that builds the
     * view model factory.
     */
    private var initialTotalPrice: Float = 0f

    /**
     * Set to true when a PostErrorState arrives and never reset here; it survives recreation
     * through saved state and is passed to every loadInitialData call.
     */
    private var postErrorState: Boolean = false

    /**
     * Row selections are forwarded to the view model, and the tertiary button opens the luggage
     * info dialog in the child fragment manager.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelSelected(model: BaseViewModel) {
            viewModel.updateGroup(model)
        }

        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            HolidayConfigLuggageInfoDialogFragment
                .newInstance()
                .show(childFragmentManager, HolidayConfigLuggageInfoDialogFragment.javaClass.simpleName)
        }
    }

    private val adapter by lazy {
        LuggageHolidayConfigurationSectionAdapter(requireContext(), listener)
    }

    private val layoutManager by lazy {
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.holiday_configurator_staggered_layout_columns),
            LinearLayoutManager.VERTICAL
        )
    }

    /**
     * The first access reads the extras and throws IllegalArgumentException if they or their
     * values are missing. The provider is scoped to this fragment, so the factory arguments are
     * only used when no instance exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, HolidayConfigurationLuggageModule.provideViewModelFactory(getInitialTotalPrice(), priceType)
        )[HolidayConfigurationLuggageViewModel::class.java]
    }

    private val itemDecoration by lazy {
        DoubleColumnsItemDecoration(
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        )
    }

    private val extras: HolidayConfigurationExtras?
        get() = arguments?.getParcelable("holiday_configuration_extras")

    /**
     * Re-read from the arguments on every access; the string is converted by PriceType.fromString.
     */
    private val priceType: PriceType
        get() = PriceType.fromString(
            extras?.currentPriceType ?:
            throw IllegalArgumentException("Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE")
        )

    private fun getInitialTotalPrice(): Float =
        extras?.initialTotalPrice ?:
        throw IllegalArgumentException("Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE")

    /**
     * These four lookups match the exact class, so a subclass of a behavior would not be found.
     * They return null for a behavior that was never added, and every caller uses ?. so the action
     * is skipped.
     */
    private val footerBehavior: FooterPriceBehaviour?
        get() = behaviorManager.behaviors.find { it::class.java == FooterPriceBehaviour::class.java } as? FooterPriceBehaviour

    private val loadingBehavior: LoadingBehavior?
        get() = behaviorManager.behaviors.find { it::class.java == LoadingBehavior::class.java } as? LoadingBehavior

    private val emptyStateBehavior: EmptyStateBehavior?
        get() = behaviorManager.behaviors.find { it::class.java == EmptyStateBehavior::class.java } as? EmptyStateBehavior

    private val toolbarBehavior: ToolbarBehavior?
        get() = behaviorManager.behaviors.find { it::class.java == ToolbarBehavior::class.java } as? ToolbarBehavior

    /**
     * MATCH_PARENT in both dimensions makes the dialog window fill the screen.
     */
    override fun applyDialogWindowDefaults() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Registers the behaviors that the getters above later look up.
     */
    override fun setupDialogContent() {
        behaviorManager.apply {
            addToolbar()
            addFooterPrice()
            addLoading()
            addEmptyState()
        }
    }

    /**
     * Records the continue-click tracking event each time the fragment becomes visible.
     */
    override fun onFragmentVisible() {
        viewModel.trackContinueClick()
    }

    private fun hideEmptyState() {
        emptyStateBehavior?.hideEmptyState()
    }

    private fun setupRecyclerView() {
        binding.list.configure({ adapter }, layoutManager) { recyclerView, _ ->
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    private fun onDisplayData() {
        hideEmptyState()
        // Must run before render(), because onLoading hides the footer again.
        onLoading(false)
        footerBehavior?.render()
        // The list is revealed only on the display state.
        binding.list.show()
    }

    /**
     * A null error state only hides the spinner and footer and shows no error screen. On retry, a
     * post error posts again. Any other error reloads with the fields restored at view creation,
     * not with the view model's current selections.
     */
    private fun onError(errorState: ErrorState?) {
        onLoading(false)
        footerBehavior?.hideContainers()
        errorState?.let {
            if(it is ErrorState.PostErrorState) {
                postErrorState = true
            }
            showErrorState {
                if(it is ErrorState.PostErrorState) {
                    viewModel.postSeatsAndLuggages()
                } else {
                    viewModel.loadInitialData(selectedItems, initialTotalPrice, postErrorState)
                }
            }
        }
    }

    /**
     * Hides the footer containers whether loading starts or stops, which is why onDisplayData
     * renders the footer afterwards.
     */
    private fun onLoading(loading: Boolean) {
        loadingBehavior?.setLoading(loading)
        footerBehavior?.hideContainers()
    }

    private fun observeViewModel() {
        viewModel.apply {
            // TransientUIState.onTransientState routes each emitted state to one of the four
            // handlers.
            state.observe(viewLifecycleOwner) { transientUiState ->
                TransientUIState.onTransientState(
                    transientUiState,
                    onError = ::onError,
                    onLoading = ::onLoading,
                    onDisplayData = ::onDisplayData,
                    onDismiss = { dismiss() }
                )
            }
            itemsLiveData.observe(viewLifecycleOwner) {
                adapter.updateItems(it)
            }
            // Each new price text rebuilds the footer config, so the bottom content shows the
            // latest total and the confirm button posts seats and luggages.
            totalPriceText.observe(viewLifecycleOwner) {
                footerBehavior?.render(
                    HolidayFooterConfig(
                        bottomContent = it,
                        ctaText = stringProvider.getString(R.string.holidays_luggage_confirm_cta),
                        bookCtaListener = { postSeatsAndLuggages() }
                    )
                )
            }
        }
    }

    private fun setupToolbar() {
        toolbarBehavior?.apply {
            setTitleAndDescription(
                stringProvider.getString(R.string.holidays_luggage_screen_title),
                R.string.holiday_configuration_luggage_toolbar_title
            )
            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = { dismiss() },
                contentDescriptionString = stringProvider.getString(R.string.holiday_configuration_luggage_toolbar_close)
            )
        }
    }

    /**
     * The retry action is wrapped so every tap on the action button calls the supplied lambda.
     */
    private fun showErrorState(toRetry: () -> Unit) {
        emptyStateBehavior?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = { toRetry() }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The animation is set here, after super, using the dialog's window.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.holiday_config_luggage_fragment, container, false)
    }

    /**
     * Reading viewModel here creates it if it was never accessed. The three keys match the ones
     * read in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("SELECTED_ITEMS", viewModel.selectedItems)
        outState.putFloat("INITIAL_TOTAL_PRICE", viewModel.currentTotalPrice)
        outState.putBoolean("POST_ERROR_STATE", postErrorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle on a fresh start falls back to an empty list, 0f and false.
        selectedItems = savedInstanceState?.getParcelableArrayList("SELECTED_ITEMS") ?: arrayListOf()
        initialTotalPrice = savedInstanceState?.getFloat("INITIAL_TOTAL_PRICE") ?: 0f
        postErrorState = savedInstanceState?.getBoolean("POST_ERROR_STATE") ?: false
        // The toolbar, list and observers are set up before the load call, so the states produced
        // by loading have handlers to render them.
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
        viewModel.loadInitialData(selectedItems, initialTotalPrice, postErrorState)
    }

    companion object {
        /**
         * The extras are stored under the key the extras getter reads. A null value is accepted
         * here, but it makes the first viewModel access throw IllegalArgumentException.
         */
        fun newInstance(extras: HolidayConfigurationExtras?): HolidayConfigurationLuggageDialogFragment {
            val fragment = HolidayConfigurationLuggageDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("holiday_configuration_extras", extras)
            }
            return fragment
        }
    }
}
