package com.valraren.tda.core.locale.time.rules

import java.util.Date

// Tells whether the time between timeThen and timeNow falls within this rule.
interface TimeElapsedRule {
    /**
     * Implementations hold no state. Ranges can overlap, so several rules may match one pair.
     */
    fun matches(timeThen: Date, timeNow: Date): Boolean
}
