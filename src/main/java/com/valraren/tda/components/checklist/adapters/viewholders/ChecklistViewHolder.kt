/*
 * Binds a checklist summary row: the title, and a description whose text comes from the model's
 * descriptionKey, with the completed and total item counts filled in. A tap on the row reports the
 * model to a ChecklistListener. Content descriptions are indexed by the row position, as in the
 * item row.
 */
package com.valraren.tda.components.checklist.adapters.viewholders

import android.view.View
import androidx.core.util.Pair
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.checklist.ChecklistListener
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistViewUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ChecklistItemBinding

class ChecklistViewHolder(itemView: View) : BaseViewHolder<ChecklistViewUIModel>(itemView) {

    private val binding = ChecklistItemBinding.bind(itemView)

    /**
     * Uses the checklist-level title and description strings, so these rows are labelled apart
     * from item rows in the same list.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            itemTitle.contentDescription = getIndexedString(R.string.checklist_title, position)
            itemDescription.contentDescription = getIndexedString(R.string.checklist_description, position)
        }
    }

    override fun bind(model: ChecklistViewUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(binding) {
            Sydalio.setTextValue(itemTitle, model.title)
            // Each pair links a bracketed placeholder key, kept with its backslash escapes as
            // written, to a count; for example, completedItems 2 and totalItems 5 supply "2" and
            // "5".
            Sydalio.setTextValue(
                itemDescription,
                getStringWithArgs(
                    model.descriptionKey,
                    Pair("\\[completed_items\\]", model.completedItems.toString()),
                    Pair("\\[all_items\\]", model.totalItems.toString())
                )
            )

            // Listeners that are not a ChecklistListener get nothing from the tap.
            itemView.setOnClickListener {
                if (listener is ChecklistListener) {
                    listener.onChecklistClicked(model)
                }
            }
        }
    }
}
