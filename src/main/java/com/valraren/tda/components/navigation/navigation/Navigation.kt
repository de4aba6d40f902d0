package com.valraren.tda.components.navigation.navigation

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.removeLastOrNull
import com.valraren.tda.compkit.extensions.tail
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment
import com.valraren.tda.components.navigation.navigation.tab.NavigationTab
import com.valraren.tda.components.navigation.navigation.tab.NavigationTabManager
import com.valraren.tda.core.resources.StringProvider

/**
 * Manages application navigation and fragment state using a tab-based navigation pattern.
 *
 * @param navigationView The view layer responsible for displaying navigation elements
 * @param fragmentManagerNavigationHandler Handles low-level fragment transactions and back stack
 * @param navigationTabManager Provides the tab configurations
 * @param fragmentCreator Creates fragment descriptors from fragment identifiers
 * @param stringProvider Provides localized strings for fragment identifiers
 *
 * @property stacksByTab Maps tab IDs to their respective fragment navigation stacks
 * @property selectedTabId Currently active tab identifier
 */
internal class Navigation(
    private val navigationView: NavigationView,
    private val fragmentManagerNavigationHandler: FragmentManagerNavigationHandler,
    private val navigationTabManager: NavigationTabManager,
    private val fragmentCreator: FragmentCreator,
    private val stringProvider: StringProvider
) {

    /**
     * Stores fragment navigation stacks for each tab. The key is the tab ID, and the value
     * is an ArrayList where the last element represents the current fragment.
     */
    val stacksByTab: HashMap<Int, ArrayList<FragmentDescriptor.StandardFragment>> = hashMapOf(
        navigationTabManager.highlightsTab.bottomNavigationTabId to ArrayList(),
        navigationTabManager.defaultTab.bottomNavigationTabId to ArrayList(),
        navigationTabManager.tripsTab.bottomNavigationTabId to ArrayList(),
        navigationTabManager.accountTab.bottomNavigationTabId to ArrayList(),
    )

    /**
     * The currently selected tab, initialized to the main tab ID.
     */
    var selectedTabId: Int = navigationTabManager.mainTabId
        /**
         * Written by setSelectedTabId, pushFragment and openInTab.
         */
        private set

    /**
     * Opens a new fragment, either standard or modal.
     * If the fragment is already open, it does not push a new fragment to the back stack.
     *
     * @param toOpen The fragment descriptor to open, it can be a [FragmentDescriptor.ModalFragment]
     * or a [FragmentDescriptor.StandardFragment]
     * @param addToBackStack Whether the fragment should be added to the back stack
     * @param navigationContext the navigation context
     */
    fun open(
        toOpen: FragmentDescriptor,
        addToBackStack: Boolean,
        navigationContext: NavigationContext
    ) {
        when (toOpen) {
            is FragmentDescriptor.ModalFragment -> {
                // Modal fragments bypass the tab stacks, so they are never recorded and
                // addToBackStack has no effect on them.
                fragmentManagerNavigationHandler.showDialog(toOpen.createFragment())
            }

            is FragmentDescriptor.StandardFragment -> {
                // If selectedTabId has no entry in stacksByTab, a standard fragment is dropped
                // without being opened. Only the top entry's tag is compared, so an equal tag
                // deeper in the stack does not block.
                val currentStack = stacksByTab[selectedTabId]

                // Prevent pushing the same fragment twice in a row
                if (currentStack != null && (currentStack.isEmpty() || toOpen.tag != currentStack.last().tag)) {
                    openStandardFragment(toOpen, addToBackStack = addToBackStack, navigationContext = navigationContext)
                }
            }
        }

    }

    /**
     * Opens a fragment by its identifier ID.
     * This method creates a fragment descriptor from the given parameters and opens it.
     *
     * @param fragmentIdentifierId The resource ID of the fragment identifier
     * @param bottomNavigationTabId The bottom navigation tab ID (optional)
     * @param intentDataString Additional data to pass to the fragment (optional)
     * @param addToBackStack Whether the fragment should be added to the back stack (default: true)
     * @param navigationContext the navigation context (optional)
     */
    fun openFragmentById(
        @StringRes fragmentIdentifierId: Int,
        @IdRes bottomNavigationTabId: Int? = null,
        intentDataString: String? = null,
        addToBackStack: Boolean = true,
        navigationContext: NavigationContext = NavigationContext.Undefined
    ) {
        val fragmentIdentifier = stringProvider.getString(fragmentIdentifierId)
        val fragmentDescriptor = fragmentCreator.createFragmentDescriptor(
            fragmentIdentifier = fragmentIdentifier,
            bottomNavigationSectionId = bottomNavigationTabId,
            intentData = intentDataString
        )

        // A null descriptor means the identifier could not be mapped, and the call does nothing.
        if (fragmentDescriptor != null) {
            open(
                toOpen = fragmentDescriptor,
                addToBackStack = addToBackStack,
                navigationContext = navigationContext
            )
        }
    }

    /**
     * Navigates to a specific target fragment identified by [fragmentIdentifier], performing navigation
     * based on the provided parameters.
     *
     * This method can pop the current fragment before navigation, decide whether to keep the currently selected tab,
     * and optionally clear the stack for the destination tab.
     *
     * @param fragmentIdentifier The identifier of the fragment to navigate to.
     * @param bottomNavigationSectionId (optional) The ID of the bottom navigation tab to target.
     * If null or -1, defaults to the currently selected tab when [keepCurrentlySelectedTab] is true.
     * @param popLastFragment (optional) Whether to pop the current fragment before navigation. Default is false.
     * @param keepCurrentlySelectedTab (optional) Whether to stay on the current tab or switch to the target tab.
     * If true and [bottomNavigationSectionId] is null, uses the currently selected tab ID.
     * @param clearStackForDestinationTab (optional) Whether to clear the stack for the destination tab before navigation.
     * @param intentDataString (optional) Additional data to be passed to the fragment as an intent string.
     * @param isExternalDeepLink (optional) Flag that is true if the navigation is an external deeplink.
     * @param navigationContext the navigation context.
     * @param isBackNavigation (optional) Flag that is true if the navigation comes from a back press.
     *
     * @return `true` if navigation to the specified fragment was successful, `false` otherwise.
     *
     * Note: Internally, this method determines the correct `bottomNavigationTabId` based on the [bottomNavigationSectionId]
     * and [keepCurrentlySelectedTab] parameters. After creating a [FragmentDescriptor], it uses the [openStandardFragment]
     * to handle the actual transition, optionally clearing the stack if [clearStackForDestinationTab] is true.
     *
     * Possible navigation scenarios:
     * - `bottomNavigationSectionId` provided, `keepCurrentlySelectedTab` false, `clearStackForDestinationTab` false =>
     *   navigates into provided tab without clearing stack.
     * - `bottomNavigationSectionId` provided, `keepCurrentlySelectedTab` false, `clearStackForDestinationTab` true =>
     *   navigates into provided tab and clears its stack.
     * - `bottomNavigationSectionId` null, `keepCurrentlySelectedTab` true  => stay on the current tab.
     */
    fun navigateTo(
        fragmentIdentifier: String,
        @IdRes bottomNavigationSectionId: Int? = null,
        popLastFragment: Boolean = false,
        keepCurrentlySelectedTab: Boolean = false,
        clearStackForDestinationTab: Boolean = false,
        intentDataString: String? = null,
        isExternalDeepLink: Boolean = false,
        navigationContext: NavigationContext = NavigationContext.Undefined,
        isBackNavigation: Boolean = false
    ): Boolean {
        // If no explicit bottomNavigationTabId is provided and keepCurrentlySelectedTab is true,
        // use the currently selected tab as the destination.
        val bottomNavigationTabId = if (bottomNavigationSectionId.isInvalidTabId() && keepCurrentlySelectedTab) {
            // isInvalidTabId treats -1 the same as null.
            selectedTabId
        } else {
            // Passed through as is, including null or -1, when keepCurrentlySelectedTab is false.
            bottomNavigationSectionId
        }

        // Attempt to create a FragmentDescriptor for the given fragment identifier and target tab.
        val fragmentDescriptor = fragmentCreator.createFragmentDescriptor(
            fragmentIdentifier = fragmentIdentifier,
            bottomNavigationSectionId = bottomNavigationTabId,
            intentData = intentDataString,
            isBackNavigation = isBackNavigation
        ) ?: return false // If no descriptor can be created, return false.

        // Modal descriptors ignore popLastFragment, clearStackForDestinationTab and the context.
        when (fragmentDescriptor) {
            is FragmentDescriptor.ModalFragment -> {
                fragmentManagerNavigationHandler.showDialog(fragmentDescriptor.createFragment())
            }
            is FragmentDescriptor.StandardFragment -> {
                // A hierarchical context becomes bottom navigation when toOpen belongs to a tab
                // other than the selected one.
                val context = resolveContext(navigationContext, fragmentDescriptor)
                val destinationTab = navigationTabManager.findTabById(fragmentDescriptor.bottomNavigationTabId)

                // Optionally clear the stack for the chosen destination tab before navigating.
                if (clearStackForDestinationTab && destinationTab != null) {
                    // After clearing, containsFragment and isAlreadyOpen are false for this tab,
                    // so the destination is pushed fresh rather than brought forward.
                    clearTabs(destinationTab)
                }

                // Navigate to the created fragment descriptor.
                openStandardFragment(
                    toOpen = fragmentDescriptor,
                    popLastFragment = popLastFragment,
                    navigationContext = context,
                    isExternalDeepLinkUnsupported = createExternalDeepLinkCheck(isExternalDeepLink),
                    isInternalDeepLink = isExternalDeepLink,
                    updateData = ::updateDestinationData
                )
            }
        }
        // Reached for modal and standard descriptors alike. true means a descriptor was created,
        // even if the deep-link check then blocked the transition.
        return true
    }

    /**
     * Navigates back to the previous fragment within the current tab's stack.
     * This will call [fragmentManagerNavigationHandler.popAndAttach] to add the last fragment and hide
     * the lastly added fragment.
     */
    fun popToPreviousFragment(navigationContext: NavigationContext) {
        val currentStack = stacksByTab[selectedTabId]
        val currentFragmentDescriptor = currentStack?.lastOrNull()
        // Needs at least two entries. With one entry lastIndex - 1 is -1, and with none it is -2,
        // so getOrNull returns null and nothing happens.
        val fragmentDescriptor = currentStack?.getOrNull(currentStack.lastIndex - 1)
        if (fragmentDescriptor != null && currentFragmentDescriptor != null) {
            fragmentManagerNavigationHandler.popAndAttach(currentFragmentDescriptor, fragmentDescriptor, navigationContext)
            // Drops the current entry from the list after the handler has attached the previous
            // one.
            removeTopFragment(navigationContext)
        }
    }

    /**
     * Navigates back to the previous fragment within the current tab's stack.
     * This will call [removeTopFragment] to remove the current fragment.
     */
    fun goBack() {
        popToPreviousFragment(NavigationContext.Undefined)
    }

    /**
     * Opens a standard fragment in a tab-based navigation context.
     * @param toOpen The standard fragment descriptor to be opened.
     * @param popLastFragment FLAG TRUE to pop the last fragment and do not keep its state,
     * FALSE to hide it only, non-removing the actual state.
     * Default is [false].
     * @param addToBackStack true if we should add the fragment in the back stack, false if we should not.
     * @param isExternalDeepLinkUnsupported Function that returns TRUE if navigation is an external
     * deep link into an unsupported fragment.
     * @param isInternalDeepLink Deep link flag used when the fragment is already open
     * @param updateData Optional callback to update fragment data (e.g. when we need to recreate a
     * fragment instead of hiding it and showing again)
     * @param navigationContext the navigation context.
     */
    internal fun openStandardFragment(
        toOpen: FragmentDescriptor.StandardFragment,
        popLastFragment: Boolean = false,
        addToBackStack: Boolean = true,
        isExternalDeepLinkUnsupported: () -> Boolean = { false },
        isInternalDeepLink: Boolean = true,
        updateData: ((FragmentDescriptor.StandardFragment) -> Unit)? = null,
        navigationContext: NavigationContext
    ) {
        // Dialogs are dismissed first, even when the deep-link check below then aborts navigation.
        fragmentManagerNavigationHandler.dismissDialogs()

        if (isExternalDeepLinkUnsupported.invoke()) {
            return
        }

        when {
            // isAlreadyOpen is tested before containsFragment, so an open tab root takes the
            // deep-link path. A descriptor already in its tab's stack is brought forward instead
            // of being pushed again.
            isAlreadyOpen(toOpen) -> {
                openDeepLink(isInternalDeepLink, toOpen, navigationContext)
            }

            containsFragment(toOpen, toOpen.bottomNavigationTabId) -> {
                openInTab(toOpen, updateData, navigationContext)
            }

            else -> {
                pushFragment(toOpen, removeLastFragment = popLastFragment, addToBackStack, navigationContext)
            }
        }
        // Runs for all three branches, so the bottom bar follows toOpen's tab even when only a
        // deep link was handled.
        navigationView.selectTab(toOpen.bottomNavigationTabId)
    }

    /**
     * Pushes a new fragment to the current tab's stack
     *
     * @param toOpen The standard fragment descriptor to be opened.
     * @param removeLastFragment FLAG TRUE to pop the last fragment and do not keep its state,
     * FALSE to hide it only, non-removing the actual state.
     * @param addToBackStack true if we should add the fragment in the back stack, false if we should not.
     * @param navigationContext the navigation context.
     */
    internal fun pushFragment(
        toOpen: FragmentDescriptor.StandardFragment,
        removeLastFragment: Boolean,
        addToBackStack: Boolean,
        navigationContext: NavigationContext
    ) {
        val currentStack = stacksByTab[selectedTabId]
        // current comes from the tab selected before this push, so the handler is given the
        // fragment shown before any tab switch.
        fragmentManagerNavigationHandler.navigateTo(
            current = currentStack?.lastOrNull(),
            destination = toOpen,
            navigationContext = navigationContext
        )
        // selectedTabId changes before removeTopFragment. With removeLastFragment, the entry
        // removed is therefore the top of toOpen's tab stack, which is the previous screen only
        // when both are in the same tab. The removal runs before the add, so the new entry is
        // never the one popped.
        selectedTabId = toOpen.bottomNavigationTabId

        // call removeTopFragment to remove the current fragment
        if (removeLastFragment) {
            removeTopFragment(navigationContext)
        }

        if (addToBackStack) {
            // With addToBackStack false the fragment is shown but not recorded, so back navigation
            // and duplicate checks never see it.
            stacksByTab[selectedTabId]?.add(toOpen)
        }
    }

    /**
     * Removes the last fragment from the current tab's stack.
     */
    internal fun removeTopFragment(navigationContext: NavigationContext) {
        // takeIf guards last(), which would throw NoSuchElementException on an empty list. null is
        // passed as the fragment to attach.
        stacksByTab[selectedTabId]?.takeIf { it.isNotEmpty() }?.apply {
            fragmentManagerNavigationHandler.popAndAttach(this.last(), null, navigationContext)
            removeLastOrNull()
        }
    }

    /**
     * Re-selects the given tab and either navigates to its root fragment or restores its stack.
     *
     * @param bottomNavigationTabId The tab to reselect
     */
    fun reselectTab(bottomNavigationTabId: Int) {
        val stackForThisTab = stacksByTab[bottomNavigationTabId]
        // On the already selected tab, a stack at its root is cut back to the root entry.
        // Otherwise the whole stack is reset and emptied, so restoreTabStack below opens the tab's
        // main screen afresh.
        if (isTabSelected(bottomNavigationTabId)) {
            if (isRootFragmentOfTab(bottomNavigationTabId)) {
                resetStackToRoot(stackForThisTab, navigationContext = NavigationContext.BottomNavigationContext)
                return
            }
            fragmentManagerNavigationHandler.resetStack(
                destinations = arrayOf(stackForThisTab),
                navigationContext = NavigationContext.BottomNavigationContext
            )
            stackForThisTab?.clear()
        }
        // For a tab that was not selected, its stack is kept and its top entry is reopened.
        restoreTabStack(bottomNavigationTabId, stackForThisTab)
    }

    /**
     * Sets the currently selected tab ID.
     *
     * @param id The tab ID to select
     */
    fun setSelectedTabId(id: Int) {
        // No check that id has a stack; while it has none, open() drops standard fragments.
        selectedTabId = id
    }

    /**
     * Handles a back press: lets the current fragment handle it first, otherwise goes back
     * within the current tab or to the tab's main screen.
     */
    fun onBackPressed() {
        // The current fragment gets the first chance to consume the back press; if it does, the
        // stacks are untouched.
        if (canPopCurrentFragment()) return

        val currentTabStack = stacksByTab[selectedTabId]
        // Also true for a missing or empty stack; popToPreviousFragment then does nothing because
        // it needs two entries.
        if (currentTabStack?.size != 1) {
            popToPreviousFragment(NavigationContext.OnBackPressedNavigationContext)
        } else {
            // A single root entry (the tab's main screen or country selection) leaves nothing to
            // go back to, so only the navigation view is refreshed.
            if (isRootFragmentOfTab(selectedTabId)) {
                refreshNavigationView()
            } else {
                // A single non-root entry is replaced by the tab's main screen: popLastFragment
                // drops it, and isBackNavigation is passed on to the FragmentCreator.
                navigationTabManager.findTabById(selectedTabId)?.let { currentTab ->
                    navigateTo(
                        fragmentIdentifier = stringProvider.getString(currentTab.mainScreenFragmentIdentifierId),
                        bottomNavigationSectionId = currentTab.bottomNavigationTabId,
                        popLastFragment = true,
                        isExternalDeepLink = false,
                        navigationContext = NavigationContext.OnBackPressedNavigationContext,
                        isBackNavigation = true
                    )
                }
            }
        }

    }

    /**
     * Checks if the specified fragment is already open in the current tab's stack.
     *
     * @param toOpen The fragment descriptor to check
     * @return True if the fragment is already open, false otherwise
     */
    fun isAlreadyOpen(toOpen: FragmentDescriptor.StandardFragment) =
        selectedTabId == toOpen.bottomNavigationTabId &&
                navigationTabManager.hasFragmentIdentifier(toOpen.fragmentIdentifierId) &&
                isRootFragmentOfTab(toOpen.bottomNavigationTabId)

    /**
     * Passes the top of the selected tab's stack, or null when that stack is missing or empty.
     */
    fun canPopCurrentFragment() =
        fragmentManagerNavigationHandler.handleBackPress(stacksByTab[selectedTabId]?.lastOrNull())
    /**
     * Checks if the specified tab is currently selected.
     *
     * @param bottomNavigationTabId The tab ID to check
     * @return True if the tab is selected, false otherwise
     */
    fun isTabSelected(bottomNavigationTabId: Int): Boolean =
        selectedTabId == bottomNavigationTabId

    /**
     * Returns the currently visible fragment based on selected tab.
     *
     * @return The current fragment or null if no navigation has started
     */
    fun getCurrentFragment(): Fragment? {
        val stack = stacksByTab[selectedTabId]
        // null when the selected tab has no stack entry or its stack is empty.
        return stack?.lastOrNull()?.tag?.let {
            fragmentManagerNavigationHandler.findFragmentByTag(it)
        }
    }

    /**
     * Triggers a refresh in the [NavigationView].
     *
     * Called when a root tab fragment is visible and further back navigation is not possible.
     */
    private fun refreshNavigationView() {
        navigationView.refreshNavigation()
    }

    /**
     * Resets the navigation stack of the current tab to its root fragment.
     * Clears all fragments from the current tab's stack and re-attaches the root fragment.
     *
     * @param stackForThisTab The stack for the selected tab to be reset
     * @param navigationContext the navigation context
     */
    private fun resetStackToRoot(stackForThisTab: ArrayList<FragmentDescriptor.StandardFragment>?, navigationContext: NavigationContext) {
        // The root is read before clear() empties the list. Afterwards the stack holds only that
        // root, or stays empty if it was empty.
        val rootFragmentDescriptor = stackForThisTab?.firstOrNull()
        // Called before clear() so resetStack receives the entries while the list still holds
        // them.
        fragmentManagerNavigationHandler.resetStack(
            destinations = arrayOf(stackForThisTab?.tail()),
            newActiveDestination = rootFragmentDescriptor,
            navigationContext = navigationContext
        )
        stackForThisTab?.clear()
        rootFragmentDescriptor?.let {
            stackForThisTab?.add(it)
        }
    }

    /**
     * Updates the data of a fragment identified by the provided descriptor.
     * If the fragment is a TabsFragment, it forwards the handling of the deep link data
     * to the fragment's handleDeepLinkData method.
     *
     * @param toOpen The descriptor containing the tag and intent data string.
     */
    private fun updateDestinationData(toOpen: FragmentDescriptor.StandardFragment) {
        // Only a TabsFragment receives the new data; any other fragment is left as it is.
        val destinationFragment = fragmentManagerNavigationHandler.findFragmentOrNull(toOpen.tag)
        if (destinationFragment is TabsFragment) {
            destinationFragment.handleDeepLinkData(toOpen.intentDataString)
        }
    }

    private fun resolveContext(navigationContext: NavigationContext, fd: FragmentDescriptor.StandardFragment): NavigationContext {
        // A hierarchical context does not carry over to another tab: navigation to a tab other than
        // the selected one is treated as bottom navigation.
        return if (navigationContext is NavigationContext.HierarchicalNavigationContext && fd.bottomNavigationTabId != selectedTabId) {
            NavigationContext.BottomNavigationContext
        } else {
            navigationContext
        }
    }

    /**
     * Clears the stacks of the highlightsTab, defaultTab, accountTab and tripsTab.
     */
    fun clearMainTabs() {
        clearTabs(navigationTabManager.highlightsTab, navigationTabManager.defaultTab, navigationTabManager.accountTab, navigationTabManager.tripsTab)
    }

    /**
     * Clears all tab stacks except the currently selected one.
     * Iterates over tab configurations and clears stacks that do not match the current [selectedTabId].
     */
    fun clearOtherTabs() {
        // Every configured tab except the selected one is cleared, including tabs that have no
        // entry in stacksByTab.
        val tabsToClear = navigationTabManager.filterTabs { it.bottomNavigationTabId != selectedTabId }
        clearTabStacks(tabsToClear)
    }

    /**
     * Resets and clears the navigation stacks for a list of tabs.
     *
     * @param navTabId List of tabs whose stacks should be cleared
     */
    private fun clearTabStacks(navTabId: List<NavigationTab>) {
        // resetStack runs before clear() for the same reason. A tab with no entry in stacksByTab
        // passes a null stack and clears nothing.
        navTabId.forEach { id ->
            fragmentManagerNavigationHandler.resetStack(
                arrayOf(stacksByTab[id.bottomNavigationTabId]),
                navigationContext = NavigationContext.Undefined
            )
            stacksByTab[id.bottomNavigationTabId]?.clear()
        }
    }

    /**
     * Clears the navigation stacks for the specified tabs.
     *
     * @param navTabId Array of tabs to be cleared
     */
    fun clearTabs(vararg navTabId: NavigationTab) {
        clearTabStacks(navTabId.toList())
    }

    /**
     * Clears fragment stacks of the highlights, default and account tabs.
     */
    fun clearNonCoreTabs() {
        clearTabs(navigationTabManager.highlightsTab, navigationTabManager.defaultTab, navigationTabManager.accountTab)
    }

    /**
     * Clears the navigation history of the highlights, default and trips tabs.
     */
    fun clearSecondaryTabs() {
        clearTabs(navigationTabManager.highlightsTab, navigationTabManager.defaultTab, navigationTabManager.tripsTab)
    }

    /**
     * Clears the navigation stack for the default, primary tab.
     */
    fun clearPrimaryTab() {
        clearTabs(navigationTabManager.defaultTab)
    }

    /**
     * Navigates back to the main tab:
     * - Clears the main tab stacks.
     * - Reselects the main tab.
     */
    fun resetToHome() {
        // Clearing first leaves the four main stacks empty, so if the main tab is one of them,
        // reselectTab opens its main screen afresh rather than restoring it.
        clearMainTabs()
        reselectTab(navigationTabManager.mainTabId)
    }

    /**
     * Universal tab management logic - handles both same-tab and cross-tab navigation
     *
     * @param toOpen The standard fragment descriptor to open
     * @param updateData Optional callback to update fragment data
     * @param navigationContext the navigation context
     */
    internal fun openInTab(
        toOpen: FragmentDescriptor.StandardFragment,
        updateData: ((FragmentDescriptor.StandardFragment) -> Unit)?,
        navigationContext: NavigationContext
    ) {
        when (selectedTabId) {
            toOpen.bottomNavigationTabId -> openWithinTab(toOpen, navigationContext)
            else -> switchToTabAndOpen(toOpen, updateData, navigationContext)
        }
        // Assigned after dispatch because switchToTabAndOpen reads the old tab's top entry as the
        // fragment to hide.
        selectedTabId = toOpen.bottomNavigationTabId
    }

    /**
     * Handles cross-tab navigation - switches to different tab and navigates to target fragment
     *
     * @param toOpen The standard fragment descriptor to open
     * @param updateData Optional callback to update fragment data
     * @param navigationContext the navigation context
     */
    private fun switchToTabAndOpen(
        toOpen: FragmentDescriptor.StandardFragment,
        updateData: ((FragmentDescriptor.StandardFragment) -> Unit)?,
        navigationContext: NavigationContext
    ) {
        val currentFragmentDescriptor = stacksByTab[selectedTabId]?.lastOrNull()
        stacksByTab[toOpen.bottomNavigationTabId]?.let { destinationTabStack ->
            val tabStack = destinationTabStack.toList()
            // the fragments above the destination in its tab stack
            val fragmentsAbove = if (tabStack.isNotEmpty()) {
                // Walks from the top down to the highest entry whose tag matches toOpen.
                // previous() leaves the cursor just before the match, so the next() below steps
                // past it and nextIndex() becomes the match index + 1. Example: stack [A, B, C, D]
                // opening B: the match is at 1, nextIndex() is 2, and drop(2) gives [C, D]. If no
                // tag matches, the whole stack counts as above the destination.
                val iterator = tabStack.listIterator(tabStack.size)
                var isStackValid = false
                while (iterator.hasPrevious()) {
                    if (iterator.previous().tag == toOpen.tag) {
                        isStackValid = true
                        break
                    }
                }
                if (isStackValid) {
                    iterator.next()
                    tabStack.drop(iterator.nextIndex())
                } else {
                    tabStack.toList()
                }
            } else {
                emptyList()
            }
            // let the destination refresh its data from the new deep link params
            // before the stack is reset
            updateData?.invoke(toOpen)
            // hiddenDestination is the top of the previously selected tab. This relies on
            // selectedTabId still holding the old tab, which openInTab only updates after this
            // call. The search ran on a copy, so the -= on the live list cannot disturb it.
            fragmentManagerNavigationHandler.resetStack(
                destinations = arrayOf(fragmentsAbove),
                newActiveDestination = toOpen,
                hiddenDestination = currentFragmentDescriptor,
                navigationContext = navigationContext
            )
            // drop the fragments above the destination from the tab stack
            destinationTabStack -= fragmentsAbove
        }
    }

    /**
     * Handles intra-tab navigation - navigates within the same tab without switching tabs
     *
     * @param toOpen The standard fragment descriptor to open
     * @param navigationContext the navigation context
     */
    private fun openWithinTab(
        toOpen: FragmentDescriptor.StandardFragment,
        navigationContext: NavigationContext
    ) {
        stacksByTab[selectedTabId]?.let { tabStack ->
            val stackCopy = tabStack.toList()
            // the fragments above the destination in its tab stack
            val fragmentsAbove = if (stackCopy.isNotEmpty()) {
                // Same search as in switchToTabAndOpen: for [A, B, C, D] and toOpen B,
                // fragmentsAbove is [C, D], and a match at the top gives an empty list. When
                // reached from openStandardFragment the tag is always present, because
                // containsFragment checked this same stack first.
                val iterator = stackCopy.listIterator(stackCopy.size)
                var isStackValid = false
                while (iterator.hasPrevious()) {
                    if (iterator.previous().tag == toOpen.tag) {
                        isStackValid = true
                        break
                    }
                }
                if (isStackValid) {
                    iterator.next()
                    stackCopy.drop(iterator.nextIndex())
                } else {
                    stackCopy.toList()
                }

            } else {
                emptyList()
            }
            fragmentManagerNavigationHandler.resetStack(
                destinations = arrayOf(fragmentsAbove),
                newActiveDestination = toOpen,
                navigationContext = navigationContext
            )
            // drop the fragments above the destination from the tab stack
            tabStack -= fragmentsAbove
        }
    }

    /**
     * Checks whether the given fragment is the root fragment of the specified tab.
     * This is determined by comparing the fragment identifier at position 0 in the tab’s fragment stack
     * with the main screen fragment identifier configured for that tab.
     *
     * @param bottomNavigationTabId The ID of the tab to check.
     * @return `true` if the fragment at the bottom of the tab's stack is the tab's main fragment or the
     * country selection screen, otherwise `false`.
     */
    private fun isRootFragmentOfTab(bottomNavigationTabId: Int): Boolean {
        // Only the bottom entry is checked, so a tab counts as at its root even with other
        // fragments stacked above it. A missing or empty stack gives false.
        val fragmentIdentifier = stacksByTab[bottomNavigationTabId]?.getOrNull(0)?.fragmentIdentifierId
        val currentTabMainFragmentId = navigationTabManager.findTabById(bottomNavigationTabId)?.mainScreenFragmentIdentifierId
        return (fragmentIdentifier != null &&
                (fragmentIdentifier == currentTabMainFragmentId ||
                        fragmentIdentifier ==  R.string.module_config_one_app_country_selection))
    }


    /**
     * Restores the navigation stack for a previously visited tab.
     *
     * @param bottomNavigationTabId The ID of the tab to restore.
     * @param stackForThisTab The stack of fragments to restore for the tab.
     */
    private fun restoreTabStack(
        bottomNavigationTabId: Int,
        stackForThisTab: ArrayList<FragmentDescriptor.StandardFragment>?
    ) {
        // Attempt to restore the last fragment of a tab, if there is one.
        val fragmentDescriptor = stackForThisTab?.lastOrNull()
        if (fragmentDescriptor != null) {
            val destinationFragmentDescriptor = fragmentCreator.createFragmentDescriptor(
                fragmentIdentifier = stringProvider.getString(fragmentDescriptor.fragmentIdentifierId),
                bottomNavigationSectionId = bottomNavigationTabId,
                intentData = fragmentDescriptor.intentDataString
            )
            if (destinationFragmentDescriptor != null) {
                // The descriptor is recreated from the stored identifier and data rather than
                // reused. addToBackStack is false when a standard descriptor with the same tag is
                // already in the tab stack, so reopening does not duplicate it. open() checks the
                // tag against selectedTabId's stack, which here is still the previously selected
                // tab.
                open(
                    toOpen = destinationFragmentDescriptor,
                    addToBackStack = destinationFragmentDescriptor !is FragmentDescriptor.StandardFragment ||
                            !containsFragment(
                                destinationFragmentDescriptor,
                                bottomNavigationTabId
                            ),
                    navigationContext = NavigationContext.BottomNavigationContext
                )
            }
        } else {
            // If nothing is restored, load the tab's main screen fragment.
            navigationTabManager.findTabById(bottomNavigationTabId)?.let { selectedTab ->
                openFragmentById(selectedTab.mainScreenFragmentIdentifierId, navigationContext = NavigationContext.BottomNavigationContext)
            }
        }
    }

    /**
     * Processes a deep link to determine where to navigate.
     * Checks if this is an external deep link and if the current fragment is the default tab's main screen,
     * delegating to specialized handling if both conditions are met.
     */
    private fun openDeepLink(
        isExternalDeepLink: Boolean,
        toOpen: FragmentDescriptor.StandardFragment,
        navigationContext: NavigationContext
    ) {
        val currentFragment = stacksByTab[selectedTabId]?.lastOrNull()
        // Only an external link while the default tab's main screen is on top goes to the
        // book-holiday handling. Otherwise the target tab is cut back to its root entry.
        if (isExternalDeepLink &&
            currentFragment != null &&
            currentFragment.fragmentIdentifierId == navigationTabManager.defaultTab.mainScreenFragmentIdentifierId) {
            handleBookHolidayNavigation(currentFragment, toOpen, navigationContext)
        } else {
            val currentTabStack = stacksByTab[toOpen.bottomNavigationTabId]
            resetStackToRoot(stackForThisTab = currentTabStack, navigationContext = navigationContext)
        }
    }

    /**
     * Handles navigation when deep link points to book holiday fragment
     * Finds the fragment, passes it the deep link data, and navigates if it handled the link
     */
    private fun handleBookHolidayNavigation(
        current: FragmentDescriptor.StandardFragment,
        toOpen: FragmentDescriptor.StandardFragment,
        navigationContext: NavigationContext
    ) {
        val currentFragment = fragmentManagerNavigationHandler.findFragmentOrNull(current.tag)
        val bookHolidayFragment = currentFragment as? BookHolidayTabFragment

        // Nothing happens unless the fragment found is a BookHolidayTabFragment and it reports the
        // link as handled.
        bookHolidayFragment?.let { fragment ->
            val deepLinkHandled = fragment.handleDeepLink(toOpen.intentDataString)
            if (deepLinkHandled) {
                // stacksByTab is not updated here, so the destination is shown without a stack
                // entry.
                fragmentManagerNavigationHandler.navigateTo(
                    current = current,
                    destination = toOpen,
                    navigationContext = navigationContext
                )
            }
        }
    }

    /**
     * Creates a lambda function that determines if navigation should be blocked.
     * Returns true only for an external link while the current fragment belongs to the
     * default tab and is not its main fragment.
     */
    private fun createExternalDeepLinkCheck(isExternalDeepLink: Boolean): () -> Boolean {
        // Returned as a lambda so the current fragment is looked up when openStandardFragment
        // invokes it, after dismissDialogs, not when navigateTo builds the arguments.
        return {
            val currentFragment = stacksByTab[selectedTabId]?.lastOrNull()
            isExternalDeepLink &&
                    currentFragment != null &&
                    currentFragment.bottomNavigationTabId == navigationTabManager.defaultTab.bottomNavigationTabId &&
                    currentFragment.fragmentIdentifierId != navigationTabManager.defaultTab.mainScreenFragmentIdentifierId
        }
    }


    private fun Int?.isInvalidTabId() = this == null || this == -1

    /**
     * The return inside let exits containsFragment with true; a missing stack or no matching tag
     * yields false. Tags are matched at any depth, not only at the top.
     */
    private fun containsFragment(
        fd: FragmentDescriptor.StandardFragment,
        stackToSearch: Int
    ): Boolean =
        stacksByTab[stackToSearch]
            ?.firstOrNull { it.tag == fd.tag }
            ?.let {
                return true
            } ?: false

}
