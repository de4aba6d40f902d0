package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.compkit.base.fragments.bindview.HeaderTabsBehaviourBinding
import com.valraren.tda.compkit.extensions.setTabTextContentDescription
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel

/**
 * A behaviour that adds support for header tabs to a view.
 *
 * @constructor Create [HeaderTabsBehaviour]
 */
class HeaderTabsBehaviour : BaseBehavior<HeaderTabsBehaviourBinding>() {

    /**
     * Is used to store the currently selected tab to have the same selected tab after tabs are cycled
     */
    private var selectedTabPosition: Int? = null

    /**
     * Is used to store tab models which are used to initiate tabs
     */
    var tabModels: Map<TabViewModel, List<BaseViewModel>> = mapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = HeaderTabsBehaviourBinding.bind(view)
        savedInstanceState?.let {
            // Bundle.getInt returns 0 when the key is absent, so a restored state always yields a
            // non-null position.
            selectedTabPosition = savedInstanceState.getInt(BUNDLE_SELECTED_TAB_POSITION)
        }
    }

    override fun unbind() {
        binding?.tabLayout?.clearOnTabSelectedListeners()
    }

    /**
     * Nothing is written until a tab has been selected. Both branches return Unit.
     */
    override fun saveState(outState: Bundle) = selectedTabPosition?.let {
        outState.putInt(BUNDLE_SELECTED_TAB_POSITION, it)
    } ?: Unit

    fun getAppBarLayout(): AppBarLayout? = binding?.appBarLayout

    fun getScrollView(): NestedScrollView? = binding?.scrollableContent

    fun resetScroll() {
        getAppBarLayout()?.setExpanded(true)
        getScrollView()?.scrollTo(0, 0)
    }

    /**
     * Binds the [tabModels] and sets the [tabListener] as the listener on the tabs.
     *
     * @param tabModels the models to include in the tab layout
     * @param tabListener the listener to register for tab selection events
     * @param automationKeyPrefix prefix used to identify individual tabs in automation
     */
    fun bindTabs(
        tabModels: Map<TabViewModel, List<BaseViewModel>>,
        tabListener: TabLayout.OnTabSelectedListener,
        automationKeyPrefix: String = ""
    ) {
        this.tabModels = tabModels

        binding?.let {
            // Clearing first keeps repeated bindTabs calls from stacking listeners. The
            // position-tracking listener is re-added each time.
            it.tabLayout.clearOnTabSelectedListeners()
            it.tabLayout.addOnTabSelectedListener(tabListener)
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateSelectedTab(tab?.position)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Unimplemented
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Unimplemented
                }
            })

            // With an empty map, existing tabs and the layout's visibility are left as they are,
            // but the listeners above are still replaced.
            if (tabModels.isNotEmpty()) {
                it.tabLayout.removeAllTabs()
                it.tabLayout.show()
            }
            for((position, tabModel) in tabModels.keys.withIndex()) {
                val tab = it.tabLayout.newTab()
                    .setText(
                        tabModel.title
                    )
                    .setTag(tabModel.tag)
                // Added unselected, then selected explicitly, so the tracking listener records the
                // chosen position.
                it.tabLayout.addTab(tab, false)
                if (isSelectedTab(tabModel, position))
                    tab.select()
                // For example, prefix "hotel" at position 2 gives "hotel_tab_2". The default empty
                // prefix gives "_tab_2".
                tab.setTabTextContentDescription("${automationKeyPrefix}_tab_$position")
            }
        }
    }

    /**
     * A stored position is compared with the tab's index. With nothing stored, the
     * first tab is selected.
     */
    private fun isSelectedTab(tabViewModel: TabViewModel, position: Int) =
        (selectedTabPosition != null && selectedTabPosition == position)
                || (selectedTabPosition == null && position == 0)

    private fun updateSelectedTab(position: Int?) {
        selectedTabPosition = position
    }

    companion object {
        /**
         * The ID used to store the selected tab position in the instance bundle.
         */
        private const val BUNDLE_SELECTED_TAB_POSITION = "bundle_selected_tab_position"
        fun create(): HeaderTabsBehaviour = HeaderTabsBehaviour()
    }
}
