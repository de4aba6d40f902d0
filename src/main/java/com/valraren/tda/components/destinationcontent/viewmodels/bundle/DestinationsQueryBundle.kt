/*
 * Query inputs for destination screens; only destinationId is required.
 */
package com.valraren.tda.components.destinationcontent.viewmodels.bundle

data class DestinationsQueryBundle(
    val destinationId: String,
    val category: String? = null,
    val categoryDetails: String? = null
)
