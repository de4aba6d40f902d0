/*
 * Decides which shortlist tabs to show and which one is selected, from the optional fragment
 * extras. The selected position is kept in SavedStateHandle so it survives recreation. Reading
 * tabs lazily runs buildTabs once, which publishes the list through tabsLiveData and, if no
 * position is saved yet, stores the position of the selected tab. getHeaderTitle and the tab
 * builder follow the same showTabs and requiredType rules, so a change to one usually needs the
 * matching change in the other.
 */
package com.valraren.tda.components.shortlist.viewmodel.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.parcel.firstNonNull
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.ShortlistTabModel
import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras
import com.valraren.tda.core.resources.StringProvider

internal class ShortlistTabsViewModel(
    private val stringProvider: StringProvider,
    private val shortListFragmentExtras: ShortListFragmentExtras?,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Filled only by buildTabs, so it has no value until tabs is first read.
     */
    private val tabsLiveData = MutableLiveData<List<ShortlistTabModel>>()
    /**
     * Runs buildTabs on first access and returns the same LiveData afterwards; because buildTabs
     * sets the LiveData value directly, that first access must happen on the main thread.
     */
    private val tabsLazy = lazy {
        buildTabs()
        tabsLiveData
    }

    /**
     * Reads the position stored by buildTabs or setSelectedTabPosition, passed through intOrZero.
     */
    fun getSelectedTabPosition(): Int {
        return savedStateHandle.get<Int>(KEY_SHORTLIST_TAB_POSITION).intOrZero()
    }

    /**
     * Builds tabs
     * defines if we show all tabs
     * generate and create list tabs
     */
    private fun buildTabs(): List<ShortlistTabModel> {
        val tabs = mutableListOf<ShortlistTabModel>()
        val showTabs = showTabs()
        val requiredType = requiredType()

        // Example: extras with showTabs false and the Excursions type give one selected Excursions
        // tab at position 0; with showTabs true the same type gives Holidays then Excursions, with
        // position 1 saved unless a position is already stored.
        if (!showTabs && ShortlistType.Holidays == requiredType) {
            tabs.add(
                ShortlistTabModel(
                    title = stringProvider.getString(R.string.centralised_shortlist_holidays_tab),
                    shortlistType = ShortlistType.Holidays,
                    isSelected = true
                )
            )
        } else if (!showTabs && ShortlistType.Excursions == requiredType) {
            tabs.add(
                ShortlistTabModel(
                    title = stringProvider.getString(R.string.centralised_shortlist_excursions_tab),
                    shortlistType = ShortlistType.Excursions,
                    isSelected = true
                )
            )
        } else {
            // Reached when tabs are shown, or when a single tab was asked for with a type other
            // than Holidays or Excursions.
            tabs.add(
                ShortlistTabModel(
                    title = stringProvider.getString(R.string.centralised_shortlist_holidays_tab),
                    shortlistType = ShortlistType.Holidays,
                    isSelected = ShortlistType.Holidays == requiredType
                )
            )
            tabs.add(
                ShortlistTabModel(
                    title = stringProvider.getString(R.string.centralised_shortlist_excursions_tab),
                    shortlistType = ShortlistType.Excursions,
                    isSelected = ShortlistType.Excursions == requiredType
                )
            )
        }

        // indexOfFirst gives -1 when no tab is selected. A position already held in saved state
        // is kept; otherwise the one implied by requiredType is saved.
        if (!savedStateHandle.contains(KEY_SHORTLIST_TAB_POSITION)) {
            setSelectedTabPosition(tabs.indexOfFirst { it.isSelected } )
        }
        this.tabsLiveData.value = tabs

        return tabs
    }

    private fun requiredType(): ShortlistType {
        // Missing extras or a missing type fall back to the Holidays type name.
        val type = shortListFragmentExtras?.type ?: ShortlistType.Holidays.typeName
        return ShortlistType.fromTypeName(type)
    }

    fun setSelectedTabPosition(tabPos: Int) {
        savedStateHandle[KEY_SHORTLIST_TAB_POSITION] = tabPos
    }

    fun showTabs(): Boolean {
        return shortListFragmentExtras.shouldShowTabs()
    }

    // Missing extras or a missing flag means a single tab is shown
    private fun ShortListFragmentExtras?.shouldShowTabs(): Boolean {
        return firstNonNull(this?.showTabs, false)
    }

    fun getHeaderTitle(): String {
        // When tabs are shown the header is always the central one; otherwise the title follows
        // the required type.
        val htLabel = if (!showTabs()) {
            if (ShortlistType.Holidays == requiredType())
                R.string.shortlist_my_saved_holidays
            else if (ShortlistType.Excursions == requiredType())
                R.string.excursions_shortlist_specific_header
            else
                R.string.centralised_shortlist_header
        } else {
            R.string.centralised_shortlist_header
        }
        return stringProvider.getString(htLabel)
    }

    /**
     * Must stay declared after tabsLazy, because property initializers run in declaration order
     * and the delegate expression would otherwise read tabsLazy before it is set.
     */
    val tabs: LiveData<List<ShortlistTabModel>> by tabsLazy

    companion object {
        private const val KEY_SHORTLIST_TAB_POSITION = "selected_shortlist_tab_position"
    }
}
