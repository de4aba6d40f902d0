/*
 * Turns the sign-in route's AuthField list into the view models a list screen renders. mapFields
 * puts an error row and a separator ahead of the fields. mapField then picks one view model per
 * field from its viewModelType, and any type it does not list becomes an editable text input. Link
 * CTAs get their padding from paddingForId by resource id, and title fields are built by
 * createTitleViewModel.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.components.auth.viewmodels.AuthPrimaryButtonViewModel
import com.valraren.tda.components.auth.viewmodels.AuthSocialLoginViewModel
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.authentication.CtaButtonField
import com.valraren.tda.core.routes.authentication.TextField

class CustomerAccountAuthMapper {

    /**
     * The order is fixed: the error row is at index 0, the separator at 1, then one entry per
     * field in input order. So the result always has authFields.size + 2 items, and an empty list
     * yields just the two leading rows.
     */
    fun mapFields(authFields: List<AuthField>): List<BaseViewModel> {
        return mutableListOf<BaseViewModel>().apply {
            add(AuthErrorViewModel())
            add(SeparatorViewModel(20005))
            addAll(authFields.map { field -> mapField(field) })
        }
    }

    @Suppress("MagicNumber")
    private fun mapField(field: AuthField): BaseViewModel {
        // Branches are keyed by the field's view model type
        return when (field.viewModelType) {
            9000 -> {
                // A missing label becomes an empty title, and link stays null unless the field is
                // a CtaButtonField.
                AuthLinkCtaViewModel(
                    id = field.id,
                    title = field.label ?: "",
                    link = (field as? CtaButtonField)?.link,
                    padding = paddingForId(field.id)
                )
            }

            10007 -> {
                // createTitleViewModel casts the field to TextField, so a type 10007 field of any
                // other class throws ClassCastException.
                createTitleViewModel(
                    it = field,
                    styleId = R.style.Body17BlackBold,
                    padding = TitleViewModel.Padding(12, 0, 16, 16)
                )
            }

            10010 -> {
                // The button text is a fixed string resource; the field's own label is not used
                // here.
                AuthPrimaryButtonViewModel(
                    titleId = R.string.authentication_login_cta
                )
            }

            20011 -> {
                SecondaryButtonViewModel(
                    titleId = R.string.customer_account_login_register
                )
            }

            8000 -> {
                // Each of the three social entries passes its case key on as modelType, so 8000
                // here yields modelType 8000.
                AuthSocialLoginViewModel(
                    titleId = R.string.customer_account_login_facebook,
                    modelType = 8000,
                    padding = TitleViewModel.Padding(0, 0, 16, 16)
                )
            }

            8001 -> {
                AuthSocialLoginViewModel(
                    titleId = R.string.customer_account_login_google,
                    modelType = 8001,
                    padding = TitleViewModel.Padding(4, 24, 16, 16)
                )
            }

            8002 -> {
                AuthSocialLoginViewModel(
                    titleId = R.string.customer_account_login_hurry,
                    modelType = 8002,
                    padding = TitleViewModel.Padding(12, 24, 16, 16)
                )
            }

            else -> {
                // Every unlisted type, including any new one, becomes a text input; errorMessage
                // is set only for TextField instances and is null otherwise.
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
     * Example: the forgot-password button id gets Padding(0, 0, 0, 0), while any other id gets the
     * default padding from TitleViewModel.Padding.
     */
    private fun paddingForId(@IdRes fieldId: Int): TitleViewModel.Padding =
        when (fieldId) {
            R.id.group_customer_account_forgot_password_btn,
            R.id.group_customer_account_recover_account
            -> TitleViewModel.Padding(0, 0, 0, 0)
            else -> TitleViewModel.Padding.defaultPaddingValue()
        }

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
