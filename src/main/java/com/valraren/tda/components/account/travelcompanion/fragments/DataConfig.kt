/*
 * Carries form validity, connectivity and edit mode into a save.
 */
package com.valraren.tda.components.account.travelcompanion.fragments

data class DataConfig(
    val isValidData: Boolean,
    val hasConnection: Boolean,
    val isEditMode: Boolean
)
