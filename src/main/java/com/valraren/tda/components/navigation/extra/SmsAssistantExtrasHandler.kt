package com.valraren.tda.components.navigation.extra

import android.net.Uri

/**
 * Reads the SMS assistant parameters that RouteExtrasMapper.smsAssistantParams writes.
 */
class SmsAssistantExtrasHandler(private val generic: GenericExtrasHandler) {

    /** The number to text. */
    fun getPhoneNumber(uri: Uri): String? = getString(uri, "sms_assistant_phone_number")

    /** The FAQ message. */
    fun getAppId(uri: Uri): String? = getString(uri, "sms_assistant_faq_message")

    private fun getString(uri: Uri, key: String): String? =
        generic.urlHelper.getQueryParamFromUri(uri, key).takeUnless { it == "null" }
}
