/*
 * Shows a mixed list of filter sections in one RecyclerView and picks a holder for each item from
 * its modelType. getItemViewType reads that field, onCreateViewHolder maps the number to a layout
 * and holder class, and onBindViewHolder gives the model and the single FilterListener from the
 * constructor to the holder. The model list lives in the base adapter as items, and
 * getFilterModels exposes it for saving or applying.
 */
package com.valraren.tda.components.search.filters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.holders.OptionsViewHolder
import com.valraren.tda.components.search.filters.holders.RadioButtonViewHolder
import com.valraren.tda.components.search.filters.holders.RatingViewHolder
import com.valraren.tda.components.search.filters.holders.SliderViewHolder
import com.valraren.tda.components.search.filters.holders.ToggleSwitchViewHolder
import com.valraren.tda.components.search.filters.models.BaseFilterModel

class FilterAdapter (context: Context, private val filterListener: FilterListener) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseFilterModel>(context) {
    fun getFilterModels() = items

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Binds only when the item's modelType matches the type reported for this position, and
        // passes the same listener instance to every holder.
        items[position]?.let { item ->
            position.takeIf { item.modelType == getItemViewType(it) }?.let {
                holder.onBind(item, filterListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Each case inflates with attachToRoot false because RecyclerView attaches the view
        // itself. The cast to BaseViewHolder<BaseViewModel> is unchecked, so each holder must
        // accept the model its type number brings. For example, a model with modelType 1 gets a
        // SliderViewHolder on the slider layout.
        return when (viewType){
            -2 -> {
                val baseView = LayoutInflater.from(context).inflate(R.layout.result_filter_toggle_switch, parent, false) as View
                ToggleSwitchViewHolder(baseView) as BaseViewHolder<BaseViewModel>
            }
            // Types 2 and 0 inflate the same section layout and differ only in the holder class.
            2 -> {
                val baseView = LayoutInflater.from(context).inflate(R.layout.results_filter_section, parent, false) as View
                RadioButtonViewHolder(baseView) as BaseViewHolder<BaseViewModel>
            }
            0 -> {
                val baseView = LayoutInflater.from(context).inflate(R.layout.results_filter_section, parent, false) as View
                OptionsViewHolder(baseView) as BaseViewHolder<BaseViewModel>
            }
            1 -> {
                val baseView = LayoutInflater.from(context).inflate(R.layout.results_filter_slider, parent, false) as View
                SliderViewHolder(baseView) as BaseViewHolder<BaseViewModel>
            }
            3 -> {
                val baseView = LayoutInflater.from(context).inflate(R.layout.results_filter_rating, parent, false) as View
                RatingViewHolder(baseView) as BaseViewHolder<BaseViewModel>
            }
            else -> {
                // Any other type number falls back to the holder built by the base adapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }

    }
}
