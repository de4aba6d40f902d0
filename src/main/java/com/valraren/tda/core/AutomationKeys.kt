package com.valraren.tda.core

/**
 * Marks the screens and view holders that set automation keys (test ids) on their views.
 */
interface AutomationKeys
