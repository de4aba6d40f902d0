/*
 * Holds one pax row, exposing its title TextView and spinner through view binding. setValid
 * switches the row background between the normal and error drawables.
 */
package com.valraren.tda.components.pax.utils.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valraren.tda.R
import com.valraren.tda.databinding.MenuPaxRowBinding

class PaxInternalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = MenuPaxRowBinding.bind(itemView)

    /**
     * An invalid row shakes and gets the error background each time this is called. A valid row
     * only gets the normal background, with no animation.
     */
    fun setValid(valid: Boolean) {
        val background = if (valid) R.drawable.bg_rectangular_with_round_corner else {
            R.drawable.bg_rectangular_with_round_corner_error
        }

        with(binding.paxRow) {
            if (!valid)
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
            setBackground(
                ContextCompat.getDrawable(
                    context,
                    background
                )
            )
        }
    }

    /**
     * Both getters read through the binding on every access instead of caching the views.
     */
    val paxName: TextView
        get() = binding.paxTv

    val paxSpinner: Spinner
        get() = binding.paxSpinner
}
