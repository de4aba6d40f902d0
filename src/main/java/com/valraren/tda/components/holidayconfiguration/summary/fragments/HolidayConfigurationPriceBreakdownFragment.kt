/*
 * Full-screen dialog that shows a holiday's price breakdown list, driven by
 * HolidayConfigurationSummaryViewModel. setupDialogContent registers toolbar, minimum-deposit and
 * loading behaviors. onViewCreated then finds these behaviors by exact class, configures the list
 * and attaches LiveData observers before asking the view model to observe the summary. A loading
 * state shows the spinner. A display-data state hides it and submits the view model's items. A
 * DiscountCodeAdd navigation event is sent back to the view model with the PRICE_BREAKDOWN caller.
 * A present minimum deposit adds a bottom offset to the list decoration.
 */
package com.valraren.tda.components.holidayconfiguration.summary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.MinimumDepositBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.summary.HolidayConfigurationSummaryModule
import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryAdapter
import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryDecoration
import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidaySummaryListener
import com.valraren.tda.components.holidayconfiguration.summary.navigation.DiscountCodeAdd
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.holidayconfiguration.summary.viewmodels.HolidayConfigurationSummaryViewModel
import com.valraren.tda.components.holidayconfiguration.uimodels.MinimumDepositUIModel
import com.valraren.tda.databinding.HolidayConfigurationSummaryFragmentBinding

class HolidayConfigurationPriceBreakdownFragment : BaseMVVMDialogFragment() {

    /**
     * Kept as a fragment field, so it survives view recreation and is only created once in
     * setupRecyclerView. It is null during the first applyMinimumDeposit call, because
     * observeMinimumDeposit runs before setupRecyclerView.
     */
    internal var listDecoration: HolidayConfigSummaryDecoration? = null
    private val binding by viewBinding(HolidayConfigurationSummaryFragmentBinding::bind)
    /**
     * Lazy because requireContext only works once the fragment is attached. The listener it uses
     * is assigned during construction, before any access.
     */
    private val adapter by lazy { HolidayConfigSummaryAdapter(requireContext(), listener) }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    /**
     * Row callbacks are passed straight to the view model, so the list never navigates by itself.
     */
    private val listener = object : HolidaySummaryListener() {
        override fun openUrl(url: String) {
            summaryViewModel.openUrl(url)
        }
        override fun onActionClick(actionType: PricingDetailLinkUiModel.ActionType) {
            summaryViewModel.onPricingActionClicked(actionType)
        }
    }

    private val summaryViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationSummaryModule.createPriceBreakdownViewModelFactory()
        ).get(HolidayConfigurationSummaryViewModel::class.java)
    }

    /**
     * Overrides the default dialog size so the breakdown fills the whole window.
     */
    override fun applyDialogWindowDefaults() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Adds the behaviors that later lookups depend on. If one is left out here, setupToolbar,
     * applyMinimumDeposit or showLoading silently does nothing.
     */
    override fun setupDialogContent() {
        behaviorManager.run {
            initializeBehaviors()
            addToolbar()
            addMinimumDeposit()
            addLoading()
        }
    }

    override fun onFragmentVisible() {
        summaryViewModel.trackPriceBreakdownViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.holiday_configuration_summary_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared summary layout has a footer that this screen does not use.
        binding.footer.root.gone()
        setupToolbar()
        observeMinimumDeposit()
        setupRecyclerView()
        observeEvents()
        // Called last, so that state and navigation emissions find their observers already
        // attached.
        summaryViewModel.observeSummary()
    }

    private fun setupToolbar() {
        // The exact class match ignores subclasses of ToolbarBehavior.
        val toolbar = behaviorManager.getBehaviors().firstOrNull {
            it::class.java == ToolbarBehavior::class.java
        } as? ToolbarBehavior

        toolbar?.run {
            setTitleAndDescription(
                title = stringProvider.getString(R.string.holidays_price_breakdown_title),
                resId = R.string.holiday_configuration_price_breakdown_toolbar_title
            )

            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = View.OnClickListener { dismiss() },
                contentDescriptionString = stringProvider.getString(R.string.holiday_configuration_price_breakdown_toolbar_title)
            )
        }
    }

    private fun openDiscountDialog() {
        summaryViewModel.onDiscountCallerSelected(HolidayConfigurationDiscountCaller.PRICE_BREAKDOWN)
    }

    private fun setupRecyclerView() {
        // On a recreated view the existing decoration is reused with its offset. On the first view
        // the offset is set here only when a minimum deposit already exists, because
        // applyMinimumDeposit found no decoration at that point.
        if (listDecoration == null) {
            listDecoration = HolidayConfigSummaryDecoration(requireContext())
            if (summaryViewModel.minimumDeposit.value != null) {
                listDecoration?.setBottomOffset(resources.getDimensionPixelOffset(R.dimen.dimen_46))
            }
        }
        // The decoration is added again on every view creation, one per fresh RecyclerView.
        binding.list.configure(
            newAdapter = { adapter },
            newLayoutManager = layoutManager,
            otherOptions = { recyclerView, _ ->
                listDecoration?.let { decoration -> recyclerView.addItemDecoration(decoration) }
            }
        )
    }

    private fun observeMinimumDeposit() {
        val minimumDeposit = summaryViewModel.minimumDeposit

        // The current value is bound at once without animation. Later emissions go through the
        // observer below with animation.
        minimumDeposit.value?.let {
            applyMinimumDeposit(it, false)
        }

        minimumDeposit.observe(viewLifecycleOwner) { minimumDepositUIModel ->
            applyMinimumDeposit(minimumDepositUIModel, true)
        }
    }

    /**
     * Both steps are skipped silently when there is no matching behavior or no decoration yet.
     */
    private fun applyMinimumDeposit(minimumDepositUIModel: MinimumDepositUIModel, animate: Boolean) {
        behaviorManager.getBehaviors().firstOrNull {
            it::class.java == MinimumDepositBehavior::class.java
        }?.let {
            val behavior = it as? MinimumDepositBehavior
            behavior?.bind(minimumDepositUIModel, animate)
        }

        listDecoration?.let {
            // The 46dp offset leaves space for the deposit bar. Invalidating makes the list apply
            // the new offset right away.
            it.setBottomOffset(resources.getDimensionPixelOffset(R.dimen.dimen_46))
            binding.list.invalidateItemDecorations()
        }
    }

    private fun observeEvents() {
        // States other than these two are ignored, so the spinner keeps its last visibility.
        summaryViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TransientUIState.DisplayDataUIState -> {
                    showLoading(false)
                    submitSummaryItems()
                }
                is TransientUIState.LoadingUIState -> showLoading(true)
                else -> {}
            }
        }

        summaryViewModel.navigationEvent.observe(viewLifecycleOwner) {
            if (it is DiscountCodeAdd) openDiscountDialog()
        }
    }

    /**
     * Callers ignore the returned progress bar. It is null when no LoadingBehavior was registered.
     */
    private fun showLoading(show: Boolean): ContentLoadingProgressBar? {
        val loadingBehavior = behaviorManager.getBehaviors().firstOrNull {
            it::class.java == LoadingBehavior::class.java
        } as? LoadingBehavior
        return loadingBehavior?.setLoading(show)
    }

    private fun submitSummaryItems() {
        // Reads the view model's items at the moment DisplayDataUIState arrives, so the list shows
        // whatever items the view model holds at that time.
        adapter.submitList(summaryViewModel.items)
    }

    companion object {
        fun newInstance(): HolidayConfigurationPriceBreakdownFragment =
            HolidayConfigurationPriceBreakdownFragment()
    }
}
