/*
 * Binds shortlist view models to holiday or excursion holders chosen by each item's modelType.
 * List changes go through DiffUtil, so selection changes arrive as partial-bind payloads instead
 * of full rebinds. updateList diffs the current items against the new list with
 * ShortlistItemDiffUtil, dispatches the updates, then swaps the list. The callback returns a
 * Triple payload whenever the list-wide selection mode or an item's own isSelected flag changes,
 * and the three-argument onBindViewHolder unpacks those payloads into updateItem on the holder.
 * Every item reaching the diff must be a BaseShortlistItemUiModel.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ShortlistAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener,
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * Resolved from the theme once, on first holder creation; its resourceId is handed to every
     * holder as its selectable background.
     */
    private val selectableBackground by lazy(SelectableBackgroundFactory(context))

    /**
     * Full bind without payloads; the same listener instance goes to every holder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty list means a full rebind was requested, so binding is handed to the superclass
        // instead of a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Each payload is the Triple built by ShortlistItemDiffUtil.getChangePayload:
        // selection mode flipped, old item, new item. Queued payloads are merged in order.
        val oldItem = (payloads.first() as Triple<
            Boolean,
            BaseShortlistItemUiModel,
            BaseShortlistItemUiModel,
            >).second
        // Taking the old item from the first payload and the new item from the last spans every
        // merged change, so the holder moves from the earliest bound state to the latest.
        val newItem = (payloads.last() as Triple<
            Boolean,
            BaseShortlistItemUiModel,
            BaseShortlistItemUiModel,
            >).third
        // Mode flips cancel in pairs: flags true, false, true give a count of 2, which is even, so
        // no net selection-mode change is reported; a single true gives 1 and reports a change.
        val isSelectionChanged = payloads.count { (it as Triple<*, *, *>).first == true } % 2 == 1

        // Only BaseShortlistItemViewHolder takes partial updates; the listener becomes null when
        // it is not a ShortlistInteractionListener, and any other holder type makes this throw.
        when (holder) {
            is BaseShortlistItemViewHolder<*> -> (holder as BaseShortlistItemViewHolder<BaseShortlistItemUiModel>).updateItem(
                wasEditModeChanged = isSelectionChanged,
                oldItem = oldItem,
                newItem = newItem,
                listener = listener as? ShortlistInteractionListener
            )
            else -> throw IllegalArgumentException(
                "Unknown holder: $holder. Please provide the right type"
            )
        }
    }

    fun updateList(newList: List<BaseViewModel>) {
        // The diff compares against the current items, so items must be replaced only
        // after calculateDiff.
        DiffUtil.calculateDiff(ShortlistItemDiffUtil(items, newList)).also {
            it.dispatchUpdatesTo(this)
        }
        // A copy is stored, so later changes to the caller's list do not reach the adapter without
        // another updateList.
        items = newList.toMutableList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        run {
            // The view type is each model's modelType via getItemViewType; values other than 1 and
            // 2 fall back to the base adapter.
            when (viewType) {
                HOLIDAY_ITEM -> ShortlistHolidayItemViewHolder(
                    inflater.inflate(
                        R.layout.shortlist_holidays_item,
                        parent,
                        false
                    ),
                    selectableBackground.resourceId,
                )
                EXCURSION_ITEM -> ShortlistExcursionItemViewHolder(
                    inflater.inflate(
                        R.layout.shortlist_excursions_item,
                        parent,
                        false
                    ),
                    selectableBackground.resourceId,
                )
                else -> super.onCreateViewHolder(parent, viewType)
            }
        } as BaseViewHolder<BaseViewModel>

    /**
     * Must yield a value onCreateViewHolder recognises, such as 2 for excursion models.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType

    /**
     * Matches items by shortlistItemId and marks every pair as changed whenever the list as a
     * whole enters or leaves selection mode, meaning whether any item is selected.
     */
    class ShortlistItemDiffUtil(
        private val oldList: List<BaseViewModel>,
        private val newList: List<BaseViewModel>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition] as BaseShortlistItemUiModel
            val newItem = newList[newItemPosition] as BaseShortlistItemUiModel
            return oldItem.shortlistItemId == newItem.shortlistItemId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Both whole lists are scanned on every call: if the old list had no selected item and
            // the new one has one, each matched pair reports changed contents, even when its data
            // is equal.
            val wasSelectionEnabled = oldList.any { (it as? BaseShortlistItemUiModel)?.isSelected == true }
            val isSelectionEnabled = newList.any { (it as? BaseShortlistItemUiModel)?.isSelected == true }

            return wasSelectionEnabled == isSelectionEnabled
                && oldList[oldItemPosition] as BaseShortlistItemUiModel == newList[newItemPosition] as BaseShortlistItemUiModel
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition] as BaseShortlistItemUiModel
            val newItem = newList[newItemPosition] as BaseShortlistItemUiModel

            val wasSelectionEnabled = oldList.any { (it as? BaseShortlistItemUiModel)?.isSelected == true }
            val isSelectionEnabled = newList.any { (it as? BaseShortlistItemUiModel)?.isSelected == true }
            val isSelectionChanged = wasSelectionEnabled != isSelectionEnabled

            // Null when only other fields changed, so RecyclerView rebinds fully. For example,
            // entering selection mode gives Triple(true, old, new) for each item, while toggling
            // one item inside an active mode gives Triple(false, old, new) for that item.
            return if (isSelectionChanged || oldItem.isSelected != newItem.isSelected) {
                Triple(isSelectionChanged, oldItem, newItem)
            } else {
                null
            }
        }
    }

    private companion object {
        private const val HOLIDAY_ITEM = 1
        private const val EXCURSION_ITEM = 2
    }
}
