/*
 * Sets the card's aspect ratio when it is attached to a list: 0.5 on a tablet in landscape, and 1
 * on a phone or on a tablet in portrait.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.content.res.Configuration
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valraren.tda.compkit.ui.containers.AspectRatioRelativeLayout
import com.valraren.tda.compkit.ui.viewholders.ListInfoCardViewHolder

import app.system.SystemUtilsProvider

internal class HotelListInfoCardViewHolder(itemView: View) : ListInfoCardViewHolder(itemView) {

    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        val layout = itemView
        // If the item view is not an AspectRatioRelativeLayout, only the base attach behaviour
        // runs and the ratio is left alone.
        if (layout is AspectRatioRelativeLayout) {
            val context = layout.context
            if (!SystemUtilsProvider.systemUtils.isTablet(context)) {
                layout.aspectRatio = 1f
            } else {
                if (layout.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layout.aspectRatio = 0.5f
                } else {
                    layout.aspectRatio = 1f
                }
            }
        }
    }
}
