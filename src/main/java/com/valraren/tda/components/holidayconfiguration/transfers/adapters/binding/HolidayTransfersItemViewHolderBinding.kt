package com.valraren.tda.components.holidayconfiguration.transfers.adapters.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

/**
 * A [ViewBinding] implementation for the transfers holiday configuration card.
 */
class HolidayTransfersItemViewHolderBinding private constructor(
    private val rootView: View,
    val transferTitle: TextView,
    val transferDescription: TextView
) : ViewBinding {

    override fun getRoot(): View {
        return rootView
    }

    companion object {
        /**
         * Binds the child views of the transfers holiday configuration card.
         *
         * @param rootView the root view of the transfers holiday configuration card
         * @returns an instance of [HolidayTransfersItemViewHolderBinding]
         */
        fun bind(rootView: View): HolidayTransfersItemViewHolderBinding {
            // Both views are resolved once from the root; the layout passed in must contain the
            // transfer_title and transfer_description ids.
            return HolidayTransfersItemViewHolderBinding(
                rootView = rootView,
                transferTitle = rootView.findViewById(R.id.transfer_title),
                transferDescription = rootView.findViewById(R.id.transfer_description)
            )
        }
    }
}
