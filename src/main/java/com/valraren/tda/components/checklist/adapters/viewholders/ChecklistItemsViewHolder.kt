/*
 * Binds one checklist item to a row: it shows the checkbox, fills the title and description, and
 * sets the checked state and text opacity from isCompleted. Checkbox toggles and row taps go to
 * the listener only when it is a ChecklistListener. applyAutomationKeys gives the title and
 * description content descriptions indexed by the row position.
 */
package com.valraren.tda.components.checklist.adapters.viewholders

import android.view.View
import android.widget.CompoundButton
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.checklist.ChecklistListener
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemViewUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ChecklistItemBinding

class ChecklistItemsViewHolder(itemView: View) :
    BaseViewHolder<ChecklistItemViewUIModel>(itemView) {

    private val binding = ChecklistItemBinding.bind(itemView)

    /**
     * super runs first, then each text view gets a description built from its string resource and
     * this row's position, so rows can be told apart.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            itemTitle.contentDescription = getIndexedString(R.string.checklist_item_title, position)
            itemDescription.contentDescription = getIndexedString(R.string.checklist_item_description, position)
        }
    }

    override fun bind(model: ChecklistItemViewUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(binding) {
            itemCheckbox.show()
            Sydalio.setTextValue(itemTitle, model.title)
            itemDescription.setTextOrHide(model.description)

            // Both branches set all three properties, so a reused row never keeps the previous
            // item's check or 0.5 dimming.
            if (model.isCompleted) {
                itemCheckbox.isChecked = true
                itemTitle.alpha = 0.5F
                itemDescription.alpha = 0.5F
            } else {
                itemCheckbox.isChecked = false
                itemTitle.alpha = 1F
                itemDescription.alpha = 1F
            }

            // A new listener is attached on every bind and captures this bind's model, so a report
            // always names the item now shown.
            itemCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
                    // The listener type is checked when the event fires; any other listener type
                    // gets no callback.
                    if (listener is ChecklistListener) {
                        // Changes are only reported while the checkbox is visible on screen
                        if (buttonView.isShown) {
                            listener.onChecklistItemChecked(model, checked)
                        }
                    }
                }
            })
            // A tap on the row reports the model whatever the checkbox state is.
            itemView.setOnClickListener {
                if (listener is ChecklistListener) {
                    listener.onChecklistItemClicked(model)
                }
            }
        }
    }
}
