/*
 * Closed set of four cart form sections, each a singleton that reports a fixed analytics name from
 * the private constants below. Because the class is sealed, a `when` over it can be exhaustive
 * without an else branch.
 */
package com.valraren.tda.components.excursions.models.cart

import com.valraren.tda.components.fields.models.FieldsSection

private const val PERSONAL_DETAILS = "personal_details"
private const val ADDITIONAL_INFORMATION = "additional_information"
private const val MARKETING_PREFERENCES = "marketing_preferences"
private const val PARTICIPANT_INFORMATION = "participant_information"

sealed class CartFieldsSection : FieldsSection {
    object PersonalDetails : CartFieldsSection() {
        override val analyticsName: String
            get() = PERSONAL_DETAILS
    }

    /**
     * The object names and the analytics values differ: ExtraCustomerData reports
     * additional_information and AdditionalPaxData reports participant_information.
     */
    object ExtraCustomerData : CartFieldsSection() {
        override val analyticsName: String
            get() = ADDITIONAL_INFORMATION
    }

    object AdditionalPaxData : CartFieldsSection() {
        override val analyticsName: String
            get() = PARTICIPANT_INFORMATION
    }

    object Newsletters : CartFieldsSection() {
        override val analyticsName: String
            get() = MARKETING_PREFERENCES
    }
}
