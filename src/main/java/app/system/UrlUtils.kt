package app.system

import android.net.Uri

object UrlUtils {

    @JvmStatic
    fun encodeUrl(url: String): String {
        // The second argument lists characters left unescaped, so separators and existing %
        // escapes survive.
        return Uri.encode(url, "@#&=+,:?/'%")
    }
}

fun String.encodeUrl(): String = UrlUtils.encodeUrl(this)
