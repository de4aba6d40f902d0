/*
 * Drives a RecyclerView of holiday configuration section cards through an AsyncListDiffer, so list
 * changes are diffed off the main thread and only changed rows are rebound. updateList hands a new
 * list to the differ, and once the diff is committed the differ's list is copied into the base
 * adapter's items, which getItemViewType reads. getItemCount reads the differ's list directly.
 * Rows whose tracked fields changed get a Bundle payload naming those fields, which reaches the
 * holder through bindWithPayloads.
 */
package com.valraren.tda.components.holidayconfiguration.adapters

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

abstract class BaseHolidayConfigurationSectionAdapter(
    context: Context,
    val interactionListener: BaseViewHolder.BaseInteractionListener
) :
    BaseRecyclerAdapter<BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>,
        @JvmSuppressWildcards BaseHolidayConfigurationSectionCardUiModel>(
        context
    ) {

    companion object {

        /**
         * Rows are matched by elementId. A matched row counts as changed only when isExpanded,
         * selected or bottomText differs, so changes to any other field do not trigger a rebind.
         */
        val diffCallback: DiffUtil.ItemCallback<BaseHolidayConfigurationSectionCardUiModel> =
            object : DiffUtil.ItemCallback<BaseHolidayConfigurationSectionCardUiModel>() {
                override fun areItemsTheSame(
                    oldItem: BaseHolidayConfigurationSectionCardUiModel,
                    newItem: BaseHolidayConfigurationSectionCardUiModel
                ): Boolean = oldItem.elementId == newItem.elementId

                override fun areContentsTheSame(
                    oldItem: BaseHolidayConfigurationSectionCardUiModel,
                    newItem: BaseHolidayConfigurationSectionCardUiModel
                ): Boolean = oldItem.isExpanded == newItem.isExpanded
                        && oldItem.selected == newItem.selected
                        && oldItem.bottomText == newItem.bottomText

                // Only the fields that changed are put into the payload bundle
                override fun getChangePayload(
                    oldItem: BaseHolidayConfigurationSectionCardUiModel,
                    newItem: BaseHolidayConfigurationSectionCardUiModel
                ): Any? {
                    // DiffUtil asks for a payload only for matched rows whose contents differ, so
                    // at least one key is set. For example, if only selected goes from false to
                    // true, the bundle holds just CHANGE_SELECTED=true. Holders must read these
                    // same three key strings.
                    val diff = Bundle()
                    if (oldItem.isExpanded != newItem.isExpanded) {
                        diff.putBoolean("CHANGE_EXPANDED", newItem.isExpanded)
                    }
                    if (oldItem.selected != newItem.selected) {
                        diff.putBoolean("CHANGE_SELECTED", newItem.selected)
                    }
                    if (oldItem.bottomText != newItem.bottomText) {
                        diff.putString("CHANGE_BOTTOM_TEXT", newItem.bottomText)
                    }
                    return diff
                }
            }
    }

    /**
     * Because the differ is given this adapter, it sends its insert, remove, move and change
     * notifications straight to it.
     */
    private val mDiffer = AsyncListDiffer(this, diffCallback)

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>,
        position: Int
    ) {
        holder.bind(getItem(position), interactionListener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindWithPayloads(getItem(position), interactionListener, payloads)
    }

    fun updateList(newList: List<BaseHolidayConfigurationSectionCardUiModel>) {
        // items is replaced only in the commit callback, after the differ has swapped its list and
        // dispatched its updates. From then on, items matches currentList.
        mDiffer.submitList(newList) {
            items = mDiffer.currentList
        }
    }

    override fun getItemCount(): Int = mDiffer.currentList.size

    override fun getItemViewType(position: Int): Int = items[position].modelType

}
