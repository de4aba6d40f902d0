/*
 * Base fragment for a checklist's item tabs. It shows items in a RecyclerView, adds
 * swipe-to-delete on non-tablet devices, and shows an empty state only when both the incomplete
 * and completed counts are zero. The calls run in a fixed order: onViewCreated wires the list,
 * then onActivityCreated creates both view models using the checklist id and starts observing.
 * Tapping an item opens its details. Toggling a check updates the view model and also goes through
 * a throttled relay, where a checked event may start the review prompt. The items view model is
 * scoped to this fragment, while the review view model is scoped to the host activity.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.system.DependencyLocator
import app.system.SystemUtilsProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.swipe.SwipeBuilder
import com.valraren.tda.compkit.ui.swipe.SwipeHelper
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.ChecklistListener
import com.valraren.tda.components.checklist.adapters.ChecklistItemsAdapter
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemViewUIModel
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.navigation.ChecklistItemDetails
import com.valraren.tda.components.checklist.navigation.ChecklistNavigationHandler
import com.valraren.tda.components.checklist.viewmodels.ChecklistItemsViewModelFactory
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemsViewModel
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.databinding.ChecklistTabItemsFragmentBinding
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class ChecklistItemsBaseTabFragment :
    BaseMVVMFragment(R.layout.checklist_tab_items_fragment) {

    private val binding: ChecklistTabItemsFragmentBinding by viewBinding(ChecklistTabItemsFragmentBinding::bind)

    private lateinit var checklistItemsViewModel: ChecklistItemsViewModel

    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    /**
     * Defaults to 0. A subclass must set it before onActivityCreated, because it is read when the
     * view model factory and the count queries are built.
     */
    private var checklistId: Long = 0

    /**
     * Holds the incomplete count, while checkedItemCount holds the completed count. For example, 0
     * incomplete and 3 completed still counts as a non-empty list.
     */
    private var itemCount = 0
    private var checkedItemCount = 0

    /**
     * Stays null on tablets, so closeSwipe does nothing there.
     */
    internal var swipeHelper: SwipeHelper? = null

    /**
     * Cached so that a recreated view reuses the same adapter instead of building a new one.
     */
    private var adapter: ChecklistItemsAdapter? = null

    private val navigationHandler: ChecklistNavigationHandler by lazy {
        ChecklistNavigationHandler(
            routeFactory = RouteModule.provideRouteFactory(),
            contextProvider = ContextProviderModule.provideContext(),
            iabBuilder = IabModule.provideIabBuilder(),
            logUtils = DependencyLocator.logger
        )
    }

    /**
     * Receives every check toggle. Events are only handled while the subscription made in
     * observeViewModel is active.
     */
    private val checkedRelay = PublishRelay.create<Boolean>()

    /**
     * Disposed before each resubscription so that repeated observeViewModel calls don't stack
     * relay subscribers.
     */
    private var checkedDisposable: Disposable? = null

    val listener: ChecklistListener = object : ChecklistListener() {
        override fun onChecklistItemClicked(model: ChecklistItemViewUIModel) {
            super.onChecklistItemClicked(model)
            navigationHandler.handleAction(
                ChecklistItemDetails(
                    checklistItemId = model.checklistItemId
                )
            )
            checklistItemsViewModel.trackItemName(model.title)
        }

        override fun onChecklistItemChecked(model: ChecklistItemViewUIModel, isChecked: Boolean) {
            super.onChecklistItemChecked(model, isChecked)
            // Resets any open swipe underlay before the item's checked state changes.
            closeSwipe()
            checklistItemsViewModel.updateItemChecked(model.checklistItemId, isChecked)
            checklistItemsViewModel.trackItemCompletion(isChecked)
            // Goes through the throttle in observeViewModel, so quick repeated toggles can be
            // dropped there while the view model update above still runs for each one.
            checkedRelay.accept(isChecked)
        }
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        binding.checklistItemsRv.apply {
            buildContentDescription(
                stringRes = R.string.checklist_items_rv
            )
        }
    }

    override fun initialize() {
        // Registers the behavior that showEmptyState and hideEmptyState later find by its class.
        behaviorManager.addEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before observeViewModel, because observing reads the lateinit view models.
        initViewModels()
        observeViewModel()
    }

    open fun getChecklistId(): Long {
        return checklistId
    }

    open fun getItemCount(): Int {
        return itemCount
    }

    open fun getCheckedItemCount(): Int {
        return checkedItemCount
    }

    open fun setChecklistId(checklistId: Long) {
        this.checklistId = checklistId
    }

    open fun setCheckedItemCount(count: Int) {
        this.checkedItemCount = count
    }

    open fun setItemCount(count: Int) {
        this.itemCount = count
    }

    open fun updateEmptyState() {
        if (isListEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }
    }

    @SuppressLint("CheckResult")
    open fun observeViewModel() {
        // Both observers refresh the empty state even on a null value, reusing the last stored
        // counts.
        checklistItemsViewModel.getIncompleteCount(getChecklistId()).observe(viewLifecycleOwner, {
            it?.let { count ->
                setItemCount(count)
            }
            updateEmptyState()
        })

        checklistItemsViewModel.getCompletedCount(getChecklistId()).observe(viewLifecycleOwner, {
            it?.let { count ->
                setCheckedItemCount(count)
            }
            updateEmptyState()
        })
        // Handles at most one check change per second; a checked item may trigger the review prompt
        checkedDisposable?.dispose()
        // Only the first event in each 1000 ms window passes. For example, toggles at 0, 400 and
        // 1200 ms give handled events at 0 and 1200 ms.
        checkedDisposable = checkedRelay.throttleFirst(ONE_SECOND, TimeUnit.MILLISECONDS).subscribe {
            checklistItemsViewModel.isChecked(it)

            // Prompts only for a check (true), and only when no child fragment tagged NativeReview
            // is already shown.
            if (it && childFragmentManager.findFragmentByTag(TAG_NATIVE_REVIEW) == null) {
                nativeReviewViewModel.checkAndPrompt()
            }
        }
    }

    override fun onBecomeVisible() {
    }

    private fun setupRecyclerView() {
        // Leaves an existing adapter or layout manager in place. A new adapter is created only if
        // none is cached.
        if (binding.checklistItemsRv.adapter == null) {
            binding.checklistItemsRv.adapter = adapter ?: ChecklistItemsAdapter(
                requireActivity(),
                listener
            ).also { adp ->
                adapter = adp
            }
        }

        if (binding.checklistItemsRv.layoutManager == null) {
            binding.checklistItemsRv.layoutManager = LinearLayoutManager(context)
        }
        // Runs on every view creation. On tablets nothing is built and swipeHelper keeps its
        // current value.
        setupSwipeHelper()
    }

    private fun initViewModels() {
        val checklistModule = ChecklistModule
        // The checklist id is fixed into the factory here, so setChecklistId must already have
        // been called.
        val checklistItemsViewModelFactory = ChecklistItemsViewModelFactory(
            SchedulerModule.provideSchedulerProvider(), checklistModule.createItemRepository(),
            checklistModule.createRepository(),
            SharedPreferencesModule.provideTravelCheckListPreferences(),
            getChecklistId(), checklistModule.createItemsAnalytics()
        )
        checklistItemsViewModel = ViewModelProvider(
            this,
            checklistItemsViewModelFactory
        ).get(ChecklistItemsViewModel::class.java)

        val nativeReviewViewModelFactory =
            NativeReviewModule.createReviewViewModelFactory()
        // Activity scope gives this fragment the same review view model instance as other users in
        // the same activity.
        nativeReviewViewModel = ViewModelProvider(
            requireActivity(),
            nativeReviewViewModelFactory
        ).get(NativeReviewViewModel::class.java)
    }

    /**
     * Empty only when both the incomplete and completed counts are zero.
     */
    protected fun isListEmpty() = getItemCount() == 0 && getCheckedItemCount() == 0

    private fun showEmptyState() {
        // Matches the exact class EmptyStateBehavior, not subclasses. If no such behavior is
        // registered, nothing is shown.
        behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class }?.let {
            (it as EmptyStateBehavior).showEmptyState(
                imageRes = R.drawable.ic_checklist_list_empty,
                titleRes = R.string.travel_checklist_disclaimer_no_items_description_1,
                subtitleRes = R.string.travel_checklist_disclaimer_no_items_description_2
            )
            it.show()
        }
    }

    private fun hideEmptyState() {
        behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class }?.let {
            (it as EmptyStateBehavior).hide()
        }
    }

    protected fun showItems(items: List<BaseViewModel>) {
        // If no adapter exists yet, this only scrolls the list back to the top.
        adapter?.updateList(items)
        binding.checklistItemsRv.scrollToPosition(0)
    }

    internal fun closeSwipe() {
        swipeHelper?.recoverSwipedItem()
    }

    private fun setupSwipeHelper() {
        if (!SystemUtilsProvider.getSystemUtils().isTablet(requireContext())) {
            swipeHelper = SwipeBuilder.build(
                context = requireContext(),
                rv = binding.checklistItemsRv,
                btnListener = object : SwipeHelper.UnderlayButtonClickListener {
                    override fun onClick(pos: Int) {
                        // The underlay button acts on the item at the swiped adapter position: it
                        // records the reset event, then deletes the item through the view model.
                        val item = (adapter?.getItem(pos) as ChecklistItemViewUIModel)
                        checklistItemsViewModel.trackItemsReset()
                        deleteItem(item.checklistItemId)
                    }
                }
            )
        }
    }

    private fun deleteItem(itemId: Long) {
        checklistItemsViewModel.deleteItem(itemId)
    }

    protected fun getChecklistItemsViewModel(): ChecklistItemsViewModel {
        return checklistItemsViewModel
    }

    internal fun getNativeReviewViewModel() = nativeReviewViewModel

    companion object {
        private const val ONE_SECOND = 1000L
        private const val TAG_NATIVE_REVIEW = "NativeReview"
    }
}
