/*
 * Loads the booking search tabs for the current country and publishes them as LiveData, keeping
 * the chosen tab position in BookHolidayPreferences. loadTabs records the repository's default tab
 * in selectedTabIndex, maps the result, and applies any deep link before publishing. Loading and
 * error states go out once through uiState. After hasCountryChanged, resetCountryChanged clears
 * the tabs so the next loadTabs fetches again.
 */
package com.valraren.tda.components.bookholiday.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.parcel.firstNonNull
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.bookholiday.interactors.SearchTabsRepository
import com.valraren.tda.components.bookholiday.mappers.SearchTabsUiMapper
import com.valraren.tda.components.excursions.models.BookHolidayModelTabType
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.data.storage.cache.BookHolidayPreferences

class BookHolidayTabViewModel(
    private val searchTabsRepository: SearchTabsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val countryProvider: CountryProvider,
    private val stringProvider: StringProvider,
    private val preferences: BookHolidayPreferences,
    private val analytics: BookHolidayAnalytics,
    private val tabsUiMapper: SearchTabsUiMapper
) : DisposableViewModel() {

    private val tabs = MutableLiveData<List<BookHolidayModelTabType>>()
    private val uiState = SingleLiveEvent<TransientUIState>()
    private var countryCode: String? = null
    var selectedTabIndex = 0

    fun setLoading(isLoading: Boolean) {
        uiState.value = TransientUIState.LoadingUIState(isLoading)
    }

    fun trackTabsViewed() = analytics.trackScreen("book_a_holiday_tabs")

    /**
     * tabPos must index the loaded tabs; with no tabs loaded, the icon lookup gets null.
     */
    fun trackTabSelected(tabPos: Int) = analytics.trackTabSelection(
        tabPos,
        IconUtils.getIconName(tabs.value?.get(tabPos)?.iconId)
    )

    /**
     * Picks the first tab whose deep link appears inside the intent data, or -1 when none matches
     * or no tabs are loaded, and saves it only if it differs from the stored position.
     */
    fun selectTabByDeepLink(intentDataString: String) {
        val tabPos = tabs.value?.indexOfFirst {
            intentDataString.contains(it.deepLink)
        }.firstNonNull(-1)
        if (tabPos != -1 && tabPos != preferences.getSelectedTabPosition()) {
            saveSelectedTab(tabPos)
        }
    }

    /**
     * Compares against the deep link of the tab at the stored position, so it is only meaningful
     * once tabs are loaded.
     */
    fun isDeepLinkNew(intentDataString: String?): Boolean {
        val selectedTabDeepLink = tabs.value?.get(preferences.getSelectedTabPosition())?.deepLink ?: ""
        return !intentDataString.isNullOrBlank()
            && !intentDataString.contains(selectedTabDeepLink)
    }

    fun clearTabs() {
        tabs.value = null
    }

    /**
     * Uses the stored position while it is valid; otherwise it stores and returns
     * selectedTabIndex, so a stored 5 with 3 tabs gives way to the default.
     */
    fun resolveSelectedTabIndex(): Int {
        return if (hasValidSelection()) {
            preferences.getSelectedTabPosition()
        } else {
            saveSelectedTab(selectedTabIndex)
            selectedTabIndex
        }
    }

    fun getTabs(): LiveData<List<BookHolidayModelTabType>> = tabs

    fun loadTabs(tabDeepLink: String?) {
        // Skips the request while tabs are held; clearTabs or resetCountryChanged must run first
        // to force a reload.
        if (tabs.value == null) {
            countryCode = countryProvider.getCountryCode()
            addDisposable(
                searchTabsRepository.getSearchTabs(locale = countryCode).doOnSuccess { searchTabs ->
                    searchTabs.topPanel.firstOrNull { it.isDefault }?.let {
                        selectedTabIndex = searchTabs.topPanel.indexOf(it)
                    }
                }.map { tabsUiMapper.mapTabTypes(it) }
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    setLoading(true)
                }
                .subscribe(
                    { searchTabsResult ->
                        publishTabs(searchTabsResult, tabDeepLink)
                    },
                    {
                        showError()
                    }
                )
            )
        }
    }

    fun getUiState(): LiveData<TransientUIState> = uiState

    fun showError() {
        setLoading(false)
        uiState.value =
            TransientUIState.ErrorUIState(
                ErrorState.TransientError(
                    R.string.core_error_unknown_title
                )
            )
    }

    private fun stripScheme(deepLink: String): String {
        return deepLink.removePrefix(
            "${stringProvider.getString(R.string.app_config_scheme)}://"
        )
    }

    private fun selectTabForDeepLink(tabs: List<BookHolidayModelTabType>, tabDeepLink: String) {
        tabs.forEachIndexed { i, tabItem ->
            if (stripScheme(tabItem.deepLink) == tabDeepLink) {
                saveSelectedTab(i)
                return
            }
        }
    }

    private fun publishTabs(tabs: List<BookHolidayModelTabType>, tabDeepLink: String?) {
        if (!tabDeepLink.isNullOrEmpty()) {
            selectTabForDeepLink(tabs, tabDeepLink)
        }

        this.tabs.value = tabs
        setLoading(false)
    }

    fun saveSelectedTab(tabPos: Int) {
        preferences.setSelectedTabPosition(tabPos)
    }

    fun hasCountryChanged() = countryCode != countryProvider.getCountryCode()

    /**
     * Takes the current country as the loaded one and drops its tabs, so the next loadTabs
     * fetches the tabs of that country.
     */
    fun resetCountryChanged() {
        countryCode = countryProvider.getCountryCode()
        clearTabs()
    }

    private fun hasValidSelection() =
        if (preferences.getSelectedTabPosition() == -1) {
            false
        } else {
            getTabs().value?.let {
                preferences.getSelectedTabPosition() <= it.size.intOrZero() - 1
            } ?: true
        }

    companion object
}
