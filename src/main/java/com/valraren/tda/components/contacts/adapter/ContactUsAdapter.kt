/*
 * Feeds the contact-us list by turning each item's modelType into a view holder, with five numeric
 * types handled here and any other passed to the base adapter. Binding hands every item the one
 * interaction listener given at construction. The adapter remembers the last bound map card holder
 * so that low-memory and detach events can be forwarded to it. updateList swaps in a new list
 * while dispatching only the differences.
 */
package com.valraren.tda.components.contacts.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.MapInfoCardViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.contacts.adapter.viewholders.ComplaintsIntroViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.ComplaintsLinksViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.ContactUsAddressViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.OpeningIndicatorViewHolder
import com.valraren.tda.components.contacts.adapter.viewholders.OpeningTimeViewHolder
import com.valraren.tda.core.interfaces.HandlesLowMemory

class ContactUsAdapter(
    context: Context,
    internal val interactionListener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context), HandlesLowMemory {

    private var mapInfoCardViewHolder: MapInfoCardViewHolder? = null

    /**
     * The numbers must match the items' modelType values; type 2, for example, is not handled here
     * and goes to super. The result is cast unchecked to BaseViewHolder<BaseViewModel>, so each
     * holder must accept BaseViewModel items at runtime.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            3 -> OpeningIndicatorViewHolder(
                inflater.inflate(
                    R.layout.contacts_viewholder_opening_indicator,
                    parent,
                    false
                )
            )
            1 -> ContactUsAddressViewHolder(
                inflater.inflate(
                    R.layout.contacts_viewholder_call_center_address,
                    parent,
                    false
                )
            )

            0 -> OpeningTimeViewHolder(
                inflater.inflate(R.layout.contacts_viewholder_opening_times, parent, false)
            )

            4 -> ComplaintsLinksViewHolder(
                inflater.inflate(R.layout.viewholder_complaints_links, parent, false)
            )

            5 -> ComplaintsIntroViewHolder(
                inflater.inflate(R.layout.viewholder_complaints_intro, parent, false)
            )

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Only the most recently bound map card holder is kept, so it is the one that later
        // low-memory and detach events reach.
        if (holder is MapInfoCardViewHolder) {
            mapInfoCardViewHolder = holder
        }
        holder.bind(items[position], interactionListener)
    }

    /**
     * Each item decides its own view type, which onCreateViewHolder then maps to a holder.
     */
    override fun getItemViewType(position: Int) = items[position].modelType

    override fun onLowMemory() {
        mapInfoCardViewHolder?.onLowMemory()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Releases the map of the remembered holder when the list is detached; nothing happens if
        // no map card was ever bound.
        mapInfoCardViewHolder?.releaseMap()
    }

    fun updateList(newList: List<BaseViewModel>) {
        // Computes the changes between the current items and newList; if the callback treats A and
        // B as the same items, going from [A, B] to [A, C, B] is dispatched as one insertion at
        // position 1 rather than a full refresh.
        DiffUtil
            .calculateDiff(BaseViewModelDiffCallBack(newList, items))
            .dispatchUpdatesTo(this)
        // Stores a mutable copy of newList, so later changes to the caller's list do not reach the
        // adapter.
        items = newList.toMutableList()
    }
}
