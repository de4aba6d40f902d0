/*
 * Holds an optional title that stays null unless passed, a list of salutations with the chosen
 * index, and validated first and last names.
 */
package com.valraren.tda.components.account.viewmodels.edit.profile

data class ProfileNameViewModel(
    val title: String? = null,
    val salutations: List<String>,
    val selectedSalutationIndex: Int,
    val profileFirstName: ProfileTextValidationUIModel,
    val profileLastName: ProfileTextValidationUIModel
) {

    /**
     * An absent title prints as null.
     */
    override fun toString(): String {
        return "ProfileNameViewModel(title=$title, salutations=$salutations, selectedSalutationIndex=$selectedSalutationIndex, profileFirstName=$profileFirstName, profileLastName=$profileLastName)"
    }

}
