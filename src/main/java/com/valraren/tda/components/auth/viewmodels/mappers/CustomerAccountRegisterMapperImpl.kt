/*
 * Maps registration form fields one-to-one into view models and adds no leading error or separator
 * rows. Each field's viewModelType selects a country spinner, a styled title or a primary button,
 * and any other type becomes a text input. Titles are built by createTitleViewModel.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import androidx.annotation.StyleRes
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.authuser.viewmodels.AuthSpinnerViewModel
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.authentication.CountryPickerAuthField
import com.valraren.tda.core.routes.authentication.TextField

/**
 * Holds no state, so the single object instance can be shared by every caller.
 */
internal object CustomerAccountRegisterMapperImpl : CustomerAccountRegisterMapper {
    @Suppress("MagicNumber")
    override fun mapFields(fields: List<AuthField>) =
        fields.map { field ->
            // Branches are keyed by the field's view model type
            when (field.viewModelType) {
                // Because of the cast, a type 3 field must be a CountryPickerAuthField or a
                // ClassCastException is thrown; only its choices are passed, and both leading
                // arguments are null.
                3 -> AuthSpinnerViewModel(
                    null,
                    null,
                    (field as CountryPickerAuthField).choices
                )

                // Types 10001 and 10007 differ only in text style and padding.
                10001 -> {
                    createTitleViewModel(
                        it = field,
                        styleId = R.style.BodySmall15Grey,
                        padding = TitleViewModel.Padding(16, 0, 16, 16)
                    )
                }

                10007 -> {
                    createTitleViewModel(
                        it = field,
                        styleId = R.style.Title20BlackBold,
                        padding = TitleViewModel.Padding(24, 0, 16, 16)
                    )
                }

                10010 -> {
                    // Unlike the sign-in mapper, this button takes its title from the field's
                    // label, with an empty string when the label is null.
                    PrimaryButtonViewModel(
                        title = field.label ?: "",
                        margins = BaseViewModel.Margins(4, 4, 0, 0)
                    )
                }

                else -> {
                    AuthEditTextViewModel(
                        id = field.id,
                        viewModelType = field.viewModelType,
                        label = field.label,
                        tip = field.tip,
                        hint = field.hint,
                        fieldName = field.fieldName,
                        inputType = field.editTextInputType,
                        validator = field.validator,
                        isLastField = field.isLastField,
                        errorMessage = (field as? TextField)?.errorMessage
                    )
                }
            }
        }

    /**
     * Reads isLinksEnabled through a hard cast, so the field passed in must be a TextField.
     */
    private fun createTitleViewModel(
        it: AuthField,
        @StyleRes styleId: Int,
        padding: TitleViewModel.Padding,
    ) = TitleViewModel(
        title = it.label,
        isTitleCenter = false,
        fontStyleId = styleId,
        enableLinks = (it as TextField).isLinksEnabled,
        padding = padding
    )
}
