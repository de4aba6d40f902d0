/*
 * Describes a submit row of type 7 carrying a title, with 24 of top padding unless the caller
 * supplies other padding.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

class SubmitFieldUIModel(
    title: String,
    itemPadding: TitleViewModel.Padding = defaultPadding(),
): BaseFieldUIModel(
    type = 7,
    title = title,
    itemPadding = itemPadding
) {

    /**
     * copy drops modifiedAt and restores the default padding when itemPadding is null.
     */
    override fun copy(modifiedAt: Long?) = SubmitFieldUIModel(title, itemPadding ?: defaultPadding())

    companion object {
        private fun defaultPadding() = TitleViewModel.Padding(top = 24)
    }
}
