/*
 * Pairs an attachment's key with its name for a complaint request.
 */
package com.valraren.network.models.request.complaints

data class ComplainsAttachment(
    val key: String,
    val name: String
)
