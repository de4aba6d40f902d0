/*
 * Adapter that shows each text appearance style as a sample line, labelled with the style's
 * resource name and drawn in that style.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class FontStylesListAdapter(
    private val context: Context,
    private val fontStyles: List<Int>
) : RecyclerView.Adapter<FontViewHolder>() {

    /**
     * Shared by all rows: a tap makes the sample focusable in touch mode with plain-text input
     * type, and bind does not undo this on recycled rows.
     */
    private val onClickListener = View.OnClickListener { view: View ->
        (view as? TextView)?.run {
            isFocusableInTouchMode = true
            inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    override fun getItemCount(): Int = fontStyles.size

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val fontStyle = fontStyles[position]
        holder.bindText(resourceId = fontStyle) { textView: TextView ->
            textView.run {
                setOnClickListener(onClickListener)
                // This runs after FontViewHolder sets the label, so only the styling changes; the
                // setTextAppearance(Int) overload requires API 23 or later.
                setTextAppearance(fontStyle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(
            itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_style_guide_font_style, parent, false)
        )
}
