/*
 * Row holder for both font lists: it binds the sample TextView once, and bindText labels the
 * sample with a resource's entry name before handing it to the caller's callback for styling.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.databinding.LayoutStyleGuideFontStyleBinding

class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = LayoutStyleGuideFontStyleBinding.bind(itemView)

    fun bindText(@IdRes resourceId: Int, doOnBind: (TextView) -> Unit) {
        binding.fontSample.run {
            text = context.resources.getResourceEntryName(resourceId)
            doOnBind(this)
        }
    }
}
