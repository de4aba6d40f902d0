package com.valraren.tda.components.navigation.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.events.activities.UpdateBottomNavigationView
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.booking.BookingEventsView
import com.valraren.tda.compkit.events.logout.LogoutEventHandler
import com.valraren.tda.compkit.events.logout.LogoutModule
import com.valraren.tda.compkit.events.logout.LogoutView
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.components.navigation.navigation.DynamicLinkHandler
import com.valraren.tda.components.navigation.navigation.FragmentDescriptor
import com.valraren.tda.components.navigation.navigation.FragmentManagerNavigationHandler
import com.valraren.tda.components.navigation.navigation.Navigation
import com.valraren.tda.components.navigation.navigation.NavigationContext
import com.valraren.tda.components.navigation.navigation.NavigationModule
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.components.navigation.navigation.tab.NavigationTabModule
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.c2d.DeepLinkHandler
import com.valraren.tda.core.update.UpdateData
import com.valraren.tda.databinding.ActivityNavigationBinding
import com.valraren.tda.update.UpdateManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Hosts every in-app screen. Each route arrives as an ACTION_VIEW intent on
 * `<app_config_scheme>://<route host>?<extras>` (RouteFactoryImpl, shortcuts, push, deep links);
 * [Navigation] turns it into a fragment in its tab's stack. The bottom bar switches between the
 * four tabs (Highlights, Search, Trips, Account), and back walks the selected tab's stack.
 * Booking parameters in a link select that booking first (DeepLinkHandler). An API error that asks
 * for a critical update shows the update dialog. A logout (from a screen or a refused session) is
 * run by LogoutEventHandler, which then opens the Trips tab. A booking event (sign-in, a booking
 * added or removed, an excursion bought, a new language or country) is run by BookingEventsHandler
 * (the countdown widget, the shortcuts, the Trips badge), and the tabs it leaves stale are cleared.
 */
