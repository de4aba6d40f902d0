/*
 * Binds one BottomSheetOption to a row and reports clicks through onOptionChosen. bind shows the
 * icon only when the option has one and sets the title text. It builds the row's content
 * description from the option and the current adapter position. It is meant to be created by
 * BottomSheetOptionsAdapter, which supplies the shared callback.
 */
package com.valraren.tda.compkit.ui.bottomsheetoptions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.databinding.BottomSheetOptionBinding

/**
 * View holder of one bottom sheet option: optional icon, title and click handling.
 */
class BottomSheetOptionViewHolder(
    itemView: View,
    private val onOptionChosen: (BottomSheetOption) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = BottomSheetOptionBinding.bind(itemView)

    /**
     * Resolved on first bind, not at construction.
     */
    private val stringProvider by lazy { ResourcesModule.provideStringProvider() }

    fun bind(option: BottomSheetOption) = with(option) {
        // Inside with(option), iconRes and this refer to the option, not the holder.
        iconView.apply {
            // -1 marks an option without icon
            val canBeShown = iconRes != -1
            // The visibility is set on every bind, so a recycled row that showed an icon hides it
            // for a -1 option.
            toggleVisibility(canBeShown)
            if (canBeShown) {
                setImageResource(iconRes)
            }
        }.setTag(iconRes)

        Sydalio.setTextValue(textView, stringProvider.getString(option.title))
        // The position is read when bind runs; if the rows move without a rebind, the description
        // keeps the old position.
        textView.buildPositionContentDescription(
            resourceId = option.contentDescriptionRes,
            position = adapterPosition
        )
        // The listener is replaced on each bind and passes the option bound most recently.
        itemView.setOnClickListener { onOptionChosen(this) }
        itemView.buildPositionContentDescription(
            resourceId = option.contentDescriptionRes,
            position = adapterPosition
        )
    }

    /**
     * Item view components.
     */
    private val iconView: ImageView get() = binding.icon
    private val textView: TextView get() = binding.text
}
