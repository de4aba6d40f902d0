/*
 * Applies address rules to one guest's check-in form fields. It decides which keys count as
 * address, clears those fields or copies them from the lead guest's saved values, and manages a
 * "same address" checkbox. Saved fields belong to a guest when their paxId equals that guest's
 * rowId as a string. buildSameAddressCheckbox decides whether the checkbox is offered, and
 * onFieldChanged recomputes its checked state after each edit. It does so by comparing the form's
 * address values with the lead's saved ones.
 */
package com.valraren.tda.components.hotel.mapper

import com.valraren.tda.R
import com.valraren.tda.components.fields.extensions.getFieldsValues
import com.valraren.tda.components.fields.extensions.setCheckBoxValue
import com.valraren.tda.components.fields.extensions.setFieldValue
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestField
import app.util.date.DateHelper

/**
 * Contains app-specific logic for Hotel Check-in fields.
 * This class is responsible for modifying field values based on specific actions
 * (e.g., copying addresses).
 */
class HotelCheckInFormAppFields(
    val stringProvider: StringProvider,
    val dateUtils: DateHelper
) {
    /**
     * Only these four keys must have non-empty saved values for the lead before the checkbox is
     * offered. OTHER_INFO and PROVINCE are address keys but optional.
     */
    val requiredAddressFieldKeys = listOf(
        STREET_AND_NUMBER,
        CITY,
        POSTAL_CODE,
        COUNTRY_CODE
    )

    val addressFieldKeys = requiredAddressFieldKeys + listOf(
        OTHER_INFO,
        PROVINCE
    )

    fun isAddressKey(key: String) = key in addressFieldKeys

    fun resetAddressFields(
        currentList: List<BaseFieldUIModel>
    ): List<BaseFieldUIModel> {
        // The result of setFieldValue is not used; the same field objects are returned, and
        // non-address fields are left untouched.
        return currentList.map { field ->
            if (isAddressKey(field.key)) {
                field.setFieldValue("", dateUtils)
            }
            field
        }
    }

    fun buildSameAddressCheckbox(
        guestField: GuestField,
        leadPax: HotelCheckInPaxEntity?,
        formPax: HotelCheckInPaxEntity,
        savedFields: List<HotelCheckInForm.SavedField>,
        currentFields: List<BaseFieldUIModel>
    ): CheckBoxFieldUIModel? {
        // The checkbox is attached only to the street field, so each form gets at most one. It
        // appears only for a guest other than the lead, and only once the lead has saved all
        // required address values.
        return if (shouldPrefillFromLead(guestField, leadPax, formPax, savedFields)) {
            createSameAddressCheckbox(currentFields, formPax, leadPax, savedFields)
        } else {
            null
        }
    }

    fun createSameAddressCheckbox(
        currentFields: List<BaseFieldUIModel>,
        formPax: HotelCheckInPaxEntity,
        leadPax: HotelCheckInPaxEntity?,
        savedFields: List<HotelCheckInForm.SavedField>
    ): CheckBoxFieldUIModel {
        // A checkbox already in the form keeps its checked state across rebuilds. Only when none
        // exists is the state derived by comparing addresses.
        val isChecked = findSameAddressCheckedState(currentFields)
            ?: isSameAddressAsLead(currentFields, formPax, leadPax, savedFields)

        return CheckBoxFieldUIModel(
            key = SAME_ADDRESS_CHECKBOX,
            title = stringProvider.getString(R.string.hotel_checkin_address_checkbox),
            isChecked = isChecked
        )
    }

    fun isSameAddressAsLead(
        currentList: List<BaseFieldUIModel>,
        formPax: HotelCheckInPaxEntity?,
        leadPax: HotelCheckInPaxEntity?,
        savedFields: List<HotelCheckInForm.SavedField>
    ): Boolean {
        // Example: the lead saved city=Rome and postalCode=00100. This guest saved city=Rome, and
        // the form now holds postalCode=00100, so the two maps are equal and the result is true. A
        // key present on one side only, or an empty string against a value, makes the result
        // false. A null lead yields the string "null" as the id to match.
        val leadSavedAddressFields = savedFields
            .filter { it.paxId == leadPax?.rowId.toString() && isAddressKey(it.key) }
            .associate { it.key to it.value }

        // Saved values of this guest, overridden by the values currently in the form
        val paxCurrentAddressFields = (savedFields
            .filter { it.paxId == formPax?.rowId.toString() }
            .associate { it.key to it.value } + currentList.getFieldsValues())
            .filterKeys { isAddressKey(it) }

        return leadSavedAddressFields == paxCurrentAddressFields
    }

    fun onFieldChanged(
        eventModel: BaseFieldUIModel,
        currentList: List<BaseFieldUIModel>,
        pax: HotelCheckInPaxEntity?,
        leadPax: HotelCheckInPaxEntity?,
        savedFields: List<HotelCheckInForm.SavedField>,
    ): List<BaseFieldUIModel> {
        // The edited field replaces the entry with the same key, and the checkbox state is
        // recomputed on the new list. Typing the lead's address back in therefore ticks the box
        // again.
        val updated = currentList.map { if (it.key == eventModel.key) eventModel else it }
        updated.setCheckBoxValue(
            SAME_ADDRESS_CHECKBOX,
            isSameAddressAsLead(updated, pax, leadPax, savedFields)
        )
        return updated
    }

    fun shouldPrefillFromLead(
        guestField: GuestField,
        leadPax: HotelCheckInPaxEntity?,
        formPax: HotelCheckInPaxEntity,
        savedFields: List<HotelCheckInForm.SavedField>,
    ): Boolean {
        // Example: lead rowId 1 saved street, city, postalCode and countryCode, all non-empty, so
        // guest rowId 2 gets the checkbox on its street field. If countryCode was saved as "", it
        // is filtered out and no checkbox is offered.
        return guestField.key == STREET_AND_NUMBER &&
            formPax.rowId != leadPax?.rowId &&
            savedFields.filter { it.paxId == leadPax?.rowId.toString() }
                .filter { it.value.isNotEmpty() }
                .map { it.key }
                .containsAll(requiredAddressFieldKeys)
    }

    fun prefillFields(
        currentList: List<BaseFieldUIModel>,
        paxs: List<HotelCheckInPaxEntity>,
        savedFields: List<HotelCheckInForm.SavedField>
    ): List<BaseFieldUIModel> {
        // The first pax is treated as the lead. Address keys the lead never saved are passed to
        // setFieldValue as null.
        val leadPax = paxs.firstOrNull()

        val leadValuesByKey =
            savedFields.filter { it.paxId == leadPax?.rowId.toString() }
                .associate { it.key to it.value }

        return currentList.map {
            if (isAddressKey(it.key)) {
                it.setFieldValue(leadValuesByKey[it.key], dateUtils)
            }
            it
        }
    }

    fun findSameAddressCheckedState(
        list: List<BaseFieldUIModel>
    ): Boolean? {
        // The first field with the checkbox key wins. The result is null if there is none or if it
        // is not a CheckBoxFieldUIModel.
        return list
            .filter { it.key == SAME_ADDRESS_CHECKBOX }
            .filterIsInstance<CheckBoxFieldUIModel>()
            .firstOrNull()
            ?.isChecked
    }

    /**
     * The keys are compared with GuestField keys and form field keys throughout this class.
     */
    companion object {
        private const val STREET_AND_NUMBER = "addStreetAndNumber"
        private const val CITY = "city"
        private const val POSTAL_CODE = "postalCode"
        private const val COUNTRY_CODE = "countryCode"
        private const val OTHER_INFO = "addOtherInfo"
        private const val PROVINCE = "province"
        private const val SAME_ADDRESS_CHECKBOX = "useSameAddressCheckbox"
    }
}
