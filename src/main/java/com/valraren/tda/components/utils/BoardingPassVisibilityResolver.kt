/*
 * Declares BoardingPassVisibilityResolver as a class with no body.
 */
package com.valraren.tda.components.utils

class BoardingPassVisibilityResolver
