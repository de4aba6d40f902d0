package com.valraren.tda.components.fields.models

import com.valraren.tda.compkit.ui.validation.ValidationModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.fields.models.validate.InputField
import java.util.Date

/**
 * @param selectedDate - the selected date
 * @param availableDates - available dates
 * @param validationModel describes the rule for validation
 */
class DateFieldUIModel(
        fieldsSection: FieldsSectionModel? = null,
        key: String,
        title: String,
        var selectedDate: Date? = null,
        itemPadding: TitleViewModel.Padding? = null,
        val availableDates: List<Date>? = null,
        private val validationModel: ValidationModel? = null,
        groupId: Int = 0,
        modifiedAt: Long? = null
) : BaseFieldUIModel(Types.DATE, title, key, fieldsSection, itemPadding, groupId, modifiedAt),
        InputField {

    /** whether the input passed the last validation */
    override var isInputValid: Boolean = true

    /** variable to manage if the error was consumed */
    override var errorConsumed: Boolean? = null

    /** validation message for display, null when there's no validation rule */
    override val errorMessage: String?
        get() = validationModel?.errorMessage

    /**
     * Validates the content of [selectedDate]. Not validated if [validationModel] is null.
     * Set its state object and triggers for the validation to happen.
     * @see [InputField.isInputValid]
     */
    override fun validate() {
        // Only a mandatory rule with no date selected fails. validationModel is a private val, so
        // it is smart-cast to non-null after the null check.
        isInputValid = validationModel == null || // no validation rule set
                selectedDate != null ||  // date has been selected
                !validationModel.isMandatory // field not mandatory
        // Runs after isInputValid is assigned, so anything InputField.validate reads from it is
        // already updated.
        super.validate()
    }

    /**
     * verify equality including the base properties
     * @param other the other object to compare.
     * @return [Boolean] When true both objects hold same values
     * */
    override fun equals(other: Any?): Boolean {
        // Validation state is compared too, so calling validate() or consuming the error can
        // change equality.
        return if (this === other) true
        else {
            if (other !is DateFieldUIModel) false
            else if (!super.equals(other)) false
            else if (selectedDate != other.selectedDate) false
            else if (availableDates != other.availableDates) false
            else if (validationModel != other.validationModel) false
            else if (isInputValid != other.isInputValid) false
            else if (errorConsumed != other.errorConsumed) false
            else errorMessage == other.errorMessage
        }
    }

    /**
     * Includes the mutable selectedDate, isInputValid and errorConsumed, so the hash changes when
     * they do.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (selectedDate?.hashCode() ?: 0)
        result = 31 * result + (availableDates?.hashCode() ?: 0)
        result = 31 * result + (validationModel?.hashCode() ?: 0)
        result = 31 * result + isInputValid.hashCode()
        result = 31 * result + (errorConsumed?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Base fields such as key and title are not printed.
     */
    override fun toString(): String {
        return "DateFieldUIModel(selectedDate=$selectedDate," +
            " availableDates=$availableDates, validationModel=$validationModel," +
            " isInputValid=$isInputValid, errorConsumed=$errorConsumed," +
            " errorMessage=$errorMessage)"
    }

    /**
     * isInputValid and errorConsumed are not carried over; the copy starts with true and null.
     */
    override fun copy(modifiedAt: Long?) = DateFieldUIModel(
        fieldsSection = section,
        key = key,
        title = title,
        selectedDate = selectedDate,
        itemPadding = itemPadding,
        availableDates = availableDates,
        validationModel = validationModel,
        groupId = groupId,
        modifiedAt = modifiedAt
    )
}
