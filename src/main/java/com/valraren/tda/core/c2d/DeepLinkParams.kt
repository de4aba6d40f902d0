/*
 * Declares an empty object with no members.
 */
package com.valraren.tda.core.c2d

object DeepLinkParams
