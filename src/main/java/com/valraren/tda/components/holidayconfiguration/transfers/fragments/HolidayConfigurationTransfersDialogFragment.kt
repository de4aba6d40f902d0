/*
 * Shows a full-screen dialog where the user picks one transfer card, sees the running total in a
 * footer and confirms the choice. The arguments bundle carries extras; their initial total price
 * and price type build the fragment-scoped section view model on first use. onViewCreated restores
 * the selection, price and post-error flag from saved state, sets up the toolbar, footer, list and
 * observers, and then asks the view model to load. The view model's cards feed the adapter, and
 * its uiState picks the error, loading, display or dismiss branch. Each UI piece is found by
 * searching behaviorManager.behaviors for that exact class, so a helper does nothing for a
 * behavior that setupDialogContent did not add.
 */
package com.valraren.tda.components.holidayconfiguration.transfers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.isTablet
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.itemdecoration.DoubleColumnsItemDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.transfers.HolidayConfigurationTransfersModule
import com.valraren.tda.components.holidayconfiguration.transfers.adapters.TransfersHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.databinding.HolidayConfigTransfersFragmentBinding

class HolidayConfigurationTransfersDialogFragment :
    BaseMVVMDialogFragment() {

    /**
     * Bound against the layout inflated in onCreateView, so it is only usable while that view
     * exists.
     */
    private val binding: HolidayConfigTransfersFragmentBinding by viewBinding(
        HolidayConfigTransfersFragmentBinding::bind
    )

    /**
     * These three values are filled only from saved state in onViewCreated, so a fresh dialog
     * starts with "", 0F and false. They are passed to loadInitialData on load and on retry.
     */
    private var selectedElementId: String = ""
    private var initialTotalPrice = 0F
    private var postErrorState = false

    /**
     * The factory reads the extras only when no view model exists yet for this fragment. Missing
     * extras throw an IllegalArgumentException at this first access.
     */
    private val sectionViewModel: HolidayConfigurationSectionViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationTransfersModule.createViewModelFactory(
                getInitialTotalPriceFromExtras(),
                getPriceTypeFromExtras(),
            ),
        )[HolidayConfigurationSectionViewModel::class.java]
    }

    private val listener =
        object : BaseViewHolder.BaseInteractionListener() {
            // notifyDataSetChanged redraws every card, so the previously selected card is
            // refreshed along with the new one. The adapter is resolved lazily here, so it can be
            // built with this listener without a cycle at construction.
            override fun onModelSelected(model: BaseViewModel) {
                sectionViewModel.selectCard(model)
                adapter.notifyDataSetChanged()
            }
        }

    private val adapter: TransfersHolidayConfigurationSectionAdapter by lazy {
        TransfersHolidayConfigurationSectionAdapter(requireContext(), listener)
    }

    private val layoutManager: StaggeredGridLayoutManager by lazy {
        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.flight_configurator_staggered_layout_columns),
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    private val itemDecoration: DoubleColumnsItemDecoration by lazy {
        DoubleColumnsItemDecoration(
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space),
            resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        )
    }

    override fun applyDialogWindowDefaults() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun setupDialogContent() {
        // Behaviors are added here so that the lookups in the helpers below find them.
        behaviorManager.addToolbar()
        behaviorManager.addFooterPrice()
        behaviorManager.addLoading()
        behaviorManager.addEmptyState()
    }

    override fun onFragmentVisible() {
        sectionViewModel.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.holiday_config_transfers_fragment, container, false)
    }

    /**
     * These keys must match the reads in onViewCreated. The current selection and total are taken
     * from the view model rather than from the restored fields, so a recreated dialog reloads with
     * the latest choice.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SELECTED_ELEMENT_ID", sectionViewModel.selectedCard?.elementId.orEmpty())
        outState.putFloat("INITIAL_TOTAL_PRICE", sectionViewModel.currentTotalPrice)
        outState.putBoolean("POST_ERROR_STATE", postErrorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedElementId = savedInstanceState?.getString("SELECTED_ELEMENT_ID").orEmpty()
        // A null bundle falls back through the elvis operators to 0F and false.
        initialTotalPrice = savedInstanceState?.getFloat("INITIAL_TOTAL_PRICE") ?: 0F
        postErrorState = savedInstanceState?.getBoolean("POST_ERROR_STATE") ?: false
        setupToolbar()
        observeFooterText()
        setupRecyclerView()
        observeViewModel()
        // This runs after the observers are registered, so the states that loading produces are
        // handled by observeViewModel.
        sectionViewModel.loadInitialData(selectedElementId, initialTotalPrice, postErrorState)
    }

    fun setupRecyclerView() = with(binding) {
        recyclerView.initRecyclerView({
            layoutManager
        }, {
            adapter
        }, { _ ->
            recyclerView.addItemDecoration(itemDecoration)
            // On tablets the item animator is removed, so changes to the list are applied without
            // animation.
            if (recyclerView.context.isTablet()) {
                recyclerView.itemAnimator = null
            }
        })
    }

    private fun observeViewModel() = with(sectionViewModel) {
        cards.observe(viewLifecycleOwner) {
            adapter.updateList(it)
        }
        uiState.observe(viewLifecycleOwner) {
            // The lambdas are positional: error, loading, display and then dismiss. Reordering
            // them would route states to the wrong handler.
            TransientUIState.onTransientState(it, {
                onError(it)
            }, {
                onLoading(it)
            }, {
                onDisplayData()
            }, {
                dismiss()
            })
        }
    }

    fun onDisplayData() {
        hideEmptyState()
        // onLoading also hides the footer containers, so render() must show them again after this
        // call.
        onLoading(false)
        // render is called with no config after onLoading has hidden the footer.
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == FooterPriceBehaviour::class
        }?.let { (it as FooterPriceBehaviour).render() }
        binding.recyclerView.show()
    }

    fun onError(exception: ErrorState?) {
        // Both the spinner and the footer are hidden before any error screen is shown.
        onLoading(false)
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == FooterPriceBehaviour::class
        }?.let { (it as FooterPriceBehaviour).hideContainers() }
        // A null error stops after hiding the spinner and footer, and no retry screen appears.
        exception?.let { error ->
            if (error is ErrorState.PostErrorState) {
                // The flag is saved in onSaveInstanceState and passed to loadInitialData, so a
                // recreated dialog still knows that the submission failed. No shown code sets it
                // back to false.
                postErrorState = true
            }
            showErrorState {
                // A failed submit retries the submit itself, and any other failure reloads the
                // initial data with the restored values.
                if (error is ErrorState.PostErrorState) {
                    sectionViewModel.submitPostData()
                } else {
                    sectionViewModel.loadInitialData(
                        selectedElementId,
                        initialTotalPrice,
                        postErrorState,
                    )
                }
            }
        }
    }

    fun onLoading(isLoading: Boolean) {
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == LoadingBehavior::class
        }?.let { (it as LoadingBehavior).setLoading(isLoading) }
        // The footer is hidden for both true and false, so whichever caller displays data must
        // render it again.
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == FooterPriceBehaviour::class
        }?.let { (it as FooterPriceBehaviour).hideContainers() }
    }

    fun observeFooterText() {
        // Each new total text re-renders the footer with a confirm button that submits the current
        // selection.
        sectionViewModel.totalPriceText.observe(viewLifecycleOwner) { text ->
            behaviorManager.behaviors.firstOrNull { behavior ->
                behavior::class == FooterPriceBehaviour::class
            }?.let {
                (it as FooterPriceBehaviour).render(
                    HolidayFooterConfig(
                        bottomContent = text,
                        ctaText = stringProvider.getString(R.string.holidays_transfer_confirm_cta),
                        bookCtaListener = {
                            sectionViewModel.submitPostData()
                        },
                    ),
                )
            }
        }
    }

    fun setupToolbar() {
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == ToolbarBehavior::class
        }?.let { (it as ToolbarBehavior).apply {
            // The title is passed as a string, and a separate string resource is passed as resId.
            setTitleAndDescription(
                title = stringProvider.getString(R.string.holidays_transfer_screen_title),
                resId = R.string.holiday_configuration_transfers_toolbar_title,
            )
            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = { dismiss() },
                contentDescriptionString = stringProvider.getString(
                    R.string.holiday_configuration_transfers_toolbar_close,
                )
            )
        } }
    }

    /**
     * The retry action runs toRetry each time the empty-state button is pressed.
     */
    fun showErrorState(toRetry: () -> Unit) {
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == EmptyStateBehavior::class
        }?.let { (it as EmptyStateBehavior).setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = {
            toRetry.invoke()
        }) }
    }

    fun hideEmptyState() {
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == EmptyStateBehavior::class
        }?.let {(it as EmptyStateBehavior).hideEmptyState() }
    }

    fun getInitialTotalPriceFromExtras(): Float {
        // This throws an IllegalArgumentException with the given message when the extras or their
        // price are absent.
        return requireNotNull(getExtras()?.initialTotalPrice) {
            "Invalid extras when tying to retrieve: INITIAL_TOTAL_PRICE"
        }
    }

    fun getPriceTypeFromExtras(): PriceType {
        // The stored price type is a string and is converted with PriceType.fromString after the
        // null check.
        return requireNotNull(getExtras()?.currentPriceType) {
            "Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE"
        }.let { PriceType.fromString(it) }
    }

    /**
     * This key must match the one written in newInstance.
     */
    fun getExtras(): HolidayConfigurationExtras? =
        arguments?.getParcelable("holiday_configuration_extras")

    companion object {
        // A null extra is accepted here, but the dialog then fails the first time the view model
        // is built.
        fun newInstance(extra: HolidayConfigurationExtras?): HolidayConfigurationTransfersDialogFragment {
            return HolidayConfigurationTransfersDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("holiday_configuration_extras", extra)
                }
            }
        }
    }
}
