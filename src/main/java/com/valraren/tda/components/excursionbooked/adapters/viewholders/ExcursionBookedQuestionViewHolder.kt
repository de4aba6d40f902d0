/*
 * Shows a contact question and its description in one list row. bind passes the model's title and
 * description to the two text views through setTextOrHide, and applyAutomationKeys labels both
 * views with the adapter position. Both views are written on every bind, so a recycled holder
 * keeps nothing from its previous row.
 */
package com.valraren.tda.components.excursionbooked.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedQuestionsUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderExcursionBookedQuestionsBinding

internal class ExcursionBookedQuestionViewHolder(itemView: View) : BaseViewHolder<ExcursionBookedQuestionsUiModel>(itemView) {

    val binding: ViewholderExcursionBookedQuestionsBinding = ViewholderExcursionBookedQuestionsBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // One position with two string resources gives a distinct label for each of the row's two
        // views.
        with(binding) {
            question.buildPositionContentDescription(R.string.excursion_booked_contact_question, position)
            questionDescription.buildPositionContentDescription(R.string.excursion_booked_contact_question_description, position)
        }
    }

    override fun bind(model: ExcursionBookedQuestionsUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        // The model field title feeds the view named question.
        binding.question.setTextOrHide(model.title)
        binding.questionDescription.setTextOrHide(model.description)
    }
}
