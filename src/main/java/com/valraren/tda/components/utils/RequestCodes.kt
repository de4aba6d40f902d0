/*
 * Holds a nested Permission object that declares no members.
 */
package com.valraren.tda.components.utils

object RequestCodes {

    object Permission
}
