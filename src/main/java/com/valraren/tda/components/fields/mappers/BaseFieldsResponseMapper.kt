/*
 * Turns network Field descriptions into form field UI models for subclasses to use. A subclass
 * calls buildUIModel for each Field, passing the validation model for required fields and,
 * optionally, a section, group id and modified time. The lowercased field type picks a text,
 * number, dropdown or date model, and any other type yields null. After a list is built,
 * markLastTextInputModel flags its final text input. Titles and dropdown labels go through
 * translate, and every dropdown starts with the same lazily built "please select" item.
 */
package com.valraren.tda.components.fields.mappers

import app.util.date.DateHelper
import com.valraren.network.models.response.common.fields.Field
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.FieldsSectionModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat
import java.util.Locale

abstract class BaseFieldsResponseMapper(
    private val stringProvider: StringProvider,
    private val textFieldValidationProvider: TextFieldValidationProvider,
    private val dateUtils: DateHelper
) {

    /**
     * Built on first access and then reused, so every dropdown list this mapper builds starts with
     * this same instance.
     */
    protected val defaultItem: DropDownFieldItemUIModel by lazy {
        DropDownFieldItemUIModel(
            "",
            stringProvider.getString(R.string.complaints_screen_selectors_please_select)
        )
    }

    @Suppress("LongMethod")
    protected fun buildUIModel(
        field: Field,
        mandatoryValidationModel: TextValidationModel,
        section: FieldsSectionModel? = null,
        isMultiText: Boolean = false,
        groupId: Int = 0,
        modifiedAt: Long? = null
    ): BaseFieldUIModel? {
        // Translated once here and shared by every branch below.
        val title = field.title.translate()

        // Kept as a lambda so enum values are parsed as dates only in the date branch. Entries
        // whose parse returns null are dropped by mapNotNull, and null enumValues gives null.
        val enumDates = {
            field.enumValues?.mapNotNull {
                dateUtils.parseDate(
                    it.value,
                    TuiDateFormat.FORMAT_DATE
                )
            }
        }

        // Only the string branch uses this, as its type argument: 6 when isMultiText is set,
        // otherwise 2.
        val lengthLimit = {
            if (isMultiText) {
                LENGTH_LIMIT_MULTI_TEXT
            } else {
                LENGTH_LIMIT_FIRST_LAST_NAME
            }
        }

        // The email format is checked before required. An email field always gets the email model,
        // with its mandatory flag taken from required. Other required fields get the caller's
        // mandatory model, and optional ones get null.
        fun validationFor(field: Field): TextValidationModel? {
            return when {
                field.format == FORMAT_EMAIL ->
                    textFieldValidationProvider.createEmailValidationModel(field.required)
                field.required -> mandatoryValidationModel
                else -> null
            }
        }

        fun resolveInputType(field: Field): TextInputFieldUIModel.InputType {
            // require throws IllegalArgumentException for any other type. Only the string branch
            // calls this, so the check holds there.
            require(field.type.lowercase(Locale.getDefault()) == FIELD_TYPE_STRING) { "Unexpected field type" }
            return if (field.format == FORMAT_EMAIL) {
                TextInputFieldUIModel.InputType.EMAIL
            } else {
                TextInputFieldUIModel.InputType.TEXT
            }
        }

        // The type is matched case-insensitively, so "Dropdown" also matches. The text and number
        // branches fall back to TextValidationModel.EMPTY, while the dropdown and date branches
        // pass null validation as is.
        return when (field.type.lowercase(Locale.getDefault())) {
            FIELD_TYPE_STRING -> {
                // The first enum value, if any, becomes the prefilled text.
                TextInputFieldUIModel(
                    title,
                    field.enumValues?.firstOrNull()?.value,
                    resolveInputType(field),
                    validationFor(field) ?: TextValidationModel.EMPTY,
                    key = field.key,
                    fieldsSection = section,
                    itemPadding = BaseFieldUIModel.padding(bottom = 16),
                    type = lengthLimit(),
                    groupId = groupId,
                    modifiedAt = modifiedAt
                )
            }

            FIELD_TYPE_DROPDOWN -> {
                // The "please select" item always comes first
                val items = mutableListOf(defaultItem)
                // For example, enum values (a, X) and (b, Y) give three items: the default item,
                // then a and b with translated labels. Null enumValues leaves only the default
                // item.
                items.addAll(
                    field.enumValues?.map {
                        DropDownFieldItemUIModel(it.key, it.value.translate())
                    } ?: emptyList()
                )
                // These arguments are positional, so their order must follow the constructor's
                // parameter order.
                DropDownFieldUIModel(
                    items,
                    section,
                    field.key,
                    title,
                    0,
                    BaseFieldUIModel.padding(bottom = 16),
                    validationFor(field),
                    groupId,
                    modifiedAt
                )
            }

            FIELD_TYPE_NUMBER -> {
                // Unlike the string branch, no type argument is passed, so the constructor default
                // applies.
                TextInputFieldUIModel(
                    title,
                    field.enumValues?.firstOrNull()?.value,
                    TextInputFieldUIModel.InputType.NUMBER,
                    validationFor(field) ?: TextValidationModel.EMPTY,
                    key = field.key,
                    fieldsSection = section,
                    itemPadding = BaseFieldUIModel.padding(bottom = 16),
                    groupId = groupId,
                    modifiedAt = modifiedAt
                )
            }

            FIELD_TYPE_DATE -> {
                // availableDates holds the parsed enum dates and may be null or empty.
                DateFieldUIModel(
                    section,
                    field.key,
                    title,
                    itemPadding = BaseFieldUIModel.padding(bottom = 16),
                    availableDates = enumDates.invoke(),
                    validationModel = validationFor(field),
                    groupId = groupId,
                    modifiedAt = modifiedAt
                )
            }

            else -> null
        }
    }

    // Flags the last text input of the list; the list is returned unchanged if there is none
    protected fun List<BaseFieldUIModel>.markLastTextInputModel(): List<BaseFieldUIModel> =
        indexOfLast { it is TextInputFieldUIModel }
            .takeIf { it >= 0 }
            ?.let { lastTextInputIndex ->
                val lastTextInput = (this[lastTextInputIndex] as TextInputFieldUIModel)
                    .copy(isLastInputField = true)
                // Works on a copy, so the receiver list is left unmodified. For example, in [text,
                // dropdown, text], only the third entry is replaced by its flagged copy.
                toMutableList().apply { set(lastTextInputIndex, lastTextInput) }
            }
            ?: this

    /**
     * Looks the receiver up through stringProvider, treating it as a translation key.
     */
    protected fun String.translate() = stringProvider.getTranslation(this)

    companion object {
        private const val FIELD_TYPE_STRING = "string"
        private const val FIELD_TYPE_DROPDOWN = "dropdown"
        private const val FIELD_TYPE_NUMBER = "number"
        private const val FIELD_TYPE_DATE = "date"
        private const val FORMAT_EMAIL = "email"
        // These two values are only passed as the type argument of string text inputs.
        private const val LENGTH_LIMIT_MULTI_TEXT = 6
        private const val LENGTH_LIMIT_FIRST_LAST_NAME = 2
    }
}
