/*
 * Builds and sends a plain-text email whose subject and body templates depend on the EmailType.
 * The helper passes its network, locale, date, system and version details into an
 * Email.EmailBuilder and adds any booking fields the caller supplies. It then hands the built
 * subject and body to SharingUtils with the recipient address.
 */
package com.valraren.tda.components.utils

import app.system.SystemUtils
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.utils.Email
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.api.booking.EmailFieldData

class EmailHelper(
    private val connectionType: String,
    private val stringProvider: StringProvider,
    private val sharingUtils: SharingUtils,
    private val systemUtils: SystemUtils,
    private val appLocaleConfig: LocaleConfig,
    private val dateHelper: DateHelper,
    private val versionName: String,
) {
    enum class EmailType {
        HELP_ADD_A_BOOKING, CONTACT_US, APP_FEEDBACK, HELP_LOGIN
    }

    fun sendEmail(type: EmailType, to: String, emailFieldData: EmailFieldData?) {
        // -1 is only a placeholder. Every branch of the exhaustive when below assigns a real
        // subject resource.
        var subject = -1
        val body = when (type) {
            // Help with adding a booking and help with logging in share the same login subject and
            // body templates.
            EmailType.HELP_ADD_A_BOOKING, EmailType.HELP_LOGIN -> {
                subject = R.string.emailcopy_helplogin_subject
                R.string.emailcopy_helplogin_body
            }
            EmailType.CONTACT_US -> {
                subject = R.string.emailcopy_contactusemailus_subject
                R.string.emailcopy_contactusemailus_body
            }
            EmailType.APP_FEEDBACK -> {
                subject = R.string.emailcopy_appfeedback_subject
                R.string.emailcopy_appfeedback_body
            }
        }
        val emailBuilder = Email.EmailBuilder(stringProvider, appLocaleConfig, dateHelper, connectionType, systemUtils, versionName)
        emailBuilder.setSubjectResId(subject)
        emailBuilder.setTemplateResId(body)
        emailBuilder.setAppName(stringProvider.getString(R.string.application_name))

        // A null emailFieldData skips all booking fields. Each field is set only when it is
        // neither null nor empty, so an empty surname leaves the builder's surname unset.
        emailFieldData?.let {
            if (!it.surname.isNullOrEmpty()) {
                emailBuilder.setSurname(it.surname)
            }

            if (!it.departureDate.isNullOrEmpty()) {
                emailBuilder.setDepartureDate(it.departureDate)
            }

            if (!it.bookingRef.isNullOrEmpty()) {
                emailBuilder.setReferenceNumber(it.bookingRef)
            }
        }

        // with makes the built Email the receiver, so subject and body here are its fields, not
        // the local subject resource id.
        with(emailBuilder.build()) {
            sharingUtils.sendPlainEmail(to, this.subject, this.body)
        }
    }

    companion object
}
