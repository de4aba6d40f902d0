/*
 * Builds the ordered list of view models for the account details screen from a UserProfile. Four
 * labelled rows for username, first name, surname and email come first, then an optional phone row
 * and a separator. After those come the tertiary action buttons, a second separator, the
 * newsletter card, a logout button and a closing icon model. Row titles come from StringProvider
 * and pass through HtmlFormatter, while two button targets come from RouteFactory. The mapper
 * keeps no state, so each call returns a fresh list whose order is the display order.
 */
package com.valraren.tda.components.account.viewmodels.mappers

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CardIconTitleDescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TuiIconUIModel
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.fonts.HtmlFormatter

class AccountDetailsMapper(private val routeFactory: RouteFactory, private val stringProvider: StringProvider, private val htmlFormatter: HtmlFormatter) {

    /**
     * Entries are appended in display order, so moving an add call moves the row on screen.
     * Profile fields that may be null go through toParcelableOrNull. The phone row uses
     * toParcelableSpannable because it is only built once the number is known to be non-empty.
     */
    fun mapToViewModels(userProfile: UserProfile): List<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()

        viewModels.add(
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.authentication_label_username_title)),
                paragraph = htmlFormatter.toParcelableOrNull(userProfile.username),
                enableLinks = false
            )
        )
        viewModels.add(
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.authentication_label_first_name_title)),
                paragraph = htmlFormatter.toParcelableOrNull(userProfile.firstName),
                enableLinks = false
            )
        )
        viewModels.add(
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.authentication_label_surname_title)),
                paragraph = htmlFormatter.toParcelableOrNull(userProfile.lastName),
                enableLinks = false
            )
        )
        viewModels.add(
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.authentication_label_email_title)),
                paragraph = htmlFormatter.toParcelableOrNull(userProfile.email),
                enableLinks = false
            )
        )
        // This is a var because it may be replaced by the formatted number. The final value is
        // reused later as the SMS button target.
        var mobilePhoneNumber = userProfile.mobilePhoneNumber
        if(!mobilePhoneNumber.isNullOrEmpty()) {
            // The country code is only added when present. The format resource receives the code
            // as its first argument and the number as its second. With no code, the bare number is
            // shown.
            if (!userProfile.mobilePhoneCountryCode.isNullOrEmpty()) {
                mobilePhoneNumber = String.format(
                    stringProvider.getString(R.string.two_string_first_with_plus_sign), userProfile.mobilePhoneCountryCode, mobilePhoneNumber
                )
            }
            viewModels.add(
                DescriptionViewModel(
                    title = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.authentication_label_phone_number_title)),
                    paragraph = htmlFormatter.toParcelableSpannable(mobilePhoneNumber),
                    enableLinks = false,
                )
            )
        }
        viewModels.add(SeparatorViewModel(type = 20005))

        // All tertiary buttons share view model id 1003. They differ only by title, target and
        // slideButtonType.
        viewModels.add(
            TertiaryButtonViewModel(
                type = 1003,
                titleId = R.string.authentication_change_email_address,
                target = routeFactory.getCurrentTarget(),
                slideButtonType = 0
            )
        )
        viewModels.add(
            TertiaryButtonViewModel(
                type = 1003,
                titleId = R.string.authentication_change_password,
                target = routeFactory.getDeepLinkTarget(),
                slideButtonType = 0
            )
        )

        // This check does not depend on the phone row above. When the number is null or empty but
        // not disabled, the button is still added, with an empty target via orEmpty. Its action
        // carries the profile's faqText.
        if(userProfile.mobilePhoneNumberDisabled.not()) {
            viewModels.add(
                TertiaryButtonViewModel(
                    type = 1003,
                    titleId = R.string.authentication_SMS_Assistant,
                    target = mobilePhoneNumber.orEmpty(),
                    action = userProfile.faqText,
                    slideButtonType = 2,
                )
            )
        }

        viewModels.add(SeparatorViewModel(type = 20005))
        // The checked state mirrors userProfile.newsletter. Title and description are plain
        // strings that do not pass through HtmlFormatter.
        viewModels.add(
            CardIconTitleDescriptionViewModel(
                title = stringProvider.getString(R.string.account_newsletter_signup_title),
                description = stringProvider.getString(R.string.account_newsletter_signup_copy),
                isChecked = userProfile.newsletter
            )
        )

         // Logout carries no target; it is identified by slideButtonType 4.
         viewModels.add(
            TertiaryButtonViewModel(type = 1003, titleId = R.string.account_logout_label, slideButtonType = 4)
        )

        viewModels.add(TuiIconUIModel())

        return viewModels
    }
}
