/*
 * Binds one More tab item to its layout through view binding. bind fills the title, description
 * and icon, with R.drawable.info passed as the icon default. It sets a throttled click on the
 * whole row that reports the item's target and title. applyAutomationKeys gives the three views
 * content descriptions that include the row position.
 */
package com.valraren.tda.components.search.more.adapter

import android.view.View

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setImageResourceOrDefault
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.SearchMoreFormItemViewHolderLayoutBinding

class SearchMoreItemViewHolder(itemView: View) :
    BaseViewHolder<SearchMoreItemUiModel>(itemView) {

    private val binding = SearchMoreFormItemViewHolderLayoutBinding.bind(itemView)

    /**
     * The base class's keys are applied first, then each view gets a content description built
     * from its string resource and the row position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.apply {
            moreItemTitle.buildPositionContentDescription(
                R.string.search_more_item_title,
                position
            )
            moreItemDescription.buildPositionContentDescription(
                R.string.search_more_item_description,
                position
            )
            moreItemIcon.buildPositionContentDescription(
                R.string.search_more_item_icon,
                position
            )
        }
    }

    override fun bind(model: SearchMoreItemUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        binding.apply {
            moreItemTitle.setTextOrHide(model.title)
            moreItemDescription.setTextOrHide(model.description)
            moreItemIcon.setImageResourceOrDefault(model.icon, R.drawable.info)

            // The cast yields null for any listener that is not a SearchMoreItemListener, so the
            // click then does nothing. The model is captured at bind time, so the click reports
            // the values bound last.
            itemView.setThrottledClickListener {
                (listener as? SearchMoreFormAdapter.SearchMoreItemListener)
                    ?.onMoreItemClick(
                        target = model.target,
                        title = model.title
                    )
            }
        }
    }
}
