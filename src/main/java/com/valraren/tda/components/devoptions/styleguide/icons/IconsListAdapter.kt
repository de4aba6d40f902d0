/*
 * Supplies a fixed list of drawable resource ids to a RecyclerView, creating IconViewHolder rows
 * from the icon row layout and binding position i to icons[i].
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class IconsListAdapter(
    private val context: Context,
    private val icons: List<Int>
) : RecyclerView.Adapter<IconViewHolder>() {

    override fun getItemCount(): Int = icons.size

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bindIcon(iconRes = icons[position])
    }

    /**
     * Inflating with the parent and attachToRoot false gives the row the parent's layout params,
     * while the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder =
        IconViewHolder(
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_style_guide_icon, parent, false)
        )
}
