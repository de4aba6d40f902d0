/*
 * Shows the same card as InfoCardImageViewHolder, but with an aspect ratio that depends on the
 * device and its orientation. attachRecyclerView lets the parent set 1 first and then replaces it:
 * a tablet in landscape gets 0.5, and every other case gets 1.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.extensions.isTablet
import com.valraren.tda.compkit.ui.containers.AspectRatioRelativeLayout

class InfoCardWithAspectRatioViewHolder(itemView: View) : InfoCardImageViewHolder(itemView) {

    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        (itemView as? AspectRatioRelativeLayout)?.run {
            aspectRatio = if (context.isTablet()) {
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    0.5f
                } else {
                    1f
                }
            } else {
                1f
            }
        }
    }
}
