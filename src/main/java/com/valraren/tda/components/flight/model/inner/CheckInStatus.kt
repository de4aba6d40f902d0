/*
 * Groups an optional status text, icon and call to action.
 */
package com.valraren.tda.components.flight.model.inner

data class CheckInStatus(
    val text: String?,
    val icon: String?,
    val cta: Cta?,
)
