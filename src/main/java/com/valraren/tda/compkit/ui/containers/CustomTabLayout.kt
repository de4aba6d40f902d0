/*
 * A TabLayout that gives each tab a custom view built from a TabsPagerAdapter, styles tabs as
 * selected or unselected, and hides dividers next to the selection. setupTabs stores the adapter
 * and registers a selection listener that restyles tabs and recomputes dividers. It then gives
 * each tab a custom view, but only tabs already present at indexes 0 until itemCount get one. It
 * also applies the initial styling. Every addTab call resets each tab's weight to 1 so tabs share
 * the width equally. The adapter field is shared by createTabView and updateDividers; after
 * clearAdapter, updateDividers does nothing and createTabView gets no title or icon.
 */
package com.valraren.tda.compkit.ui.containers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.adapter.TabsPagerAdapter
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.show

class CustomTabLayout : TabLayout {
    /**
     * Set by setupTabs and dropped by clearAdapter; supplies titles, icons and the item count that
     * updateDividers walks over.
     */
    private var adapter: TabsPagerAdapter? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addTab(tab: Tab, setSelected: Boolean) {
        super.addTab(tab, setSelected)
        // Runs after every addition, so a newly added tab view also gets weight 1 alongside the
        // existing ones.
        equalizeTabWeights()
    }
    
    fun clearAdapter() {
        adapter = null
    }

    // Hides the divider of the first tab, the selected tab and the tab right after the selected one.
    private fun updateDividers(selectedTab: Tab?) {
        adapter?.let {
            // True only when the previous index held the selected tab, so that tab's right-hand
            // neighbour also loses its divider; with 4 tabs and tab 2 selected, tab 0 is hidden
            // (first), 1 is shown, 2 is hidden, and 3 is hidden because of this flag.
            var lastSelected = false
            for (i in 0 until it.itemCount) {
                // The loop runs to the adapter's item count, not tabCount; an index with no tab
                // gives null and the safe calls skip it.
                val tab = getTabAt(i)
                if (i == 0 || tab == selectedTab) {
                    tab?.customView?.findViewById<View>(R.id.divider)?.hide()
                    // At index 0 with another tab selected this sets the flag to false, so tab 1
                    // keeps its divider.
                    lastSelected = tab == selectedTab
                } else {
                    if (lastSelected) {
                        tab?.customView?.findViewById<View>(R.id.divider)?.hide()
                        lastSelected = false
                    } else {
                        tab?.customView?.findViewById<View>(R.id.divider)?.show()
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun createTabView(position: Int, @LayoutRes layoutId: Int): View {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's XML layout params are not applied; explicit
        // MATCH_PARENT params are set below instead.
        val tabView = inflater.inflate(layoutId, null)
        val tabText: TextView = tabView.findViewById(R.id.tab_title)
        Sydalio.setTextValue(tabText, adapter?.getTab(position)?.title)
        tabText.buildPositionContentDescription(R.string.native_search_tab, position)
        val icon = adapter?.getTab(position)?.icon
        // Only the value -1 skips the icon; a missing adapter or tab gives null, which still
        // reaches setImageResource through intOrZero.
        if (icon != -1) {
            val iconView = tabView.findViewById<ImageView>(R.id.tab_icon)
            iconView?.setImageResource(icon.intOrZero())
        }
        tabView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return tabView
    }

    /**
     * Default styling for tabSelectedListener: the selected tab gets a bold title and the selected
     * tint on its icon, while other tabs get normal weight and the unselected tint. The font is
     * loaded on every call, and views missing from the custom view are skipped.
     */
    private fun setIconColor(tab: Tab?, selected: Boolean) {
        val typeface = ResourcesCompat.getFont(context, R.font.tui_font)
        tab?.customView
                ?.findViewById<TextView>(R.id.tab_title)
                ?.setTypeface(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)

        val colorId = if (selected) R.color.holiday_search_tab_selected else R.color.holiday_search_tab_unselected
        tab?.customView
                ?.findViewById<ImageView>(R.id.tab_icon)
                ?.setColorFilter(ContextCompat.getColor(context, colorId))
    }

    private fun equalizeTabWeights() {
        // Expects the first child to be the LinearLayout strip that holds the tab views; if it is
        // anything else, no weights change.
        val slidingTabStrip = getChildAt(0)
        if (slidingTabStrip is LinearLayout) {
            for (i in 0 until tabCount) {
                val tabView = slidingTabStrip.getChildAt(i)
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                // Weight 1 on every tab view splits the strip's spare width evenly.
                params.weight = 1f
                tabView.layoutParams = params
            }
        }
    }

    /**
     * tabSelectedListener defaults to setIconColor and receives true when a tab gains selection
     * and false when it loses it.
     */
    fun setupTabs(
        tabsPagerAdapter: TabsPagerAdapter, 
        @LayoutRes layoutId: Int = R.layout.tab_item_layout,
        tabSelectedListener: (tab: Tab?, selected: Boolean) -> Unit = this::setIconColor
    ) {
        adapter = tabsPagerAdapter
        // Each setupTabs call registers one more listener on top of any earlier ones.
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tabSelectedListener(tab, true)
                updateDividers(tab)
            }

            // Reselecting the current tab changes neither styling nor dividers.
            override fun onTabReselected(tab: Tab?) {}

            override fun onTabUnselected(tab: Tab?) {
                tabSelectedListener(tab, false)
            }
        })

        if (tabsPagerAdapter.itemCount > 0) {
            for (i in 0 until tabsPagerAdapter.itemCount) {
                val tabView = createTabView(i, layoutId)
                val tab = getTabAt(i)
                tab?.customView = tabView
                // The tab at selectedTabPosition gets true and every other tab false; with nothing
                // selected (-1), all tabs get false.
                tabSelectedListener(getTabAt(i), i == selectedTabPosition)
            }

            // With nothing selected, getTabAt(-1) gives null, so only the first tab's divider is
            // hidden.
            updateDividers(getTabAt(selectedTabPosition))
        }
    }
}
