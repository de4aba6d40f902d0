/*
 * Turns one check-in guest's stored sections into a flat list of form field UI models, and passes
 * user edits on to HotelCheckInFormAppFields. createFormModel finds the form guest by row id and
 * merges values from the guest record, that guest's saved fields and the fields already on screen.
 * That merged map drives both the visibility and required rules and the values filled into each
 * field. Each section's visible fields follow a translated section title, and a same-address
 * checkbox may come before a field. Address inputs are locked for non-lead guests. Checkbox and
 * text-input events return the field list produced by HotelCheckInFormAppFields.
 */
package com.valraren.tda.components.hotel.mapper

import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.fields.EnumValues
import com.valraren.network.models.response.common.fields.Field
import com.valraren.tda.R
import com.valraren.tda.components.fields.extensions.getFieldsValues
import com.valraren.tda.components.fields.extensions.setFieldValue
import com.valraren.tda.components.fields.mappers.BaseFieldsResponseMapper
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.components.fields.models.validate.InputField
import com.valraren.tda.components.hotel.entities.HotelCheckInFormUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.RichCallToAction
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.models.Conditional
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestField
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestSection
import app.util.date.DateHelper

class HotelCheckInFormMapper(
    private val stringProvider: StringProvider,
    private val textFieldValidationProvider: TextFieldValidationProvider,
    private val dateUtils: DateHelper,
    private val hotelCheckInFormAppFields: HotelCheckInFormAppFields
) : BaseFieldsResponseMapper(
    stringProvider = stringProvider,
    textFieldValidationProvider = textFieldValidationProvider,
    dateUtils = dateUtils
) {

    fun createFormModel(
        paxId: String,
        paxs: List<HotelCheckInPaxEntity>,
        savedFields: List<HotelCheckInForm.SavedField>,
        countryCodes: Map<String, String>,
        currentFields: List<BaseFieldUIModel>
    ): HotelCheckInFormUIModel {
        // The first entry of paxs is taken as the lead guest, so the order of the list matters. An
        // empty list never gets past the lookup below.
        val leadPax = paxs.firstOrNull()
        // paxId is compared with the row id as a string. If no guest matches, error throws
        // IllegalStateException instead of building an empty form.
        val formPax = paxs.find { it.rowId.toString() == paxId }
            ?: error("Unable to find pax")

        // One merged map serves every section, so a condition in one section can depend on a field
        // in another.
        val allPaxFieldValues = collectPaxFieldValues(
            savedFields,
            currentFields,
            formPax
        )

        // A section with no visible fields adds nothing, not even its title.
        val models = formPax.guest.sections.flatMap { section ->
            buildSectionModels(
                section = section,
                fieldValues = allPaxFieldValues,
                countries = countryCodes,
                currentFieldModels = currentFields,
                leadPax = leadPax,
                formPax = formPax,
                savedFields = savedFields
            )
        }

        return HotelCheckInFormUIModel(
            listModels = models,
            cta = RichCallToAction(
                layout = Layout(
                    title = stringProvider.getString(R.string.hotel_checkin_form_save)
                ),
                action = null
            )
        )
    }

    fun handleFieldEvent(
        eventModel: BaseFieldUIModel,
        paxId: String,
        paxs: List<HotelCheckInPaxEntity>,
        savedFields: List<HotelCheckInForm.SavedField>,
        currentList: List<BaseFieldUIModel>
    ): List<BaseFieldUIModel> {
        // Only checkbox and text-input events can change the list. Any other model type returns
        // currentList unchanged.
        return when (eventModel) {
            is CheckBoxFieldUIModel -> handleCheckBoxEvent(eventModel, currentList, paxs, savedFields)
            is TextInputFieldUIModel -> handleTextInputEvent(paxs, paxId, eventModel, currentList, savedFields)
            else -> currentList
        }
    }

    fun handleTextInputEvent(
        paxEntities: List<HotelCheckInPaxEntity>,
        selectedPaxId: String,
        eventModel: BaseFieldUIModel,
        currentFieldModels: List<BaseFieldUIModel>,
        savedFields: List<HotelCheckInForm.SavedField>
    ): List<BaseFieldUIModel> {
        // Unlike createFormModel, an unknown id does not throw here. formPax is then null and is
        // passed on to onFieldChanged as it is.
        val formPax = paxEntities.firstOrNull { it.rowId.toString() == selectedPaxId }
        val leadPax = paxEntities.firstOrNull()

        return hotelCheckInFormAppFields.onFieldChanged(
            eventModel = eventModel,
            currentList = currentFieldModels,
            pax = formPax,
            leadPax = leadPax,
            savedFields = savedFields
        )
    }

    fun handleCheckBoxEvent(
        eventModel: CheckBoxFieldUIModel,
        currentFieldModels: List<BaseFieldUIModel>,
        paxEntities: List<HotelCheckInPaxEntity>,
        savedFields: List<HotelCheckInForm.SavedField>
    ): List<BaseFieldUIModel> {
        return when {
            // Only the checkbox keyed "useSameAddressCheckbox" is handled. Checking it prefills
            // fields from the guests and saved fields, and unchecking it resets the address
            // fields.
            eventModel.key == "useSameAddressCheckbox" -> {
                if (eventModel.isChecked) {
                     hotelCheckInFormAppFields.prefillFields(
                         currentList = currentFieldModels,
                         paxs = paxEntities,
                         savedFields = savedFields
                     )
                } else {
                    hotelCheckInFormAppFields.resetAddressFields(
                         currentList = currentFieldModels
                     )
                }
            }

            else -> currentFieldModels
        }
    }

    private fun collectPaxFieldValues(
        savedFields: List<HotelCheckInForm.SavedField>,
        currentList: List<BaseFieldUIModel>,
        pax: HotelCheckInPaxEntity
    ): Map<String, String?> {
        // Blank stored values are dropped, so they never appear as keys in the merged map.
        val paxFieldValues = pax.guest.sections
            .flatMap { it.fields }
            .filter { it.value.isNullOrBlank().not() }
            .associate { it.key to it.value.orEmpty() }
        val savedValues = savedFields
            .filter { it.paxId == pax.rowId.toString() }
            .associate { it.key to it.value }

        // With Map plus, the right-hand map wins on duplicate keys. The priority is therefore
        // on-screen values, then this guest's saved fields, then the stored guest record. For
        // example, stored city "Rome" and saved city "Milan" with no on-screen city give "Milan".
        return paxFieldValues + savedValues + currentList.getFieldsValues()
    }

    private fun buildVisibleFieldModels(
        fields: List<GuestField>,
        fieldValues: Map<String, String?>,
        countries: Map<String, String>,
        currentFieldModels: List<BaseFieldUIModel>,
        leadPax: HotelCheckInPaxEntity?,
        formPax: HotelCheckInPaxEntity,
        savedFields: List<HotelCheckInForm.SavedField>
    ): List<BaseFieldUIModel> {
        // evaluateCondition returns null when there is no usable rule, so a missing visibleIf
        // counts as visible and a missing hiddenIf counts as not hidden. A field shows only when
        // both checks pass.
        val visibleGuestFields = fields.filter { field ->
            (evaluateCondition(field.visibleIf, field, fieldValues) ?: true)
                    && !(evaluateCondition(field.hiddenIf, field, fieldValues) ?: false)
        }

        return visibleGuestFields.flatMap { field ->
            val fieldModel = if (field.editable) {
                buildFieldModels(
                    paxField = field,
                    fieldValues = fieldValues,
                    countries = countries,
                    currentFieldModels = currentFieldModels,
                    leadPax = leadPax,
                    formPax = formPax
                )
            } else {
                buildReadOnlyFields(field)
            }

            // When a checkbox is returned, it is placed before this field's models.
            val checkBox = hotelCheckInFormAppFields.buildSameAddressCheckbox(
                guestField = field,
                leadPax = leadPax,
                formPax = formPax,
                savedFields = savedFields,
                currentFields = currentFieldModels
            )
            if (checkBox != null) {
                listOf(checkBox) + fieldModel
            } else {
                fieldModel
            }
        }
    }

    private fun buildSectionModels(
        section: GuestSection,
        fieldValues: Map<String, String?>,
        countries: Map<String, String>,
        currentFieldModels: List<BaseFieldUIModel>,
        leadPax: HotelCheckInPaxEntity?,
        formPax: HotelCheckInPaxEntity,
        savedFields: List<HotelCheckInForm.SavedField>
    ): List<BaseFieldUIModel> {
        val fieldModels = buildVisibleFieldModels(
            fields = section.fields,
            fieldValues = fieldValues,
            countries = countries,
            currentFieldModels = currentFieldModels,
            leadPax = leadPax,
            formPax = formPax,
            savedFields = savedFields
        )

        // Returning early here keeps a title from being added over an empty section.
        if (fieldModels.isEmpty()) return emptyList()

        return buildList {
            add(TitleFieldUIModel(title = stringProvider.getTranslation(section.title)))
            addAll(fieldModels)
        }
    }

    /**
     * Returns null when the condition, its fieldKey or its value list is missing, or when that
     * list is empty. Otherwise it returns true if the referenced field's merged value is in the
     * list, or if this field's own stored value is. For example, fieldKey "country" with values
     * ["IT"] and a merged country of "IT" gives true.
     */
    private fun evaluateCondition(
        ifCondition: Conditional?,
        field: GuestField,
        fieldValues: Map<String, String?>
    ): Boolean? {
        val fieldKey = ifCondition?.fieldKey ?: return null
        val expected = ifCondition.value ?: return null
        if (expected.isEmpty()) return null

        val currentValue = fieldValues[fieldKey]
        return currentValue in expected || field.value in expected
    }

    /**
     * The label is styled Body17Dark. The non-editable model keeps the field key, and a null value
     * is shown as empty.
     */
    private fun buildReadOnlyFields(field: GuestField): List<BaseFieldUIModel> {
        return listOf(
            TitleFieldUIModel(
                title = stringProvider.getTranslation(field.title),
                textAppearanceId = R.style.Body17Dark
            ),
            TitleFieldUIModel.nonEditableField(field.key, field.value.orEmpty())
        )
    }

    private fun buildFieldModels(
        paxField: GuestField,
        fieldValues: Map<String, String?>,
        countries: Map<String, String>,
        currentFieldModels: List<BaseFieldUIModel>,
        leadPax: HotelCheckInPaxEntity?,
        formPax: HotelCheckInPaxEntity
    ): List<BaseFieldUIModel> {
        // The options come from the country map when the field asks for country codes, and from
        // the field's own enum values otherwise.
        val enumValues = mapEnumValues(paxField, countries)

        // A null required flag counts as false, and so does a requiredIf that yields null.
        val required = (paxField.required == true)
            || (evaluateCondition(paxField.requiredIf, paxField, fieldValues) == true)

        val field = Field(
            key = paxField.key,
            title = paxField.title,
            type = paxField.type,
            format = paxField.format,
            enumValues = enumValues,
            required = required
        )

        // buildUIModel can return null. In that case listOfNotNull below yields an empty list and
        // the field is left out.
        val model = buildUIModel(
            field = field,
            mandatoryValidationModel = textFieldValidationProvider.createValidationModel(
                errorMessageStringId = R.string.hotel_checkin_form_text_box_input_error,
                mandatory = required
            ),
            modifiedAt = dateUtils.getNow().time
        )?.apply {
            // The merged value is used first, with the field's stored value as the fallback.
            val value = fieldValues[field.key] ?: paxField.value
            setFieldValue(value, dateUtils)

            // The validation state is copied from the model with the same key that is already on
            // screen, so rebuilding the form keeps its current error state. With no earlier model,
            // the input is valid and errorConsumed is null.
            val previous = currentFieldModels.filter { it.key == paxField.key }.filterIsInstance<InputField>().firstOrNull()
            (this as? InputField)?.let {
                it.isInputValid = previous?.isInputValid ?: true
                it.errorConsumed = previous?.errorConsumed
            }
        }

        return listOfNotNull(
            model.lockNonLeadTextInput(
                leadPax = leadPax,
                formPax = formPax,
            )
        )
    }

    // Address inputs are locked for every guest except the lead pax.
    private fun BaseFieldUIModel?.lockNonLeadTextInput(
        leadPax: HotelCheckInPaxEntity?,
        formPax: HotelCheckInPaxEntity,
    ): BaseFieldUIModel? {
        // Only text inputs whose key isAddressKey accepts are affected. Guests are compared by
        // rowId.
        if (this is TextInputFieldUIModel && hotelCheckInFormAppFields.isAddressKey(this.key)) {
            return if (formPax.rowId != leadPax?.rowId) {
                copy(isLocked = true)
            } else this
        } else return this
    }

    private fun mapEnumValues(
        paxField: GuestField,
        countries: Map<String, String>
    ): List<EnumValues> {
        return when {
            // Each country map entry becomes an option, with the key as the first argument and the
            // value as the second. A field with no enum values gets an empty list.
            paxField.countryCodes == true ->
                countries.map { EnumValues(it.key, it.value) }

            else ->
                paxField.enumValues?.map { EnumValues(it.key, it.value) } ?: emptyList()
        }
    }
}
