package com.valraren.tda.components.navigation.extra

import android.net.Uri

/**
 * Reads the chat thread a messages link points at ("threadId").
 */
class TdaChatExtrasHandler(private val generic: GenericExtrasHandler) {

    fun getThreadId(uri: Uri): String? =
        generic.urlHelper.getQueryParamFromUri(uri, "threadId").takeUnless { it == "null" }
}
