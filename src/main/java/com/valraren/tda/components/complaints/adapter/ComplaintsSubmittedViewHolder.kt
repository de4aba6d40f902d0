/*
 * View holder for one submitted complaint row. It shows the row's creation date and status text
 * through Sydalio and gives both views content descriptions built from a string resource and the
 * row position.
 */
package com.valraren.tda.components.complaints.adapter

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ComplaintsSubmittedItemBinding

class ComplaintsSubmittedViewHolder(itemView: View) : BaseViewHolder<ComplaintsSubmittedUiModel>(itemView) {

    private val binding = ComplaintsSubmittedItemBinding.bind(itemView)

    /**
     * The position goes into each content description so the date and status views of different
     * rows get different keys.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        createDateView.buildPositionContentDescription(R.string.complaints_submitted_create_date, position)
        statusView.buildPositionContentDescription(R.string.complaints_submitted_status, position)
    }

    /**
     * These getters read the binding on each access instead of storing the views separately.
     */
    private val createDateView: TextView
        get() {
            return binding.createDate
        }
    private val statusView: TextView
        get() {
            return binding.status
        }

    override fun bind(model: ComplaintsSubmittedUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(createDateView, model.createDate)
        Sydalio.setTextValue(statusView, model.status)
    }

    /**
     * ComplaintsSubmittedAdapter inflates this layout for rows of view type 0.
     */
    companion object {
        const val LAYOUT_ID = R.layout.complaints_submitted_item
    }
}
