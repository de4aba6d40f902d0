/*
 * Carries the requester's name, email and booking ID, with optional lists of problems and attached
 * files.
 */
package com.valraren.network.models.request.complaints

import com.fasterxml.jackson.annotation.JsonProperty

data class ComplaintsSubmitRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    @field:JsonProperty("bookingID")
    val bookingId: String,
    val problems: List<ComplaintProblems>? = null,
    val files: List<ComplainsAttachment>? = null
)
