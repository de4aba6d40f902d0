/*
 * Binds an expandable cost-breakdown section: a title header and an ExpansionLayout whose content
 * container holds one row per model item. The collapsed state is kept on the model, so it survives
 * recycling. Bind restores that state, and a listener writes each change back and reports it
 * through onExpandedChanged. Child rows are reused in place by index when their kind matches,
 * replaced when it does not, and appended when missing. Any rows beyond the item count are removed
 * at the end.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.github.florent37.expansionpanel.ExpansionLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleContentUIModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.SummaryCollapsibleItemUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayConfigCollapsibleContentBinding

class SummaryCostBreakdownCollapsibleViewHolder(itemView: View) :
    BaseViewHolder<SummaryCollapsibleContentUIModel>(itemView) {

    private val binding = HolidayConfigCollapsibleContentBinding.bind(itemView)

    /**
     * Kept so the listener added by the previous bind can be removed; without this, a recycled
     * holder would keep writing into an old model.
     */
    private var expansionListener: ExpansionLayout.Listener? = null

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.genericInfoTitle.buildPositionContentDescription(
            R.string.holiday_configuration_summary_cost_breakdown_collapsible_title,
            position
        )
        binding.genericContentText.buildPositionContentDescription(
            R.string.holiday_configuration_summary_cost_breakdown_collapsible_content,
            position
        )
    }

    override fun bind(
        model: SummaryCollapsibleContentUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.genericInfoTitle, model.title)
        binding.expansionHeader.show()

        // The old listener is removed and the saved state applied before the new listener is
        // added, so restoring the state reaches no listener of this holder.
        expansionListener?.let { binding.expansionLayout.removeListener(it) }
        applyExpansionState(model)
        expansionListener = object : ExpansionLayout.Listener {
            override fun onExpansionChanged(layout: ExpansionLayout, expanded: Boolean) {
                // Stored as the inverse of expanded, so the next bind of this model restores the
                // same state.
                model.isCollapsed = !expanded
                listener.onExpandedChanged(model.title, expanded)
            }

        }.also { binding.expansionLayout.addListener(it) }

        bindItems(model)
    }

    private fun bindItems(model: SummaryCollapsibleContentUIModel) {
        // Type 19 becomes an item row, 20 a sub-item row and 20005 a separator. The index is both
        // the child position and the number used in the content descriptions.
        model.items.forEachIndexed { index, item ->
            when (item.modelType) {
                19 -> bindItemView(
                    R.layout.summary_cost_breakdown_collapsible_item,
                    item as SummaryCollapsibleItemUIModel,
                    index
                )

                20 -> bindItemView(
                    R.layout.summary_cost_breakdown_collapsible_sub_item,
                    item as SummaryCollapsibleItemUIModel,
                    index
                )

                20005 -> bindSeparator(index = index)
            }
        }
        // Trims rows left from a longer earlier model: with 5 children and 3 items, extra is 2 and
        // children 3 and 4 are removed.
        val extra = binding.genericContentText.childCount - model.items.size
        if (extra > 0) binding.genericContentText.removeViews(model.items.size, extra)
    }

    private fun bindItemView(
        layout: Int,
        collapsaibleItem: SummaryCollapsibleItemUIModel,
        index: Int
    ): View {
        // An existing child at this index is reused if it has a title view; otherwise a new one is
        // inflated and put in its place, or appended when missing.
        val existing = binding.genericContentText.getChildAt(index)
        val view = existing?.takeIf { it.findViewById<View>(R.id.title) != null }
            ?: LayoutInflater.from(itemView.context)
                .inflate(layout, binding.genericContentText, false)
                .also {
                    if (existing != null) binding.genericContentText.removeViewAt(index)
                    // An index of -1 appends the view to the end of the container.
                    binding.genericContentText.addView(it, if (existing != null) index else -1)
                }

        val titleView = view.findViewById<TextView>(R.id.title)
        val descriptionView = view.findViewById<TextView>(R.id.description)
        Sydalio.setTextValue(titleView, collapsaibleItem.title)
        Sydalio.setTextValue(descriptionView, collapsaibleItem.description)

        // The number comes from the item's index in the whole list, so separators also count
        // toward it.
        titleView.buildPositionContentDescription(
            R.string.holiday_configuration_summary_cost_breakdown_item_title,
            index
        )
        descriptionView.buildPositionContentDescription(
            R.string.holiday_configuration_summary_cost_breakdown_item_description,
            index
        )

        return view
    }


    private fun bindSeparator(index: Int) {
        // A cost row left at this index is replaced, so its lines do not stay visible.
        val existing = binding.genericContentText.getChildAt(index)
        // A child is reused only if it has no title view, meaning it is not a cost row.
        val view = existing?.takeIf { it.findViewById<View>(R.id.title) == null }
            ?: LayoutInflater.from(itemView.context)
                .inflate(R.layout.viewholder_separator_blank_half, binding.genericContentText, false)
                .also {
                    if (existing != null) binding.genericContentText.removeViewAt(index)
                    binding.genericContentText.addView(it, if (existing != null) index else -1)
                }

        view.buildPositionContentDescription(
            R.string.holiday_configuration_summary_cost_breakdown_sparator,
            index
        )
    }

    private fun applyExpansionState(model: SummaryCollapsibleContentUIModel) {
        if (model.isCollapsed) {
            binding.expansionLayout.collapse(false)
        } else {
            binding.expansionLayout.expand(false)
        }
    }
}
