/*
 * A BooleanCallback that discards the result it receives.
 */
package com.valraren.tda.i18n

import app.screenshots.BooleanCallback

internal object NoOpUpdateListener : BooleanCallback {
    override fun onResult(value: Boolean) {
        // Ignore
    }
}
