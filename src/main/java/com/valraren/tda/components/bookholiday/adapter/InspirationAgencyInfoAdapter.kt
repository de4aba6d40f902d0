/*
 * Shows agency info rows with a single view type. ListAdapter compares the lists it receives using
 * InspirationAgencyInfoDiffUtil, and each row is inflated from one layout and bound to its UI
 * model.
 */
package com.valraren.tda.components.bookholiday.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.components.bookholiday.adapter.viewholders.InspirationAgencyInfoViewHolder
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgencyInfoUIModel

class InspirationAgencyInfoAdapter :
    ListAdapter<InspirationAgencyInfoUIModel, InspirationAgencyInfoViewHolder>(
        InspirationAgencyInfoDiffUtil()
    ) {

    override fun onBindViewHolder(holder: InspirationAgencyInfoViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InspirationAgencyInfoViewHolder {
        return InspirationAgencyInfoViewHolder(parent.inflate2(R.layout.book_holiday_inspiration_viewholder_agency_info))
    }
}
