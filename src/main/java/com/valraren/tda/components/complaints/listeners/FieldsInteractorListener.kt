/*
 * Defines callbacks for form field view holders. Checkbox and text input changes have empty
 * default bodies, so subclasses override only the ones they use. Dropdown selection, which
 * receives both the dropdown and the chosen item, and the action click must be implemented.
 */
package com.valraren.tda.components.complaints.listeners

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

abstract class FieldsInteractorListener : BaseViewHolder.BaseInteractionListener() {

    open fun onCheckBoxChanged(checkBoxFieldUIModel: CheckBoxFieldUIModel) {

    }

    open fun onTextInputChanged(textInputFieldUIModel: TextInputFieldUIModel) {

    }

    abstract fun onDropDownItemSelected(
        dropDownFieldUIModel: DropDownFieldUIModel,
        dropDownFieldItemUIModel: DropDownFieldItemUIModel
    )

    abstract fun onActionClicked()
}
