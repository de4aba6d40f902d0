/*
 * Recycler adapter that binds each DescriptionViewModel item to a DescriptionViewHolder. The list
 * has only one row type.
 */
package com.valraren.tda.components.appinformation.adapters

import android.content.Context

import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel

class OpenSourceLibraryAdapter(context: Context) :
    BaseRecyclerAdapter<DescriptionViewHolder, DescriptionViewModel>(context) {

    override fun onBindViewHolder(
        holder: DescriptionViewHolder,
        position: Int
    ) {
        // The holder takes the item at this position straight from the base adapter, with no
        // mapping.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // The same constant is returned for every position, so all rows share one view type.
        return 10001
    }
}
