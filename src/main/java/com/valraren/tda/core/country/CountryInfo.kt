/*
 * Pairs a country code and display text with a drawable resource.
 */
package com.valraren.tda.core.country

import androidx.annotation.DrawableRes

data class CountryInfo(
  val code: String,
  val text: String,
  @DrawableRes val icon: Int
)
