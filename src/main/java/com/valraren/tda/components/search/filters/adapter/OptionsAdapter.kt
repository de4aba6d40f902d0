/*
 * Lists the check box options of one section and binds each CheckBoxItemModel to an
 * OptionsItemViewHolder with the shared interaction listener. Each holder also receives, when it
 * is created, the sectionPosition given to this adapter.
 */
package com.valraren.tda.components.search.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.holders.OptionsItemViewHolder
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel

class OptionsAdapter(private var optionsList: List<CheckBoxItemModel>,
                     private val listener: BaseViewHolder.BaseInteractionListener,
                     private val sectionPosition: Int) : RecyclerView.Adapter<OptionsItemViewHolder>() {

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return optionsList[position].modelType
    }


    override fun onBindViewHolder(holder: OptionsItemViewHolder, position: Int) {
        holder.bindModel(optionsList[position], listener)
    }

    /**
     * viewType is not read here because every option uses the same layout. The modelType returned
     * by getItemViewType therefore only separates RecyclerView's recycling pools.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int ): OptionsItemViewHolder {
        return OptionsItemViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.results_filter_options_item, parent, false), sectionPosition)
    }

}
