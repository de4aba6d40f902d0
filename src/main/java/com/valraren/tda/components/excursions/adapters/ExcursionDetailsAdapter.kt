/*
 * Builds the rows of an excursion details list. Each item's modelType becomes its view type, and
 * onCreateViewHolder maps that number to a holder inflated from its own layout. Every row is bound
 * with the one shared ExcursionListener. submitList replaces the items after a DiffUtil pass. The
 * last video holder created is kept so a caller can stop playback through pauseVideo.
 */
package com.valraren.tda.components.excursions.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.holders.ExcursionDescriptionViewHolder
import com.valraren.tda.components.excursions.holders.ExcursionVideoViewHolder
import com.valraren.tda.components.excursions.holders.ExcursionWhatsIncludedViewHolder
import com.valraren.tda.components.excursions.holders.PricingViewHolder
import com.valraren.tda.components.excursions.holders.ScheduleViewHolder

internal class ExcursionDetailsAdapter(
    context: Context,
    private val excursionListener: ExcursionListener,
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * Assigned only in the type 7 branch of onCreateViewHolder. It holds just the most recently
     * created video holder, so pauseVideo reaches that one only, and it stays null until such a
     * row is created.
     */
    private var videoHolder: ExcursionVideoViewHolder? = null

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // The same listener goes to every row type; each holder decides which callbacks it uses.
        holder.bind(getItem(position), excursionListener)
    }

    fun pauseVideo() {
        videoHolder?.pausePlayback()
    }

    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Type 4 gets an anonymous holder with no bind logic of its own, used as a separator. Any
        // number not listed here is handed to the base adapter, and the whole result is cast to
        // the common holder type.
        return when (viewType) {
            2 -> {
                ExcursionWhatsIncludedViewHolder(parent.inflate(R.layout.excursions_whats_included))
            }

            1 -> {
                ExcursionDescriptionViewHolder(parent.inflate(R.layout.excursion_description))
            }

            7 -> {
                ExcursionVideoViewHolder(parent.inflate(R.layout.excursions_video)).apply {
                    videoHolder = this
                }
            }

            4 -> {
                object : BaseViewHolder<BaseViewModel>(
                    parent.inflate(R.layout.viewholder_simple_separator_excursion)
                ) {}
            }

            5 -> {
                PricingViewHolder(parent.inflate(R.layout.excursion_pricing_layout))
            }

            6 -> {
                ScheduleViewHolder(parent.inflate(R.layout.excursion_schedule_layout))
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * A row whose model has modelType 7 therefore gets an ExcursionVideoViewHolder, and modelType
     * 5 gets the pricing layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].modelType

    fun submitList(newList: List<BaseViewModel>) {
        // The diff must run against the current items before they are replaced on the next step;
        // swapping the two steps would compare the new list with itself.
        DiffUtil.calculateDiff(ExcursionDetailsDiffCallback(items, newList)).run {
            dispatchUpdatesTo(this@ExcursionDetailsAdapter)
        }
        items = newList.toMutableList()
    }
}
