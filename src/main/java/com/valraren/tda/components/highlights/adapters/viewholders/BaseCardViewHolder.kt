/*
 * Base for highlights cards: it wires a whole-card click to
 * HomeCardInteractionListener.onCardClick and labels the row for UI automation. Subclasses can opt
 * out of the card click through the two-argument constructor.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.core.config.AppConfig

abstract class BaseCardViewHolder<T : HighlightsBaseUIModel> : BaseViewHolder<T> {


    /**
     * Defaults to true, so the one-argument constructor keeps the card clickable.
     */
    private var bindClickListener = true
    constructor(itemView: View) : super(itemView)

    constructor(itemView: View, bindClickListener: Boolean) : super(itemView) {
        this.bindClickListener = bindClickListener
    }

    override fun bind(model: T, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // The when has only an else branch, so every model type gets the same handling.
        when (model.modelType) {
            else -> {
                if (bindClickListener) {
                    // A listener of any other type turns the click into a no-op rather than an
                    // error.
                    itemView.setOnClickListener {
                        (listener as? HomeCardInteractionListener)?.onCardClick(model)
                    }
                }
            }
        }
    }

    /**
     * Every hook has an empty default body, so an implementer overrides only the events it needs.
     */
    abstract class HomeCardInteractionListener : BaseInteractionListener() {

        /**
         * will hadle on card click action.
         */
        open fun onCardClick(card: HighlightsBaseUIModel) {}

        /**
         * will handle click action of search ang book search tab.
         */
        open fun onSearchAndBookTabClick(card: HighlightsBaseUIModel, searchAndBookTab: SearchAndBookTab) {}

        /**
         * will handle on View click
         */
        open fun onCardViewClick(card: HighlightsBaseUIModel, view: View) {}
    }

    override fun applyAutomationKeys(automationConfig: AppConfig, modelPosition: Int) {
        super.applyAutomationKeys(automationConfig, modelPosition)
        // Formats the row string with modelPosition, so each card row gets a distinct description.
        itemView.contentDescription = getIndexedString(R.string.home_cards_row, modelPosition)
    }
}
