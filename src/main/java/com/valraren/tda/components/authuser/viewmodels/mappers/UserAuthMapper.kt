/*
 * Builds the view-model list for a login form from a list of AuthField descriptions.
 * createViewModels puts a fixed header first (an error slot, a welcome title and a separator) and
 * then adds one view model per field in input order, each picked by createViewModel from the
 * field's viewModelType.
 */
package com.valraren.tda.components.authuser.viewmodels.mappers

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.components.auth.viewmodels.AuthPrimaryButtonViewModel
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.authentication.CountryPickerAuthField
import com.valraren.tda.core.routes.authentication.CtaButtonField

class UserAuthMapper {

    /**
     * An empty authFields list still yields the three header entries, so two fields give five
     * items.
     */
    fun createViewModels(authFields: List<AuthField>): List<BaseViewModel> = ArrayList<BaseViewModel>().apply {
        add(AuthErrorViewModel())

        add(TitleViewModel(titleId = R.string.authentication_login_welcome_title,
            isTitleCenter = false,
            padding = TitleViewModel.Padding(
                24,
                0,
                16,
                16
            )
        ))
        add(SeparatorViewModel(20005))
        addAll(authFields.map { field ->
            createViewModel(field)
        })
    }

    /**
     * Types 1003, 3 and 10010 each map to their own view model, and every other value falls
     * through to an editable text field.
     */
    private fun createViewModel(authField: AuthField): BaseViewModel {
        return when (authField.viewModelType) {
            1003 -> {
                // A field of type 1003 must be a CtaButtonField for this cast to succeed, and a
                // null label becomes an empty title.
                TertiaryButtonViewModel(
                    title = (authField as CtaButtonField).label.orEmpty(),
                    target = authField.link,
                    slideButtonType = 0
                )
            }
            // A field of type 3 must be a CountryPickerAuthField; the spinner starts with no value
            // selected.
            3 -> AuthSpinnerViewModel(
                fieldName = authField.fieldName,
                value = null,
                choices = (authField as CountryPickerAuthField).choices
            )
            10010 -> {
                AuthPrimaryButtonViewModel(
                    titleId = R.string.authentication_login_cta,
                )
            }
            else -> {
                // The fallback passes the field's own viewModelType along unchanged.
                AuthEditTextViewModel(
                    id = authField.id,
                    viewModelType = authField.viewModelType,
                    label = authField.label,
                    tip = authField.tip,
                    hint = authField.hint,
                    fieldName = authField.fieldName,
                    inputType = authField.editTextInputType,
                    validator = authField.validator,
                    isLastField = authField.isLastField,
                )
            }
        }
    }
}
