/*
 * Adapter that shows each font-size dimension as a sample line, labelled with the dimension's
 * resource name and drawn at that size.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.content.Context
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class FontSizesListAdapter(
    private val context: Context,
    private val fontSizes: List<Int>
) : RecyclerView.Adapter<FontViewHolder>() {

    /**
     * One listener is shared by all rows. A tap makes the sample focusable in touch mode with
     * plain-text input type, and binding never resets this, so a recycled row keeps it.
     */
    private val onClickListener = View.OnClickListener { view: View ->
        (view as? TextView)?.run {
            isFocusableInTouchMode = true
            inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    override fun getItemCount(): Int = fontSizes.size

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val fontSize = fontSizes[position]
        holder.bindText(resourceId = fontSize) { textView: TextView ->
            textView.run {
                // Layout params are reset to wrap content on every bind.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // getDimension already converts to pixels, so the size is set in px to avoid
                // scaling twice: a 12sp dimension at scale factor 2 returns 24 and is drawn at
                // 24px.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(fontSize))
                setOnClickListener(onClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_style_guide_font_style, parent, false)
        )
}
