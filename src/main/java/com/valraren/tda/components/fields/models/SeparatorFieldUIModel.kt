/*
 * Describes a separator row of type 1 with an empty title, where only its padding can vary, and
 * equality ignores even that.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

class SeparatorFieldUIModel(
    itemPadding: TitleViewModel.Padding = defaultPadding(),
) : BaseFieldUIModel(
    type = 1,
    title = "",
    itemPadding = itemPadding,
) {

    /**
     * Any two separators compare equal whatever their padding, so hashCode uses only the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeparatorFieldUIModel) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    /**
     * modifiedAt is dropped, and a null itemPadding falls back to the default.
     */
    override fun copy(modifiedAt: Long?) = SeparatorFieldUIModel(itemPadding ?: defaultPadding())

    companion object {
        private fun defaultPadding() =
            padding(0, 0, 24, 16)
    }
}
