/*
 * Produces a (replace flag, "utm_content", value) triple whose value joins the chosen search tags
 * with a pipe.
 */
package com.valraren.tda.components.search.common.utils

object UtmParamsBuilder {
    fun buildUtmParams(
        replace: Boolean = false,
        requestType: Int,
        appendDeposit: Boolean? = null,
        isShortlisted: Boolean = false
    ): Triple<Boolean, String, String> {

        val params = mutableListOf<String>()

        // Only request types 1 and 2 add a tag. For example, type 1 with appendDeposit false and
        // isShortlisted true gives "previous_search|nodeposit|shortlisted", while type 0 with the
        // defaults gives an empty value.
        val searchTypeParam = when (requestType) {
            1 -> "previous_search"
            2 -> "recently_viewed"
            else -> null
        }

        searchTypeParam?.let { params += it }

        appendDeposit?.let { params += if (it) "deposit" else "nodeposit" }

        if (isShortlisted) params += "shortlisted"

        return Triple(
            replace,
            "utm_content",
            params.joinToString("|")
        )
    }

    /**
     * The first element is always true, and the value holds only the deposit tag.
     */
    fun buildDepositUtmParams(appendDeposit: Boolean): Triple<Boolean, String, String> =
        Triple(
            true,
            "utm_content",
            if (appendDeposit) "deposit" else "nodeposit"
        )
}
