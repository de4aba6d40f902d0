/*
 * Binds GroupUIModel items to cards inflated from meltemex_group_view_holder. Each bind hands the
 * holder the adapter's listener, so a tap on a card can call onGroupSelected with that group's
 * code.
 */
package com.valraren.tda.components.meltemex.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.meltemex.holders.MeltemexGroupViewHolder
import com.valraren.tda.components.meltemex.models.GroupUIModel

/**
 * Adapter with a single row kind: every item is shown as a group card, and a tap on it reaches the
 * listener with the chosen group's code.
 */
class MeltemexGroupAdapter(
    context: Context,
    private val listener: MeltemexGroupListener
) : BaseRecyclerAdapter<BaseViewHolder<GroupUIModel>, BaseViewModel>(context) {

    /**
     * Every item must be a GroupUIModel. Any other item type in the list fails the cast and throws
     * here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<GroupUIModel>, position: Int) {
        holder.bind(items[position] as GroupUIModel, listener)
    }

    /**
     * viewType is not read: every row becomes a MeltemexGroupViewHolder. attachToRoot is false, so
     * the RecyclerView attaches the view itself.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GroupUIModel> {
        return MeltemexGroupViewHolder(
            LayoutInflater.from(context).inflate(R.layout.meltemex_group_view_holder, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int = items[position].modelType

    /**
     * Callers subclass this to receive the code of the tapped group.
     */
    abstract class MeltemexGroupListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onGroupSelected(groupCode: String)
    }
}
