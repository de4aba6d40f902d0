@file:JvmName("FirebasePerformanceInterceptorKt")

package com.valraren.tda.data.network.interceptor

import java.net.URI
import java.net.URL

/**
 * Sanitizes a full URL by removing query parameters and fragments,
 * keeping only the scheme, host, and path.
 *
 * Example:
 * "https://api.example.com/v1/users/123/orders?id=999#fragment"
 * → "https://api.example.com/v1/users/123/orders"
 */
internal fun URL.sanitizeUrl(): URL {
    return buildPathOnlyUrl()
}

/**
 * Constructs a simplified [URL] containing only the protocol, host, and path.
 * Query parameters and fragments are discarded.
 */
private fun URL.buildPathOnlyUrl(): URL {
    val uri = URI(protocol, host, path, null)
    return uri.toURL()
}
