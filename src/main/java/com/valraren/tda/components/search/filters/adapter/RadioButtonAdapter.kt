/*
 * Lists the entries of one RadioButtonModel and binds each one to a RadioButtonItemViewHolder. The
 * two listeners are handed over at different times: singleChoiceListener goes into each holder
 * when it is created, while the general interaction listener is passed again on every bind.
 */
package com.valraren.tda.components.search.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.holders.RadioButtonItemViewHolder
import com.valraren.tda.components.search.filters.holders.SingleChoiceListener
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel

class RadioButtonAdapter(private var radioButtonModel: RadioButtonModel,
                         private val listener: BaseViewHolder.BaseInteractionListener,
                         private val singleChoiceListener: SingleChoiceListener) : RecyclerView.Adapter<RadioButtonItemViewHolder>() {

    override fun getItemCount(): Int {
        return radioButtonModel.radioButtonItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each entry is cast to RadioButtonItemModel. An entry of any other type throws
        // ClassCastException here and in onBindViewHolder.
        return (radioButtonModel.radioButtonItemList[position] as RadioButtonItemModel).modelType
    }


    override fun onBindViewHolder(holder: RadioButtonItemViewHolder, position: Int) {
        holder.bindModel(radioButtonModel.radioButtonItemList[position] as RadioButtonItemModel, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int ): RadioButtonItemViewHolder {
        // viewType is not used, so every entry inflates the same radio item layout.
        return RadioButtonItemViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.results_filter_radio_button_item, parent, false), singleChoiceListener)
    }

}
