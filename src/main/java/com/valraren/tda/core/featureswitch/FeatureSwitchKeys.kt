/*
 * Declares an empty object; it holds no keys or other members.
 */
package com.valraren.tda.core.featureswitch

object FeatureSwitchKeys
