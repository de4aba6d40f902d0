/*
 * Holds a dropdown field: a list of key/value items plus the index of the chosen one, where
 * NO_ITEM_SELECTED means none. validate() turns selectedItem and the optional ValidationModel into
 * isInputValid before handing over to InputField's validate(). BaseFieldUIModel.getStringValue
 * reads the chosen item's key through the same index. equals, hashCode and copy extend the base
 * versions with the dropdown state.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.compkit.ui.validation.ValidationModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.fields.models.validate.InputField

class DropDownFieldUIModel(
        val items: List<DropDownFieldItemUIModel>,
        fieldsSection: FieldsSectionModel? = null,
        key: String,
        title: String,
        var selectedItem: Int = NO_ITEM_SELECTED,
        itemPadding: TitleViewModel.Padding? = null,
        private val validationModel: ValidationModel? = null,
        groupId: Int = 0,
        modifiedAt: Long? = null
) : BaseFieldUIModel(Types.DROPDOWN, title, key, fieldsSection, itemPadding, groupId, modifiedAt),
        InputField {

    companion object {
        /**
         * This sentinel index lies outside any list, so items.getOrNull returns null for it.
         */
        const val NO_ITEM_SELECTED = -1
    }
    /** whether the input passed the last validation */
    override var isInputValid: Boolean = true

    /** variable to manage if the error was consumed */
    override var errorConsumed: Boolean? = null

    /** validation message for display, null when there's no validation rule */
    override val errorMessage: String?
        get() = validationModel?.errorMessage

    /**
     * Display texts in item order, rebuilt on every read, so position i holds the value of
     * items[i].
     */
    val itemValues: List<String>
        get() = items.map { it.value }

    /**
     * Validates the content of [selectedItem]. Not validated if [validationModel] is null.
     * @see [InputField.isInputValid]
     */
    override fun validate() {
        // Without a validationModel the result is always true.
        isInputValid = validationModel?.let {
            // An empty selection is valid only when the rule is not mandatory.
            if (selectedItem == NO_ITEM_SELECTED) {
                !it.isMandatory
            } else if (it.isMandatory) {
                // A mandatory choice needs an existing item with a non-blank key. An out-of-range
                // index or a blank key fails: selectedItem 1 over items [("a","A"), ("","None")]
                // gives key "", so the field is invalid.
                !items.getOrNull(selectedItem)?.key.isNullOrBlank()
            } else {
                // Any chosen index passes a non-mandatory rule, even one past the end of items.
                true
            }
        } ?: true
        // This is called only after isInputValid is assigned, so the interface's validate() runs
        // against the new result.
        super.validate()
    }

    /**
     * verify equality including the base properties
     * @param other the other object to compare.
     * @return [Boolean] When true both objects hold same values
     * */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            // Besides the base fields, this compares the items, the selection, the rule and the
            // validation state. itemValues is derived from items, so it adds no separate
            // condition.
            if (other !is DropDownFieldUIModel) false
            else if (!super.equals(other)) false
            else if (items != other.items) false
            else if (selectedItem != other.selectedItem) false
            else if (validationModel != other.validationModel) false
            else if (itemValues != other.itemValues) false
            else if (isInputValid != other.isInputValid) false
            else if (errorConsumed != other.errorConsumed) false
            else errorMessage == other.errorMessage
        }
    }

    /**
     * Mixes in the same properties that equals compares, in the same order, so models that are
     * equal produce the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + selectedItem
        result = 31 * result + (validationModel?.hashCode() ?: 0)
        result = 31 * result + itemValues.hashCode()
        result = 31 * result + isInputValid.hashCode()
        result = 31 * result + (errorConsumed?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DropDownFieldUIModel(items=$items, selectedItem=$selectedItem," +
            " validationModel=$validationModel, itemValues=$itemValues, isInputValid=$isInputValid," +
            " errorConsumed=$errorConsumed, errorMessage=$errorMessage)"
    }

    /**
     * The copy keeps items, selection and rule and takes only modifiedAt from the argument. As a
     * new instance it starts with isInputValid true and errorConsumed null.
     */
    override fun copy(modifiedAt: Long?) = DropDownFieldUIModel(
        items = items,
        fieldsSection = section,
        key = key,
        title = title,
        selectedItem = selectedItem,
        itemPadding = itemPadding,
        validationModel = validationModel,
        groupId = groupId,
        modifiedAt = modifiedAt
    )
}
