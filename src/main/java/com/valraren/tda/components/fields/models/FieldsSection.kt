package com.valraren.tda.components.fields.models

/**
 * Implementations supply the section name reported to analytics.
 */
interface FieldsSection {

    /** Name of the section used for analytics. */
    val analyticsName: String
}
