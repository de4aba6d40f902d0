/*
 * Feeds paged ResultCard items into ResultCardViewHolder tiles. onCreateViewHolder inflates
 * result_tile_card_view, onBindViewHolder binds each item with the shared listener, and
 * diffCallback lets the paged list compute updates.
 */
package com.valraren.tda.core.paging.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.paging.ResultCard

class ResultPagedListAdapter(val listener: BaseViewHolder.BaseInteractionListener) :
    PagedListAdapter<ResultCard, ResultCardViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ResultCardViewHolder, position: Int) {
        // A null item, which paging placeholders can produce, is skipped, and the holder keeps its
        // previous content.
        getItem(holder.adapterPosition)?.let {
            holder.bind(it, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultCardViewHolder =
        ResultCardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.result_tile_card_view,
                parent,
                false
            )
        )

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ResultCard>() {
            // Identity is hotel name plus shortlistId, so shortlisting a card (shortlistId going
            // from -1 to 42, say) makes DiffUtil treat it as a removal and an insertion.
            override fun areItemsTheSame(
                oldItem: ResultCard,
                newItem: ResultCard
            ): Boolean =
                oldItem.hotelInfo.hotelName == newItem.hotelInfo.hotelName && oldItem.shortlistId == newItem.shortlistId

            override fun areContentsTheSame(
                oldItem: ResultCard,
                newItem: ResultCard
            ): Boolean =
                oldItem == newItem
        }
    }
}
