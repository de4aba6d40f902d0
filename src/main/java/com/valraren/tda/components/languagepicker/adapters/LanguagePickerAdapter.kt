/*
 * Binds a flat list of view models to a recycler view. Model type 1 becomes a language picker row,
 * and every other type is left to the base adapter. The same listener goes to each holder on every
 * bind.
 */
package com.valraren.tda.components.languagepicker.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.languagepicker.adapters.viewholders.LanguagePickerViewHolder

class LanguagePickerAdapter(context: Context, val listener: LanguagePickerViewHolder.LanguagePickerListener) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(items[position], listener)
    }

    /**
     * The base class handles the payloads first, then the holder gets them along with the
     * listener.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder.bindWithPayloads(items[position], listener, payloads)
    }

    /**
     * The cast is needed because the holder is typed on LanguagePickerViewModel, while the adapter
     * works with BaseViewModel holders chosen by each item's modelType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> = when (viewType) {

        // view type of the language picker content
        1 -> LanguagePickerViewHolder(inflater.inflate(R.layout.languagepicker_content, parent, false)) as BaseViewHolder<BaseViewModel>

        else -> super.onCreateViewHolder(parent, viewType)

    }

    override fun getItemViewType(position: Int) = items[position].modelType

}
