package com.valraren.tda.components.boardingpass.mappers

/**
 * Represents the display state of a boarding pass entry for a flight.
 *
 * Each state drives a different UI presentation:
 *
 * - Unsupported : Shown when MBP is not supported for the flight.
 * - Empty       : Shown when no boarding pass data is available or matched.
 * - Valid       : Shown when boarding passes are available for passengers.
 */
sealed class BoardingPassState {
    /**
     * Stateless objects compare by identity, so they work as map keys when flights are grouped.
     */
    object Unsupported : BoardingPassState()
    object Empty : BoardingPassState()
    object Valid : BoardingPassState()
}
