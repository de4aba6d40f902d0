/*
 * Declares a single action for types able to start navigation themselves.
 */
package com.valraren.tda.components.navigation.navigation

interface CanNavigate {
    fun navigate()
}