class NavigationActivity : AppCompatActivity(), NavigationView, CanNavigate, LogoutView, UpdateBottomNavigationView,
    BookingEventsView {

    private lateinit var binding: ActivityNavigationBinding
    private lateinit var navigation: Navigation
    private lateinit var deepLinkHandler: DeepLinkHandler
    private lateinit var dynamicLinkHandler: DynamicLinkHandler
    private lateinit var logoutEventHandler: LogoutEventHandler
    private val disposables = CompositeDisposable()

    /**
     * Set while a back press is handled, so refreshNavigation knows Navigation found nothing to go
     * back to.
     */
    private var isHandlingBackPress = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Sydalio.wrapContext(TuiConfig.localeConfig.wrapContext(newBase)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navigation = NavigationModule.createNavigation(this, FragmentManagerNavigationHandler(supportFragmentManager))
        deepLinkHandler = NavigationModule.createDeepLinkHandler(this)
        dynamicLinkHandler = NavigationModule.createDynamicLinkHandler(
            onLinkRecognized = { link -> openRoute(link, Intent()) },
            onLinkUnrecognized = { openMainTabIfEmpty() }
        )

        // Tapping a tab restores its stack; tapping the selected tab again takes it back to its root.
        val navigationAnalytics = NavigationModule.createNavigationAnalytics()
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            navigationAnalytics.trackGlobalElement(item.title.toString())
            navigation.reselectTab(item.itemId)
            true
        }
        binding.bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            navigation.reselectTab(item.itemId)
        }

        // Updates published while this activity lives (e.g. an API error asking for a critical
        // update) show the update dialog.
        disposables.add(
            UpdateManager.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showUpdateDialog(it) }
        )

        logoutEventHandler = LogoutModule.provideLogoutEventHandler(this, this)
        disposables.add(
            LogoutModule.provideLogoutEventsSubscriber().observeLogouts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { logoutEventHandler.logout(it) }
        )

        val bookingEventsHandler = BookingEventsModule.createBookingEventsHandler(this, this)
        disposables.add(
            BookingEventsModule.bookingEventsSubscriber().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bookingEventsHandler.handleBookingReason(it) }
        )

        if (savedInstanceState != null) {
            restoreStacks(savedInstanceState)
        } else {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigation.stacksByTab.forEach { (tabId, stack) ->
            outState.putParcelableArrayList(STACK_KEY + tabId, stack)
        }
        outState.putInt(SELECTED_TAB_KEY, navigation.selectedTabId)
        UpdateManager.saveState(outState)
    }

    override fun onBackPressed() {
        isHandlingBackPress = true
        try {
            navigation.onBackPressed()
        } finally {
            isHandlingBackPress = false
        }
    }

    /** A toolbar's up arrow goes back like the back button. */
    override fun navigate() {
        onBackPressed()
    }

    override fun setBottomNavigationVisible(show: Boolean) {
        binding.bottomNavigationView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun selectTab(bottomNavigationTabId: Int) {
        // Checking the item does not call the selection listener.
        binding.bottomNavigationView.menu.findItem(bottomNavigationTabId)?.isChecked = true
    }

    /**
     * Shows the selected tab in the bottom bar. During a back press it means the tab is at its root:
     * another tab goes back to the main tab, the main tab leaves the app.
     */
    override fun refreshNavigation() {
        selectTab(navigation.selectedTabId)
        if (isHandlingBackPress) {
            val mainTabId = NavigationTabModule.createTabManager().mainTabId
            if (navigation.selectedTabId != mainTabId) {
                navigation.reselectTab(mainTabId)
            } else {
                finish()
            }
        }
    }

    override fun resetNavigation() {
        navigation.resetToHome()
    }

    private fun handleIntent(intent: Intent) {
        val uri = intent.data
        if (intent.action != Intent.ACTION_VIEW || uri == null) {
            openMainTabIfEmpty()
            return
        }
        if (deepLinkHandler.handleLocationOptIn(this, uri)) {
            openMainTabIfEmpty()
            return
        }
        if (uri.scheme == "http" || uri.scheme == "https") {
            dynamicLinkHandler.handleLink(uri)
            return
        }
        // The booking named in the link is selected before its screen opens.
        disposables.add(
            deepLinkHandler.handleDeepLink(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (!openRoute(uri, intent)) openMainTabIfEmpty() }
        )
    }

    /**
     * Opens the route named by the link's host with the flags RouteFactoryImpl puts on the intent.
     * Links from outside the app carry no "is_external_deep_link" flag and count as external.
     */
    private fun openRoute(uri: Uri, intent: Intent): Boolean {
        val host = uri.host ?: return false
        return navigation.navigateTo(
            fragmentIdentifier = host,
            bottomNavigationSectionId = intent.extras?.get(SECTION_ID_KEY) as? Int,
            popLastFragment = intent.getBooleanExtra(POP_LAST_FRAGMENT_KEY, false),
            keepCurrentlySelectedTab = intent.getBooleanExtra(KEEP_SELECTED_TAB_KEY, false),
            clearStackForDestinationTab = intent.getBooleanExtra(CLEAR_STACK_KEY, false),
            intentDataString = uri.toString(),
            isExternalDeepLink = intent.getBooleanExtra(EXTERNAL_DEEP_LINK_KEY, true),
            navigationContext = NavigationContext.HierarchicalNavigationContext
        )
    }

    private fun openMainTabIfEmpty() {
        if (navigation.stacksByTab.values.all { it.isEmpty() }) {
            navigation.reselectTab(navigation.selectedTabId)
        }
    }

    private fun restoreStacks(savedInstanceState: Bundle) {
        navigation.stacksByTab.forEach { (tabId, stack) ->
            savedInstanceState.getParcelableArrayList<FragmentDescriptor.StandardFragment>(STACK_KEY + tabId)
                ?.let { stack.addAll(it) }
        }
        navigation.setSelectedTabId(savedInstanceState.getInt(SELECTED_TAB_KEY, navigation.selectedTabId))
        selectTab(navigation.selectedTabId)
    }

    /**
     * A critical update can only be confirmed; an optional one can be put off once per run.
     */
    private fun showUpdateDialog(update: UpdateData) {
        if (!update.isCritical && UpdateManager.softUpdateAlreadyDismissed) return
        val dialogBuilder = DialogModule.createDialogBuilder()
        dialogBuilder.configure(
            DialogConfig.createForUpdate(
                updateMessage = update,
                positiveButtonClickListener = { _, _ ->
                    update.link?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                },
                negativeButtonClickListener = { _, _ ->
                    UpdateManager.softUpdateAlreadyDismissed = true
                }
            )
        )
        dialogBuilder.show()
    }

    override fun onLogoutComplete() {
        // Screens that show the account (the Account tab's menu) reload on it.
        GroupCustomerAccountEventsModule.providePublisher().publish(GroupCustomerAccountEvent.Logout)
        logoutEventHandler.navigateAfterLogout()
    }

    /** A session the server refused: the user is asked to log in again. */
    override fun showDeauthMessage() {
        val dialogBuilder = DialogModule.createDialogBuilder()
        dialogBuilder.configure(DialogConfig.createForcedLogout { _, _ -> logoutEventHandler.navigateAfterLogout() })
        dialogBuilder.show()
    }

    /** The Trips tab's badge (a booking to look at) goes when its bookings go. */
    override fun updateBadge(showBadge: Boolean) {
        if (showBadge) binding.bottomNavigationView.getOrCreateBadge(R.id.tabTrips) else binding.bottomNavigationView.removeBadge(R.id.tabTrips)
    }

    /** The excursion was bought from the Search tab's stack, which starts afresh. */
    override fun onExcursionPurchased() {
        navigation.clearPrimaryTab()
    }

    /** The bookings change in the Trips tab; the other tabs reopen with the new bookings. */
    override fun onBookingsChanged() {
        navigation.clearNonCoreTabs()
    }

    /** The language is picked in the Account tab; the other tabs reopen in the new language. */
    override fun onBookingLocaleChanged() {
        navigation.clearSecondaryTabs()
    }

    /** The tabs other than the one the country was picked in reopen for the new country. */
    override fun onBookingCountryChanged() {
        navigation.clearOtherTabs()
    }

    override fun onDestroy() {
        logoutEventHandler.dispose()
        disposables.dispose()
        super.onDestroy()
    }

    private companion object {
        const val STACK_KEY = "navigation_stack_"
        const val SELECTED_TAB_KEY = "navigation_selected_tab"
        const val SECTION_ID_KEY = "bottom_navigation_section_id"
        const val POP_LAST_FRAGMENT_KEY = "pop_last_fragment"
        const val KEEP_SELECTED_TAB_KEY = "keep_currently_selected_tab"
        const val CLEAR_STACK_KEY = "clear_stack_for_destination_tab"
        const val EXTERNAL_DEEP_LINK_KEY = "is_external_deep_link"
    }
}
