/*
 * Reads a dimension resource from whatever context the provider returns at the moment of each
 * call.
 */
package com.valraren.tda.core.resources

import androidx.annotation.DimenRes
import app.core.system.providers.ContextProvider

class ResourceProvider(private val contextProvider: ContextProvider) {
    fun getDimension(@DimenRes dimenId: Int) =
        contextProvider.getLatestContext().resources.getDimension(dimenId)
}
