/*
 * Binds one style guide row: the colour resource's entry name as its label, its value as a hex
 * string, and a circle tinted with that colour.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.databinding.LayoutStyleGuideColourBinding

class ColourViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val binding = LayoutStyleGuideColourBinding.bind(itemView)

    fun bind(@ColorRes colourId: Int, @ColorInt colour: Int) {
        Sydalio.setTextValue(
            binding.styleGuideColourNameText,
            itemView.context.resources.getResourceEntryName(colourId)
        )
        Sydalio.setTextValue(binding.styleGuideColourHexText, formatHexColour(colour))
        binding.styleGuideColourCircle.setColorFilter(colour)
    }

    private fun formatHexColour(@ColorInt colourInt: Int): String {
        var hex = Integer.toHexString(colourInt).padStart(8, '0')
        // ushr treats the int as unsigned, so this reads the alpha byte; fully opaque colours drop
        // it, e.g. 0xFF1A2B3C gives #1a2b3c while 0x801A2B3C keeps #801a2b3c.
        if (colourInt ushr 24 == 0xFF) {
            hex = hex.substring(2)
        }
        return "#$hex"
    }

}
