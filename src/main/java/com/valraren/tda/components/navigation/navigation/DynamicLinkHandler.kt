/*
 * Turns Firebase dynamic links into internal deep links. onSuccess passes the link to handleLink,
 * which tests its path against regexes built once from the app scheme value, rewrites versioned
 * paths and reports through two optional callbacks.
 */
package com.valraren.tda.components.navigation.navigation

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.valraren.tda.core.utils.UtilsModule

class DynamicLinkHandler(
    @JvmField val onLinkRecognized: ((Uri) -> Boolean)? = null,
    @JvmField val onLinkUnrecognized: ((Uri) -> Unit)? = null
) : OnSuccessListener<PendingDynamicLinkData?> {

    /**
     * A null result, or one without a link, triggers no callback.
     */
    override fun onSuccess(result: PendingDynamicLinkData?) = result?.link?.let(::handleLink) ?: Unit

    fun handleLink(deepLink: Uri) {
        val path = deepLink.path ?: ""
        // matches needs the whole path to fit, so the versioned prefix must start it.
        if (versionPathWildcardPattern.matches(path)) {
            // Turns a versioned web path "/vN/<prefix>..." into an internal "<prefix>:/..." deep link
            val newPath = versionPathPattern.replace(path, internalDeepLinkPrefix)
            // The original link is reported only if a recognizer exists and returns false; with no
            // recognizer the link is dropped.
            if (onLinkRecognized?.invoke(Uri.parse(newPath)) == false) {
                onLinkUnrecognized?.invoke(deepLink)
            }
        } else {
            onLinkUnrecognized?.invoke(deepLink)
        }
    }

    companion object {
        @JvmField
        val pathPrefix = UtilsModule.createMarketResolver().getAppSchemeValue().orEmpty()
        @JvmField
        val versionPathPattern = Regex(
            pattern = "/v\\d+/$pathPrefix"
        )
        @JvmField
        val versionPathWildcardPattern = Regex(
            pattern = "/v\\d+/$pathPrefix.*"
        )
        @JvmField
        val internalDeepLinkPrefix = "$pathPrefix:/"
    }
}
