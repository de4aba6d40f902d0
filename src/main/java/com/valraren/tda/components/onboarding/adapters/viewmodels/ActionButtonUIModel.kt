/*
 * Holds a button label and an ActionType and carries them through a Parcel. writeToParcel stores
 * the label and then the enum's ordinal, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Equality and hashing use both fields, so two buttons with
 * the same label and type compare equal.
 */
package com.valraren.tda.components.onboarding.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ActionButtonUIModel(private val actionBtnLabel: String, private val actionBtnType: ActionType) : BaseViewModel() {

    /**
     * Constructors
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", ActionType.values()[parcel.readInt()])

    /**
     * Getters
     */
    fun getLabel() = actionBtnLabel

    fun getType() = actionBtnType

    /**
     * Enum
     */
    enum class ActionType(val rawValue: String) {
        CONTINUE_ACTION("continueAction"),
        END_ACTION("endAction")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionBtnLabel)
        // The type is stored as an ordinal and restored with ActionType.values()[index], so
        // reordering the constants would map old parcels to the wrong type. rawValue is never
        // written.
        parcel.writeInt(actionBtnType.ordinal)
    }

    /**
     * Companion
     */
    companion object CREATOR : Parcelable.Creator<ActionButtonUIModel> {
        override fun createFromParcel(parcel: Parcel): ActionButtonUIModel {
            return ActionButtonUIModel(parcel)
        }

        override fun newArray(size: Int): Array<ActionButtonUIModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Overrides
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ActionButtonUIModel) return false

        if (actionBtnLabel != other.actionBtnLabel) return false
        if (actionBtnType != other.actionBtnType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionBtnLabel.hashCode()
        // Combines the label and type hashes with the factor 31, matching the two fields that
        // equals compares.
        result = 31 * result + actionBtnType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionButtonUIModel(actionBtnLabel=$actionBtnLabel, actionBtnType=$actionBtnType)"
    }
}
