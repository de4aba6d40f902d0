/*
 * Shows one checklist's items in two swipeable tabs, a to-do tab and an all-items tab, under a
 * toolbar whose title and edit entry follow the checklist, plus a button that opens item creation.
 * onViewCreated builds both view models, subscribes to their LiveData, then sets up the toolbar,
 * the pager and the button. Count emissions rewrite the titles of tabs 0 and 1, and a null
 * checklist emission leaves the screen. The checklist id comes from the argument bundle written by
 * newInstance and feeds the view model factory, the tab models and every navigation action.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import app.system.DependencyLocator
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.attachAdapterAndLayout
import com.valraren.tda.compkit.extensions.initViewPager
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.setTabTextContentDescription
import com.valraren.tda.components.checklist.adapters.ChecklistsTabsPagerAdapter
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistModelTabType
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.navigation.ChecklistEdit
import com.valraren.tda.components.checklist.navigation.ChecklistItemCreate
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
import com.valraren.tda.databinding.ChecklistItemsFragmentBinding
import io.reactivex.functions.Consumer
import java.util.Locale

class ChecklistItemsFragment : BaseMVVMFragment(R.layout.checklist_items_fragment) {

    // Detach the pager adapter when the binding is released
    private val binding: ChecklistItemsFragmentBinding by viewBinding(ChecklistItemsFragmentBinding::bind) {
        viewPager.adapter = null
    }

    /**
     * Read from the arguments on every access. It throws IllegalArgumentException when the
     * fragment has no arguments at all, and it yields 0 when the bundle lacks the key.
     */
    private val checklistId: Long
        get() = requireNotNull(arguments) {
            "checklistID must not be null"
        }.getLong(CHECKLIST_ID)

    /**
     * Set in initViewModels. The observers, the tab listener and onBecomeVisible all read it, so
     * they depend on onViewCreated having run first.
     */
    private lateinit var checklistItemsViewModel: ChecklistItemsViewModel

    /**
     * Lazy, so the route factory, context and locator are resolved on the first create or edit
     * action rather than when the fragment is built.
     */
    private val navigationHandler: ChecklistNavigationHandler by lazy {
        ChecklistNavigationHandler(
            RouteModule.provideRouteFactory(),
            ContextProviderModule.provideContext(),
            IabModule.provideIabBuilder(),
            DependencyLocator.getInstance()
        )
    }

    /**
     * Holds the mediator from the latest attachTabMediator call; each call replaces it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    /**
     * tabLayout and createItemButton go through the binding, so these descriptions can only be set
     * while the view exists.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        tabLayout.contentDescription = stringProvider.getString(R.string.checklist_item_view_pager)
        createItemButton.contentDescription =
            stringProvider.getString(R.string.checklist_item_create_item_btn)
    }

    override fun initialize() {
        behaviorManager.addToolbar()
    }

    override fun onBecomeVisible() {
        checklistItemsViewModel.trackItemsScreen()
    }

    /**
     * A fragment-level lazy field, so the adapter and its tab models outlive a destroyed view.
     * setupTabs checks hasTabs to avoid adding the same tabs twice.
     */
    private val tabsAdapter by lazy {
        ChecklistsTabsPagerAdapter(
            fragment = this,
            checklistId = checklistId
        )
    }

    private fun setupTabs() {
        // Both labels start with a count of 0. The count observers overwrite them through
        // setTabTitle once the LiveData emits.
        if (tabsAdapter.hasTabs().not()) {
            val tabs = listOf(
                ChecklistModelTabType.ChecklistItemsToDoTab(
                    checklistId,
                    getLocalizedLabel(
                        R.string.travel_checklist_filter_to_do,
                        "\\[incompleted_items\\]",
                        0
                    )
                ),
                ChecklistModelTabType.ChecklistItemsAllTab(
                    checklistId,
                    getLocalizedLabel(R.string.travel_checklist_filter_all_items, "\\[all_items\\]",0)
                )
            )
            tabsAdapter.addTabs(tabs)
            viewPager.attachAdapterAndLayout(tabsAdapter) {
                attachTabMediator()
            }
        }
    }

    /**
     * amount.toString() turns a null Int into the text "null", which would then appear in the
     * label. For example, amount 3 replaces the to-do placeholder with "3".
     */
    private fun getLocalizedLabel(label: Int, recourceToReplace: String, amount: Int?) =
        stringProvider.getStringWithPairs(
            label,
            Pair(
                recourceToReplace,
                amount.toString()
            )
        )

    /**
     * These getters read the binding on each call and are only valid between onViewCreated and the
     * view's destruction.
     */
    private val viewPager get() = binding.tabsViewPager
    private val tabLayout get() = binding.tabLayout
    private val createItemButton get() = binding.btnCreateItem.primaryButton
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models must exist before observeViewModels subscribes to them, so this order is
        // required.
        initViewModels()
        observeViewModels()
        setupToolbar()
        setupViewPager()
        setupCreateButton()
    }

    private fun openCreateItem() {
        navigationHandler.handleAction(ChecklistItemCreate(checklistId))
    }

    /**
     * Always returns true after dispatching the edit action for this checklist.
     */
    private fun openEditChecklist(): Boolean {
        navigationHandler.handleAction(ChecklistEdit(checklistId))
        return true
    }

    private fun setupViewPager() {
        // The pager gets the same adapter and mediator callback here. setupTabs then fills the
        // adapter only when it is still empty.
        viewPager.initViewPager(tabsAdapter) {
            attachTabMediator()
        }
        setupTabs()
    }

    private fun setupCreateButton() {
        createItemButton.apply {
            Sydalio.setTextValue(this, stringProvider.getString(R.string.travel_checklist_add_new_item))
            setOnClickListener { openCreateItem() }
        }
    }

    private fun observeViewModels() {
        checklistItemsViewModel.let { vm ->
            vm.getIncompleteCount(checklistId).observe(viewLifecycleOwner) {
                setTabTitle(
                    0,
                    getLocalizedLabel(
                        R.string.travel_checklist_filter_to_do,
                        "\\[incompleted_items\\]",
                        it
                    )
                )
            }
            // The value from getCompletedCount is the one placed into the all-items label of tab
            // 1.
            vm.getCompletedCount(checklistId).observe(viewLifecycleOwner) {
                setTabTitle(
                    1,
                    getLocalizedLabel(
                        R.string.travel_checklist_filter_all_items,
                        "\\[all_items\\]",
                        it
                    )
                )
            }
            // A non-null checklist sets the toolbar title and hides the edit entry for a default
            // checklist. A null emission navigates back.
            vm.getChecklist().observe(viewLifecycleOwner) { checklist ->
                if (checklist != null) {
                    // The match is on the exact class, so a subclass of ToolbarBehavior is not
                    // found. When none matches, the toolbar is left unchanged.
                    behaviorManager.behaviors.firstOrNull { behavior ->
                        behavior::class.java == ToolbarBehavior::class.java
                    }?.let { behavior ->
                        (behavior as ToolbarBehavior).apply {
                            setTitle(checklist.name)
                            setMenuItemVisible(R.id.edit_checklist, !checklist.isDefault)
                        }
                    }
                } else {
                    navigateBack()
                }
            }
        }
        // The review view model is scoped to the activity, and each prompt emission seen here
        // launches the review flow.
        nativeReviewViewModel.promptEvent.observe(viewLifecycleOwner) {
            nativeReviewViewModel.launchReview()
        }
    }

    private fun setupTabListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tracking runs before selection. Both calls receive the position after it passes
                // through intOrZero, which also covers a null tab.
                checklistItemsViewModel.trackTabSelected(tab?.position.intOrZero())
                checklistItemsViewModel.selectTab(tab?.position.intOrZero())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The page of the tab being left closes its swipe state. Fragments of any
                    // other type, or a null result, are skipped.
                    val currentFragment = tabsAdapter.getFragment(it.position)
                    if (currentFragment is ChecklistItemsBaseTabFragment) {
                        currentFragment.closeSwipe()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * The mediator's callback takes titles from the adapter, and setTabTitle later replaces them
     * with the counted labels.
     */
    private fun attachTabMediator() {
        tabLayoutMediator =
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = tabsAdapter.getPageTitle(position)
            }
        tabLayoutMediator?.attach()
        setupTabListener()
    }

    private fun setTabTitle(tabPosition: Int, title: String) {
        // getTabAt returns null when no tab exists at that position yet, so such an update is
        // dropped silently.
        val tab = tabLayout.getTabAt(tabPosition)
        tab?.text = title
        // The content description is the tab string joined to the position, giving "<tab
        // string>_1" for the all-items tab.
        tab?.setTabTextContentDescription(
            stringProvider.getString(R.string.checklist_item_tab) + "_" + tabPosition
        )
    }

    private fun setupToolbar() {
        behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class.java == ToolbarBehavior::class.java
        }?.let {
            (it as ToolbarBehavior).apply {
                setNavigation(
                    R.drawable.ic_arrow_back,
                    {
                        navigateBack()
                    },
                    stringProvider.getString(R.string.checklist_item_back)
                )
                setMenu(R.menu.checklist_items_list_page_menu)
                // The edit title is uppercased in the default locale. The consumer ignores
                // openEditChecklist's return value.
                setMenuEntry(
                    menuEntryId = R.id.edit_checklist,
                    title = stringProvider.getString(R.string.Action_label_edit)
                        .uppercase(Locale.getDefault()),
                    consumer = Consumer {
                        openEditChecklist()
                    }
                )
            }
        }
    }

    private fun initViewModels() {
        val checklistModule = ChecklistModule
        // The factory receives checklistId, so the view model is built for this one checklist.
        val factory = ChecklistItemsViewModelFactory(
            SchedulerModule.provideSchedulerProvider(),
            checklistModule.createItemRepository(),
            checklistModule.createRepository(),
            SharedPreferencesModule.provideTravelCheckListPreferences(),
            checklistId,
            checklistModule.createItemsAnalytics()
        )
        // Scoped to this fragment, so it survives configuration changes, while the review view
        // model below is shared through the activity.
        checklistItemsViewModel = ViewModelProvider(
            this,
            factory
        )[ChecklistItemsViewModel::class.java]
        nativeReviewViewModel = ViewModelProvider(
            requireActivity(),
            NativeReviewModule.createReviewViewModelFactory()
        )[NativeReviewViewModel::class.java]
    }

    companion object {
        private const val CHECKLIST_ID = "checklistId"

        /**
         * The supported way to create the screen, because checklistId reads its value from the
         * bundle written here.
         */
        fun newInstance(checklistId: Long): ChecklistItemsFragment {
            return ChecklistItemsFragment().apply {
                arguments = Bundle().apply {
                    putLong(CHECKLIST_ID, checklistId)
                }
            }
        }
    }
}
