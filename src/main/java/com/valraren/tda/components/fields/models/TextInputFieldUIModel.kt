/*
 * Holds the state of one text input row: its current value, input type, cursor selection, lock
 * flag and a validation model that decides whether the value is acceptable. validate() runs that
 * model on the value, stores the result in isInputValid and then calls the base implementation,
 * while errorMessage always reads through to the model. The two copy functions rebuild the row
 * from its own fields, and the override lets callers stamp a new modifiedAt. Equality and hashing
 * cover the value and the validation state but leave out cursorSelection.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.fields.models.validate.InputField

class TextInputFieldUIModel(
    title: String,
    var value: String? = null,
    val inputType: InputType = InputType.TEXT,
    val textValidationModel: TextValidationModel = TextValidationModel.EMPTY,
    var cursorSelection: Pair<Int, Int> = Pair(0, 0),
    key: String = "",
    fieldsSection: FieldsSectionModel? = null,
    itemPadding: TitleViewModel.Padding? = null,
    val isLastInputField: Boolean = false,
    val shouldNotifyTextChanged: Boolean = false,
    type: Int = 2,
    groupId: Int = 0,
    modifiedAt: Long? = null,
    val isLocked: Boolean = false,
) : BaseFieldUIModel(
    title = title,
    key = key,
    section = fieldsSection,
    itemPadding = itemPadding,
    type = type,
    modifiedAt = modifiedAt,
    groupId = groupId,
), InputField {

    /**
     * Starts null and, like isInputValid, takes part in equality, so two rows with the same text
     * differ once only one of them has this flag set.
     */
    override var errorConsumed: Boolean? = null

    override val errorMessage: String
        get() = textValidationModel.errorMessage

    /**
     * Starts true and changes when validate() runs or when it is assigned through the InputField
     * interface.
     */
    override var isInputValid = true

    override fun validate() {
        // A null value is validated as empty text; the flag is updated before super.validate(), so
        // anything the base step reads from isInputValid is already current.
        isInputValid = textValidationModel.isValid(value.orEmpty())
        super.validate()
    }

    /**
     * Forwards every field to the full copy below and replaces only modifiedAt; section is passed
     * positionally as fieldsSection.
     */
    override fun copy(modifiedAt: Long?) = copy(
        title, value, inputType, textValidationModel, cursorSelection, key, section,
        itemPadding, isLastInputField, shouldNotifyTextChanged, type, groupId, modifiedAt, isLocked
    )

    /**
     * Works like a data-class copy with named overrides, but isInputValid and errorConsumed are
     * not carried over, so the new instance starts again at true and null.
     */
    fun copy(
        title: String = this.title,
        value: String? = this.value,
        inputType: InputType = this.inputType,
        textValidationModel: TextValidationModel = this.textValidationModel,
        cursorSelection: Pair<Int, Int> = this.cursorSelection,
        key: String = this.key,
        fieldsSection: FieldsSectionModel? = this.section,
        itemPadding: TitleViewModel.Padding? = this.itemPadding,
        isLastInputField: Boolean = this.isLastInputField,
        shouldNotifyTextChanged: Boolean = this.shouldNotifyTextChanged,
        type: Int = this.type,
        groupId: Int = this.groupId,
        modifiedAt: Long? = this.modifiedAt,
        isLocked: Boolean = this.isLocked,
    ): TextInputFieldUIModel = TextInputFieldUIModel(
        title, value, inputType, textValidationModel, cursorSelection, key, fieldsSection,
        itemPadding, isLastInputField, shouldNotifyTextChanged, type, groupId, modifiedAt, isLocked
    )

    /**
     * cursorSelection is not compared, so rows that differ only in cursor position are equal;
     * errorMessage comes from textValidationModel, so it only differs when that model reports a
     * different message.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextInputFieldUIModel) return false
        if (!super.equals(other)) return false
        if (inputType != other.inputType) return false
        if (textValidationModel != other.textValidationModel) return false
        if (isLastInputField != other.isLastInputField) return false
        if (shouldNotifyTextChanged != other.shouldNotifyTextChanged) return false
        if (isLocked != other.isLocked) return false
        if (value != other.value) return false
        if (isInputValid != other.isInputValid) return false
        if (errorConsumed != other.errorConsumed) return false
        return errorMessage == other.errorMessage
    }

    /**
     * Mirrors equals field by field, with null fields hashing as 0, so equal rows hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + inputType.hashCode()
        result = 31 * result + textValidationModel.hashCode()
        result = 31 * result + isLastInputField.hashCode()
        result = 31 * result + shouldNotifyTextChanged.hashCode()
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + isInputValid.hashCode()
        result = 31 * result + (errorConsumed?.hashCode() ?: 0)
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    /**
     * Prints only this class's own fields; title, key and the other base fields are left out.
     */
    override fun toString(): String {
        return "TextInputFieldUIModel(inputType=$inputType, textValidationModel=$textValidationModel, " +
            "cursorSelection=$cursorSelection, isLastInputField=$isLastInputField, " +
            "shouldNotifyTextChanged=$shouldNotifyTextChanged, value=$value, isInputValid=$isInputValid, " +
            "errorConsumed=$errorConsumed, errorMessage=$errorMessage)"
    }

    enum class InputType {
        TEXT, EMAIL, NUMBER;

        companion object {
            /**
             * Maps an ordinal back to a type, so 1 gives EMAIL, while any out-of-range number such
             * as -1 or 3 falls back to TEXT; reordering the constants changes this mapping.
             */
            fun from(value: Int): InputType = values().firstOrNull { value == it.ordinal } ?: TEXT
        }
    }
}
