/*
 * Shows the options list in a RecyclerView, one BottomSheetOptionViewHolder per item. Every holder
 * gets the same onOptionChosen callback.
 */
package com.valraren.tda.compkit.ui.bottomsheetoptions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class BottomSheetOptionsAdapter(
    context: Context,
    private val onOptionChosen: (BottomSheetOption) -> Unit
) :
    RecyclerView.Adapter<BottomSheetOptionViewHolder>() {

    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * Assigning this list sends no notify call, so the caller must refresh the adapter for the
     * change to show.
     */
    var options: List<BottomSheetOption> = emptyList()

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: BottomSheetOptionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    /**
     * The layout is inflated with attachToRoot false, so RecyclerView can attach the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BottomSheetOptionViewHolder(
            itemView = layoutInflater.inflate(R.layout.bottom_sheet_option, parent, false),
            onOptionChosen = onOptionChosen
        )

    private val layoutInflater: LayoutInflater get() = inflater
}
