/*
 * Bundles a FieldsSection with an optional objectName and fieldWrapperId, both null by default.
 */
package com.valraren.tda.components.fields.models

data class FieldsSectionModel(
    val fieldsSection: FieldsSection,
    val objectName: String? = null,
    val fieldWrapperId: String? = null,
)
