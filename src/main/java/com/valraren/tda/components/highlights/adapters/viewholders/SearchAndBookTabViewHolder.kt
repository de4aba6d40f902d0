/*
 * Shows a card with an optional title and a row of tabs built from the model's items, with a thin
 * divider between neighbouring tabs, and reports tab taps to the listener. On each bind the row is
 * rebuilt from scratch: the container is cleared, and each tab is added after a divider unless it
 * is the first. Every tab view carries its index. On click, TabClickListener uses that index to
 * find the tapped tab in the same model's items and passes both to the listener.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.SearchAndBookTabView
import com.valraren.tda.compkit.ui.views.config.SearchAndBookTabViewConfig
import com.valraren.tda.components.highlights.viewmodels.SearchAndBookTabsUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HighligthsSearchAndBookViewHolderBinding

class SearchAndBookTabViewHolder(itemView: View) :
    BaseCardViewHolder<SearchAndBookTabsUIModel>(itemView, false) {

    private val binding = HighligthsSearchAndBookViewHolderBinding.bind(itemView)

    /**
     * The title also gets a content description that includes the adapter position, added after
     * whatever the base class applies.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(
            R.string.search_and_book_tabs_title, position
        )
    }

    override fun bind(
        model: SearchAndBookTabsUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        binding.title.setTextOrHide(model.cardTitle)

        // View holders are reused, so without this the tabs from an earlier bind would stay and
        // the new ones would be added after them.
        binding.tabsContainer.removeAllViews()
        // Dividers go only before tabs after the first, so n tabs give n-1 dividers: three tabs
        // add five children in the order tab, divider, tab, divider, tab.
        model.items.forEachIndexed { idx, tab ->
            if(idx != 0) {
                binding.tabsContainer.addView(createDivider())
            }
            binding.tabsContainer.addView(createTabView(model, tab, listener, idx))
        }
    }

    private fun createTabView(
        item: SearchAndBookTabsUIModel,
        tab: SearchAndBookTab,
        interactionListener: BaseViewHolder.BaseInteractionListener,
        idx: Int
    ): View {
        val tabConfig =
            SearchAndBookTabViewConfig(
                tab.title, tab.icon, idx
            )

        // Zero width with weight 1 means a horizontal LinearLayout splits its width equally among
        // the tabs. Four tabs each get a quarter.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        return SearchAndBookTabView(itemView.context)
            .apply {
                layoutParams = params
                bind(tabConfig)
                buildPositionContentDescription(R.string.search_and_book_tabs_tab, idx)
                setOnClickListener(
                    TabClickListener(
                        params, tabConfig, idx, interactionListener, item
                    )
                )
            }
    }


    /**
     * Builds a divider that is dimen_2 pixels wide and dimen_32 pixels tall, filled with white_50
     * and centred vertically within the row.
     */
    private fun createDivider(): View {
        val height = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_32)
        val width = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_2)

        return LinearLayout.LayoutParams(width, height).apply {
            gravity=Gravity.CENTER_VERTICAL
        }.let {
            FrameLayout(itemView.context).apply {
                setBackgroundResource(R.color.white_50)
                layoutParams = it
            }
        }

    }

    /**
     * Handles taps on one tab and forwards them as a search-and-book tab click.
     */
    class TabClickListener(
        params: LinearLayout.LayoutParams,
        config: SearchAndBookTabViewConfig,
        private val idx: Int,
        private val interactionListener: BaseViewHolder.BaseInteractionListener,
        private val item: SearchAndBookTabsUIModel
    ) : View.OnClickListener {

        /**
         * The tab is looked up again from item.items at click time by its bind index. If the
         * listener is not a HomeCardInteractionListener, the tap does nothing.
         */
        override fun onClick(view: View?) {
            (interactionListener as? BaseCardViewHolder.HomeCardInteractionListener)?.onSearchAndBookTabClick(item, item.items[idx])
        }

    }
}
