package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel

/**
 * A chevron button's click: hands the bound model to the listener's onModelClick, where the
 * screens read its type and target.
 */
class ChevronButtonClickAction(
    private val model: ChevronButtonUiModel,
    private val listener: BaseViewHolder.BaseInteractionListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onModelClick(model)
    }
}
