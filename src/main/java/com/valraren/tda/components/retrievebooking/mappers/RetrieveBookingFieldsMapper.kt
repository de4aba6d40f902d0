/*
 * Turns configured AuthField entries into screen view models, choosing the widget by each field's
 * numeric viewModelType. Listed types become titles, date pickers, a link CTA or a primary button,
 * and any other type becomes an editable text field. TextField and CtaButtonField details are read
 * through safe casts, so fields of other classes get defaults.
 */
package com.valraren.tda.components.retrievebooking.mappers

import androidx.annotation.StyleRes
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.core.routes.AuthField
import com.valraren.tda.core.routes.authentication.CtaButtonField
import com.valraren.tda.core.routes.authentication.TextField
import java.util.Date

object RetrieveBookingFieldsMapper {
    fun toViewModels(
        authFields: List<AuthField>
    ): List<BaseViewModel> {
        // Returns one model per field in input order, and an empty list gives an empty list.
        val models = ArrayList<BaseViewModel>()
        val mapped = authFields.map {
            toViewModel(authField = it)
        }
        models.addAll(mapped)
        return models
    }

    fun toViewModel(authField: AuthField): BaseViewModel {
        // Null unless the field is a TextField, and only the edit-text branch uses it.
        val textField = authField as? TextField
        // Any type not listed here falls to the edit-text model, which gets maxLength -1 and
        // isClearable false when the field is not a TextField.
        return when (authField.viewModelType) {
            10001 -> createTitleModel(
                authField,
                R.style.Body17Dark,
                TitleViewModel.Padding(16, 0, 16, 16)
            )

            10007 -> createTitleModel(
                authField,
                R.style.Title20BlackBold,
                TitleViewModel.Padding(24, 0, 16, 16)
            )

            // Types 2 and 5 share the date widget, whose default value is the current time.
            2,
            5 -> AuthDateFieldViewModel(
                viewModelType = authField.viewModelType,
                label = authField.label,
                tip = authField.tip,
                hint = authField.hint,
                fieldName = authField.fieldName,
                defaultValue = Date()
            )

            // The link is null when the field is not a CtaButtonField, and a missing label becomes
            // an empty title.
            9000 -> AuthLinkCtaViewModel(
                id = authField.id,
                title = authField.label.orEmpty(),
                link = (authField as? CtaButtonField)?.link,
                padding = TitleViewModel.Padding(8, 4, 0, 0)
            )

            10010 -> PrimaryButtonViewModel(
                title = authField.label.orEmpty(),
                margins = BaseViewModel.Margins(4, 4, 0, 0)
            )

            else -> AuthEditTextViewModel(
                id = authField.id,
                viewModelType = authField.viewModelType,
                label = authField.label,
                tip = authField.tip,
                hint = authField.hint,
                fieldName = authField.fieldName,
                inputType = authField.editTextInputType,
                validator = authField.validator,
                isLastField = authField.isLastField,
                errorMessage = textField?.errorMessage,
                maxLength = textField?.maxLength ?: -1,
                isClearable = textField?.isClearable ?: false
            )
        }
    }

    /**
     * Titles are never centered, and links are enabled only for a TextField whose isLinksEnabled
     * is true, so null or other classes give false.
     */
    fun createTitleModel(
        authField: AuthField,
        @StyleRes fontStyleId: Int,
        padding: TitleViewModel.Padding
    ): TitleViewModel {
        val textField = authField as? TextField
        return TitleViewModel(
            title = authField.label,
            isTitleCenter = false,
            fontStyleId = fontStyleId,
            padding = padding,
            enableLinks = textField?.isLinksEnabled == true,
        )
    }
}
