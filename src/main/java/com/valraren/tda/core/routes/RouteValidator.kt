/*
 * Contract for deciding whether a URL string can be opened as a route.
 */
package com.valraren.tda.core.routes

interface RouteValidator {
    fun isValidRoute(url: String) : Boolean
}
