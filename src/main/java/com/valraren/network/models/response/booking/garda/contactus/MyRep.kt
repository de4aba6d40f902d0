/*
 * Jackson model for a representative's contact details, with attached references, call-to-action
 * buttons and emergency info.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

/**
 * Every field is nullable but has no default, so each must be passed when building one in code;
 * start and end dates stay unparsed strings.
 */
data class MyRep(
    @JsonProperty("fullName")
    val fullName: String?,
    @JsonProperty("phone")
    val phone: String?,
    @JsonProperty("email")
    val email: String?,
    @JsonProperty("language")
    val language: String?,
    @JsonProperty("startDate")
    val startDate: String?,
    @JsonProperty("endDate")
    val endDate: String?,
    @JsonProperty("reference")
    val reference: List<MyRepReference>?,
    @JsonProperty("ctas")
    val ctas: List<RichCallToAction>?,
    @JsonProperty("emergency")
    val emergency: Emergency?,

)
