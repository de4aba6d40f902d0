/*
 * Shows the booking list as booking cards, an add-booking button row and an error row, each picked
 * by the item's modelType. All rows are bound with one interaction listener, and
 * findFirstGroupCardPosition scans the current items for the first generic group card.
 */
package com.valraren.tda.components.account.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.account.adapter.viewholders.SimpleBookingErrorViewHolder
import com.valraren.tda.components.account.adapters.viewholders.AddNewBookingButtonViewHolder
import com.valraren.tda.components.account.adapters.viewholders.BookingCardViewHolder
import com.valraren.tda.components.account.adapters.viewholders.BookingInteractionListener
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel

class BookingListAdapter(
    context: Context,
    private val interactionListener: BookingInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            // This card view is built in code rather than inflated, so it does not receive layout
            // params from the parent.
            1 ->
                BookingCardViewHolder(SelectableCardView(context, R.layout.booking_card))

            2 -> {
                val view = inflater.inflate(R.layout.viewholder_primary_button, parent, false)
                AddNewBookingButtonViewHolder(view)
            }

            3 -> {
                val view = inflater.inflate(R.layout.simple_booking_error_viewholder, parent, false)
                SimpleBookingErrorViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(items[position], interactionListener)
    }

    override fun getItemViewType(position: Int) = items[position].modelType

    /**
     * Scans the items in order. For items [booking card, generic group card, generic group card]
     * it returns 1, and with no generic group card it returns -1, so callers must check for -1
     * before using the position.
     */
    fun findFirstGroupCardPosition(): Int {
        items.forEachIndexed { index, model ->
            if (isGroupCard(model)) {
                return index
            }
        }
        return -1
    }

    /**
     * A GroupCardUiModel whose isGeneric is false does not count, and a null model fails the type
     * check.
     */
    private fun isGroupCard(model: BaseViewModel?) =
        model is GroupCardUiModel && model.isGeneric
}
