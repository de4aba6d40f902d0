/*
 * Factory that passes caller arguments to the Iab constructor, leaving scheme, host, analytics
 * ids, settings and market resolver to Iab's own defaults.
 */
package com.valraren.tda.core.routes.iab

class IabBuilder {

    /**
     * action defaults to null here, not GET, so passing only a body makes buildUri choose POST.
     */
    @JvmOverloads
    fun buildIab(
        url: String = "",
        title: String= "",
        action : String? = null,
        attachAuthCookie : Boolean = false,
        headers : Map<String,String>? = null,
        body :String?= null,
        style :String? = null,
    ) = Iab(
        url = url,
        title = title,
        action = action,
        attachAuthCookie = attachAuthCookie,
        headers = headers,
        body = body,
        style = style
    )

    /**
     * The given action is stored as is, so null stays null instead of GET.
     */
    fun buildSimpleIab(
        url: String,
        title: String,
        action: String?,
    ) = Iab(
        url = url,
        title = title,
        action = action,
    )
}
