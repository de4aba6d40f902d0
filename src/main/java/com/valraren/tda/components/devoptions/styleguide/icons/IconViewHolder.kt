/*
 * Row holder for the icon grid: it binds the row layout once at creation, then each bindIcon call
 * shows a drawable as the row's background, captioned with the drawable's resource entry name.
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.databinding.LayoutStyleGuideIconBinding

class IconViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    val binding = LayoutStyleGuideIconBinding.bind(itemView)

    fun bindIcon(@DrawableRes iconRes: Int) {
        binding.styleGuideIconName.text = itemView.context.resources.getResourceEntryName(iconRes)

        binding.styleGuideIcon.apply {
            setBackgroundResource(iconRes)
        }
    }
}
