/*
 * Callbacks for the outcome of a load: onSuccess when the image is ready, and onCancel when
 * loading fails.
 */
package com.valraren.tda.core.images.listeners

interface ImageListener {
    fun onSuccess()
    fun onCancel()
}
