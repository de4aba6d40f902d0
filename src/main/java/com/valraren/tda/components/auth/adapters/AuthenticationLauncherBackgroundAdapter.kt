/*
 * Supplies rows for a launcher background list. It builds one holder type for view type 1 and
 * binds each holder to its model without a listener.
 */
package com.valraren.tda.components.auth.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthenticationLauncherBackgroundViewHolder

class AuthenticationLauncherBackgroundAdapter(
    context: Context
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // The model is read through getItem here, while getItemViewType reads items directly; both
        // come from the base adapter.
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                AuthenticationLauncherBackgroundViewHolder(
                    inflater.inflate(
                        R.layout.authentication_launcher_bg_item,
                        parent,
                        false
                    )
                ) as BaseViewHolder<BaseViewModel>
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
