package com.valraren.tda.core.errors

/**
 * Interface for network error.
 *
 */
interface BaseNetworkError {
    val status: Int

    /**
     * Title may be null, so callers must handle a missing title.
     */
    val title: String?
}
