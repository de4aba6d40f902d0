/*
 * Describes a pop-up by string resource ids for its title and message, plus the action run by its
 * positive button.
 */
package com.valraren.tda.components.complaints.data

import androidx.annotation.StringRes

class ComplaintsPopUpScreenState(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val positiveClickAction: () -> Unit
) {
    /**
     * Equality and hashCode use only title and message, so two states that differ only in their
     * action compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ComplaintsPopUpScreenState

        if (title != other.title) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title
        result = 31 * result + message
        return result
    }
}
