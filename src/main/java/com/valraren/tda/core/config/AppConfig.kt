/*
 * Holds app, device and login details, a debug flag and analytics ids; the client and advertising
 * ids stay mutable.
 */
package com.valraren.tda.core.config

data class AppConfig(
  val appVersion: String? = null,
  val systemVersion: String? = null,
  val deviceManufacturer: String? = null,
  val deviceModel: String? = null,
  val loginType: String? = null,
  val isDebug: Boolean = false,
  val analyticsTrackerId: String = "",
  var analyticsClientId: String = "",
  var googleAdvertisingId: String = ""
)
