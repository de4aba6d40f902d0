/*
 * Tells ListAdapter how to match field models across lists: identity is section, key and type
 * together, and contents are compared with equals.
 */
package com.valraren.tda.components.fields.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.fields.models.BaseFieldUIModel

class FieldsDiffUtils: DiffUtil.ItemCallback<BaseFieldUIModel>() {
    override fun areItemsTheSame(oldItem: BaseFieldUIModel, newItem: BaseFieldUIModel): Boolean {
        // The same key in another section or with another type counts as a different item, so it
        // is replaced rather than rebound.
        return oldItem.section == newItem.section
                && oldItem.key == newItem.key
                && oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: BaseFieldUIModel, newItem: BaseFieldUIModel): Boolean {
        return oldItem == newItem
    }
}
