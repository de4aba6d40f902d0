/*
 * Feeds a mixed chat list to a RecyclerView through ListAdapter, which diffs each submitted list
 * with TdaChatModelDiffCallBack. Each item's modelType also serves as its view type, and
 * onCreateViewHolder maps it to a layout and holder: the info banner, chat message bubbles, the
 * offline card or the response-time row. Every holder is bound with the same interaction listener,
 * while the link listener goes only to message bubbles.
 */
package com.valraren.tda.components.messages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.InfoBannerViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.messages.adapter.viewholders.TdaChatMessageViewHolder
import com.valraren.tda.components.messages.adapter.viewholders.TdaChatOfflineViewHolder
import com.valraren.tda.components.messages.adapter.viewholders.TdaChatResponseTimeViewHolder
import com.valraren.tda.core.utils.tdaspanutils.TdaSpanClickListener

internal class TdaChatMessagesAdapter(
    private val listener: TdaChatMessageViewHolder.TdaChatMessageInteractionListener,
    private val linkListener: TdaSpanClickListener
) : ListAdapter<BaseViewModel, BaseViewHolder<BaseViewModel>>(TdaChatModelDiffCallBack) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        // 10036 is the info banner type
        if (viewType == 10036) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_info_banner, parent, false)
            InfoBannerViewHolder(view) as BaseViewHolder<BaseViewModel>
        } else {
            when (viewType) {
                // chat message types
                1,
                2,
                3,
                4 -> {
                    // Types 1 to 4 share this layout and holder; TdaChatMessageViewHolder styles
                    // each type differently at bind time.
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tda_chat_messages_viewholder, parent, false)
                    TdaChatMessageViewHolder(view, linkListener) as BaseViewHolder<BaseViewModel>
                }
                5 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tda_chat_offline_viewholder, parent, false)
                    TdaChatOfflineViewHolder(view) as BaseViewHolder<BaseViewModel>
                }
                6 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tda_chat_response_time_viewholder, parent, false)
                    TdaChatResponseTimeViewHolder(view) as BaseViewHolder<BaseViewModel>
                }
                else -> {
                    // Any modelType not listed here throws when its row is created, so each new
                    // model type needs its own branch.
                    throw IllegalArgumentException("Unknown viewType: $viewType")
                }
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // TdaChatMessageViewHolder casts this listener to reach onRetryClicked, and the offline
        // holder calls onModelClick on it.
        holder.bind(getItem(position), listener)
    }

    fun submitMessages(list: List<BaseViewModel>) {
        // ListAdapter diffs on a background thread and ignores a list that is the same instance as
        // the current one, so callers must submit a new list for changes to show.
        submitList(list)
    }

}
