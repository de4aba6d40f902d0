/*
 * Holds a title and a value for a minimum deposit as two display strings. equals and hashCode both
 * use the two strings, so they agree, and the model is not Parcelable.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

class MinimumDepositUIModel(
    val minimumDepositTitle: String,
    val minimumDepositValue: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinimumDepositUIModel) return false

        if (minimumDepositTitle != other.minimumDepositTitle) return false
        if (minimumDepositValue != other.minimumDepositValue) return false

        return true
    }

    /**
     * Combines the title and then the value with a multiplier of 31, so swapping the two strings
     * usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = minimumDepositTitle.hashCode()
        result = 31 * result + minimumDepositValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "MinimumDepositUIModel(" +
            "minimumDepositTitle=$minimumDepositTitle, " +
            "minimumDepositValue=$minimumDepositValue)"
    }

}
