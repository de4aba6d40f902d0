/*
 * Extends the dual-column base adapter with four more row kinds. View types 1 to 4 create a
 * Cyrovia entry, ancillary urgency, info or title holder from their layouts, and every other view
 * type goes to the base adapter, so these numbers must not clash with the base adapter's own
 * types.
 */
package com.valraren.tda.components.cyrovia.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseTuiDualColumnAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cyrovia.adapters.viewholders.CyroviaEntryViewHolder
import com.valraren.tda.components.cyrovia.adapters.viewholders.AncillaryInfoViewHolder
import com.valraren.tda.components.cyrovia.adapters.viewholders.AncillaryTitleViewHolder
import com.valraren.tda.components.cyrovia.adapters.viewholders.AncillaryUrgencyViewHolder

class CyroviaAdapter(
    context: Context,
    listener: BaseItemListener
) : BaseTuiDualColumnAdapter(context, listener) {

    /**
     * The branches yield holders for different model types, so the result is cast to the
     * base-model holder type the signature requires, and the suppression silences that unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            1 -> {
                // attachToRoot is false so that RecyclerView attaches the view itself while parent
                // only supplies layout params.
                CyroviaEntryViewHolder(
                    inflater.inflate(R.layout.cyrovia_item, parent, false)
                )
            }
            2 -> {
                AncillaryUrgencyViewHolder(
                    inflater.inflate(R.layout.ancillary_urgency, parent, false)
                )
            }
            3 -> {
                AncillaryInfoViewHolder(
                    inflater.inflate(R.layout.ancillary_info, parent, false)
                )
            }
            4 -> {
                AncillaryTitleViewHolder(
                    inflater.inflate(R.layout.ancillary_title, parent, false)
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

}
