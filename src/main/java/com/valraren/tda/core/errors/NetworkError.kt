/*
 * Extends the base network error with optional text, call-to-action and store-link fields, a code,
 * and not-found and not-modified flags.
 */
package com.valraren.tda.core.errors

/**
 * Interface for network error.
 *
 */
interface NetworkError : BaseNetworkError {
    val appStoreLink: String?
    val code: Int
    val ctaLabel: String?
    val ctaTitle: String?
    val ctaUrl: String?
    val isNotFound: Boolean
    val isNotModified: Boolean
    val message: String?
    val subTitle: String?
}
