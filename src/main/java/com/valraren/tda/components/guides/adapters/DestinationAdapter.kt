package com.valraren.tda.components.guides.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.InfoCardWithAspectRatioViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class DestinationAdapter(
    context: Context,
    private val interactionListener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), interactionListener)
    }

    /**
     * Info-card rows reuse the aspect-ratio holder with the image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // Info card with image
            1001 -> {
                val view = inflater.inflate(R.layout.viewholder_info_card_image, parent, false)
                InfoCardWithAspectRatioViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The view type is the model's own getModelType(), so onCreateViewHolder gets 1001 only from
     * models reporting 1001; every other type goes to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

}
