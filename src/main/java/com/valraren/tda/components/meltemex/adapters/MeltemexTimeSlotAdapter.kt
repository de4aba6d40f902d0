/*
 * Binds TimeSlotUIModel items to cards inflated from meltemex_time_slot_view_holder. Each bind
 * passes the holder the adapter's listener, so a tap on a card can call onTimeSlotSelected with
 * that slot's code.
 */
package com.valraren.tda.components.meltemex.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.meltemex.holders.MeltemexTimeSlotViewHolder
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel

/**
 * Adapter with a single row kind: every item is shown as a time slot card, and a tap on it reaches the
 * listener with the chosen slot's code.
 */
class MeltemexTimeSlotAdapter(
    context: Context,
    private val listener: TimeSlotListenerListener
) : BaseRecyclerAdapter<BaseViewHolder<TimeSlotUIModel>, BaseViewModel>(context) {

    /**
     * Every item must be a TimeSlotUIModel. Any other item type in the list fails the cast and
     * throws here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<TimeSlotUIModel>, position: Int) {
        holder.bind(items[position] as TimeSlotUIModel, listener)
    }

    /**
     * viewType is not read: every row becomes a MeltemexTimeSlotViewHolder. attachToRoot is false,
     * so the RecyclerView attaches the view itself.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TimeSlotUIModel> {
        return MeltemexTimeSlotViewHolder(
            LayoutInflater.from(context).inflate(R.layout.meltemex_time_slot_view_holder, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int = items[position].modelType

    /**
     * Callers subclass this to receive the code of the slot that was tapped.
     */
    abstract class TimeSlotListenerListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onTimeSlotSelected(slotCode: String)
    }
}
