/*
 * Holds an unsupported booking's code, with an optional message and call to action.
 */
package com.valraren.tda.data.models.customeraccount

import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class Unsupported(val code: Int, val message: String? = null, val cta: CallToAction? = null)
