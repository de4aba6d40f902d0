/*
 * Shows the booked-excursion details as a RecyclerView list of mixed rows. Each model's modelType
 * picks one of seven layouts and holders, and any type not listed goes to the base adapter. Every
 * holder is bound with the same interaction listener given to the constructor. New content comes
 * in through replaceItems, which diffs the held list against the new one, dispatches the changes
 * and then stores a copy of the new list.
 */
package com.valraren.tda.components.excursionbooked.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedContactTypeViewHolder
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedContactValueViewHolder
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedDescriptionViewHolder
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedDetailTextWithIconViewHolder
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedFeaturesViewHolder
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedPriceViewHolder
import com.valraren.tda.components.excursionbooked.adapters.viewholders.ExcursionBookedQuestionViewHolder

class ExcursionBookedAdapter(
    context: Context,
    private val interactionListener: BaseViewHolder.BaseInteractionListener
): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * These values must match the modelType that each row model reports. A model whose type is not
     * listed here falls through to the base adapter's onCreateViewHolder.
     */
    companion object {
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_TEXT_WITH_ICON = 0
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_BULLET = 1
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_DESCRIPTION = 2
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_PRICE = 3
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_QUESTIONS = 4
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_CONTACT_US = 5
        private const val CONTENT_BOOKING_DETAIL_VIEW_TYPE_CONTACT_VALUE = 6
    }

    /**
     * The view type is the model's own modelType, so no separate mapping from model class to
     * layout is needed.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the view
        // itself. It then casts the typed holder to BaseViewHolder<BaseViewModel>. That cast is
        // unchecked, so the model later bound at that position must be the type the holder
        // expects.
        return when (viewType) {
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_TEXT_WITH_ICON -> {
                val itemView = inflater.inflate(
                    R.layout.excursion_booked_detail_text_with_icon,
                    parent,
                    false
                )
                ExcursionBookedDetailTextWithIconViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_BULLET -> {
                val itemView = inflater.inflate(
                    R.layout.viewholder_excursion_booked_bullet_content,
                    parent,
                    false
                )
                ExcursionBookedFeaturesViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_DESCRIPTION -> {
                val itemView = inflater.inflate(
                    R.layout.viewholder_excursion_booked_description,
                    parent,
                    false
                )
                ExcursionBookedDescriptionViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_PRICE -> {
                val itemView = inflater.inflate(
                    R.layout.viewholder_excursion_booked_price,
                    parent,
                    false
                )
                ExcursionBookedPriceViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_QUESTIONS -> {
                val itemView = inflater.inflate(
                    R.layout.viewholder_excursion_booked_questions,
                    parent,
                    false
                )
                ExcursionBookedQuestionViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_CONTACT_VALUE -> {
                val itemView = inflater.inflate(
                    R.layout.viewholder_excursion_booked_contact_value,
                    parent,
                    false
                )
                ExcursionBookedContactValueViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            CONTENT_BOOKING_DETAIL_VIEW_TYPE_CONTACT_US -> {
                val itemView = inflater.inflate(
                    R.layout.viewholder_excursion_booked_contact_type,
                    parent,
                    false
                )
                ExcursionBookedContactTypeViewHolder(itemView) as BaseViewHolder<BaseViewModel>
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), interactionListener)
    }

    /**
     * The diff runs against the list currently held, so pass a full replacement list, not a delta.
     * For example, old [PRICE, QUESTIONS] and new [PRICE, CONTACT_US, QUESTIONS] dispatch one
     * insertion at position 1.
     */
    fun replaceItems(newList: List<BaseViewModel>) {
        val result = DiffUtil.calculateDiff(ExcursionBookedDiffUtil(items, newList))
        result.dispatchUpdatesTo(this)
        // toMutableList copies newList, so later changes the caller makes to its own list do not
        // reach the adapter.
        items = newList.toMutableList()
    }

    class ExcursionBookedDiffUtil(
        private val oldItems: List<BaseViewModel>,
        private val newItems: List<BaseViewModel>
    ) : DiffUtil.Callback() {

        /**
         * Identity is only the row type: any two rows of the same type count as the same item.
         * Swapping two QUESTIONS rows with different text therefore shows up as content changes,
         * not moves.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return old.modelType == new.modelType
        }

        /**
         * Called only for pairs that passed areItemsTheSame. It uses equals, so whether an edited
         * row rebinds depends on how each model class defines equality.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return old == new
        }

        override fun getNewListSize() = newItems.size
        override fun getOldListSize() = oldItems.size
    }
}
