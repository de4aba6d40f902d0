/*
 * Helpers over a form's list of field models that copy the list, pick editable or value-carrying
 * title fields, collect values by key, validate inputs and write values into fields by key. The
 * writes change the existing models in place and do not produce a new list. Validation calls each
 * input field's validate() and then reads its isInputValid.
 */
package com.valraren.tda.components.fields.extensions

import app.util.date.DateHelper
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.FieldsSection
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.components.fields.models.validate.InputField
import com.valraren.utils.date.TuiDateFormat

fun List<BaseFieldUIModel>.cloneList(
    dateUtils: DateHelper? = null
): List<BaseFieldUIModel> {
    return map { item ->
        val now = dateUtils?.now()
        // now() is called once per item, so copies may carry slightly different times; without a
        // helper every copy gets null.
        val time = if (dateUtils != null && now != null) now.time else null
        item.copy(time)
    }
}

fun List<BaseFieldUIModel>.getEditableFields(): List<BaseFieldUIModel> {
    // Keeps the items that implement InputField, then narrows them back to the list's model type.
    return filterIsInstance<InputField>().filterIsInstance<BaseFieldUIModel>()
}

fun List<BaseFieldUIModel>.getFieldsValues(): Map<String, String?> {
    // Input keys map to their string values and title keys to their titles; with Map plus, a title
    // entry replaces an input entry that has the same key.
    return (
        getEditableFields().associate { item ->
            item.key to item.getStringValue()
        } + getNonEditableFields().associate { item ->
            item.key to item.title
        }
    )
}

fun List<BaseFieldUIModel>.getNonEditableFields(): List<TitleFieldUIModel> {
    // Only type 8 titles carry values; type 0 section titles are left out.
    return filterIsInstance<TitleFieldUIModel>().filter { item ->
        item.type == 8
    }
}

// Validates every input field, so each one can show its own error state
fun List<BaseFieldUIModel>.validate(): Boolean {
    return filterIsInstance<InputField>()
        .fold(true) { isValid, item ->
            item.validate()
            isValid && item.isInputValid
        }
}

/**
 * Validates every input field of the form, so each shows its own error; true when all are valid
 * (the forms' submit check).
 */
fun List<BaseFieldUIModel>.validateAll(): Boolean = validate()

/**
 * Sets the field whose key is [key] from [value] (see setFieldValue); nothing when no field has it.
 */
fun List<BaseFieldUIModel>.setFieldValueByKey(
    key: String,
    value: String?,
    dateHelper: DateHelper,
    dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE
) {
    setFieldValue(key, value, dateHelper, dateFormat)
}

internal fun List<BaseFieldUIModel>.setFieldValue(
    fieldKey: String,
    fieldValue: String?,
    dateUtils: DateHelper,
    dateFormat: TuiDateFormat
): Unit? {
    // Only the first field with the key is updated; when no field matches, the result is null.
    return find { field ->
        field.key == fieldKey
    }?.let {
        it.setFieldValue(fieldValue, dateUtils, dateFormat)
    }
}

internal fun BaseFieldUIModel.setFieldValue(
    fieldValue: String?,
    dateUtils: DateHelper,
    dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE
): Unit? {
    // A null value changes nothing and returns null; a field of a type not handled below returns
    // Unit unchanged.
    return fieldValue?.let { fieldValue ->
        when (this) {
            is DropDownFieldUIModel -> {
                // indexOfFirst gives -1 when no item key matches, so the selection becomes -1.
                this.selectedItem = this.items.indexOfFirst {
                    it.key == fieldValue
                }
            }
            is TextInputFieldUIModel -> this.value = fieldValue
            is DateFieldUIModel -> {
                this.selectedDate = dateUtils.parseDate(fieldValue, dateFormat)
            }
        }
        Unit
    }
}

internal fun List<BaseFieldUIModel>.setCheckBoxValue(
    key: String,
    value: Boolean
) {
    forEach {
        // Unlike setFieldValue, this visits every field with the key, and it skips those that are
        // not checkboxes.
        if (it.key == key) {
            (it as? CheckBoxFieldUIModel)?.isChecked = value
        }
    }
}

internal fun Map.Entry<FieldsSection?, List<BaseFieldUIModel>>.isSectionComplete(): Boolean {
    // The newsletters section is complete when at least one checkbox is ticked, so an empty one is
    // incomplete; every other section needs all its inputs valid.
    return if (key == CartFieldsSection.Newsletters) {
        val savedCheckedValue =
            value.filterIsInstance<CheckBoxFieldUIModel>()
        savedCheckedValue.any { it.isChecked }
    } else {
        value.validate()
    }
}
