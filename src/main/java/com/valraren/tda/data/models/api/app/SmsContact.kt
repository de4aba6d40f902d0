/*
 * Wraps one phone number, which Jackson maps to the JSON key "phone" through its getter.
 */
package com.valraren.tda.data.models.api.app

import com.fasterxml.jackson.annotation.JsonProperty

data class SmsContact(@get:JsonProperty("phone") var phoneNumber: String? = "")
