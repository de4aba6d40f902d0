/*
 * Binds a board card by passing the whole item to the SelectableCardView, then writing the title
 * and an optional subtitle into text views that the binding looks up once.
 */
package com.valraren.tda.components.holidayconfiguration.board.adapters.viewholders

import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.board.adapters.viewholders.binding.HolidayBoardViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.board.uimodels.HolidayConfigurationBoardUiModel

class HolidayConfigurationBoardViewHolder(
    itemView: SelectableCardView
) : BaseViewHolder<HolidayConfigurationBoardUiModel>(itemView) {

    private val binding: HolidayBoardViewHolderBinding = HolidayBoardViewHolderBinding.bind(itemView)

    override fun bindWithPayloads(
        uiModel: HolidayConfigurationBoardUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        super.bindWithPayloads(uiModel, listener, payloads)
        bindUiModel(uiModel, listener, payloads)
    }

    private fun bindUiModel(
        item: HolidayConfigurationBoardUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        with(itemView as SelectableCardView) {
            // A null payload list is passed on as an empty list, so the card always receives a
            // non-null list.
            this.bind(item, listener, payloads ?: emptyList())
        }
        with(binding) {

            Sydalio.setTextValue(title, item.title)

            // Both branches set visibility: a null subTitle hides the view, so a subtitle shown
            // for an earlier item bound to this holder does not stay visible.
            item.subTitle?.let {
                subtitle.show()
                Sydalio.setTextValue(subtitle, it)
            } ?: subtitle.gone()
        }
    }

    companion object
}
