/*
 * Empty abstract base type with no members of its own.
 */
package com.valraren.tda.compkit.ui.map

abstract class MapState
