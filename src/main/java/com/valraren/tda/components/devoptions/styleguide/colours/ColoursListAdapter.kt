/*
 * Feeds a list of colour resource ids to ColourViewHolder rows. At bind time it resolves each id
 * to its colour value with ContextCompat.getColor, so the holder gets both the id, for the name,
 * and the colour.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class ColoursListAdapter(
    private val context: Context,
    private val colours: List<Int>
) : RecyclerView.Adapter<ColourViewHolder>() {

    override fun getItemCount(): Int =
        colours.size

    override fun onBindViewHolder(holder: ColourViewHolder, position: Int) {
        holder.bind(
            colourId = colours[position],
            colour = ContextCompat.getColor(context, colours[position])
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColourViewHolder {
        // All rows share one layout, so viewType is ignored; the parent supplies layout params,
        // and the view is not attached here.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_style_guide_colour, parent, false)
        return ColourViewHolder(itemView = view)
    }
}
