/*
 * Display data for the manage screen: the toolbar title, the full name and a birth-date pair.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

data class ManageTravelCompanionUiModel(
    val toolbarTitle: String,
    val fullName: String,
    val dob: Pair<String, Int>
)
