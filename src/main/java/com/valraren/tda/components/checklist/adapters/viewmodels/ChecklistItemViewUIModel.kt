/*
 * Parcelable, comparable model for one checklist item row, always typed TYPE_CHECKLIST_ITEMS_VIEW.
 * Fields are written to a Parcel after the base state and read back in the same order. equals and
 * hashCode cover the base state and all five fields, so two rows with the same data count as
 * equal.
 */
package com.valraren.tda.components.checklist.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import java.util.Objects

class ChecklistItemViewUIModel : BaseChecklistUIModel {

    val checklistItemId: Long
    var title: String
    var description: String
    var isDefault: Boolean
    var isCompleted: Boolean

    /**
     * isDefault and isCompleted default to false, so a new item starts open and not default.
     */
    constructor(
        checklistItemId: Long,
        title: String,
        description: String,
        isDefault: Boolean = false,
        isCompleted: Boolean = false
    ) : super(BaseChecklistUIModel.Types.TYPE_CHECKLIST_ITEMS_VIEW) {
        this.checklistItemId = checklistItemId
        this.title = title
        this.description = description
        this.isDefault = isDefault
        this.isCompleted = isCompleted
    }

    /**
     * Needs the exact same class and equal base state before the fields are compared; the cast is
     * safe because javaClass already matched.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false
        other as ChecklistItemViewUIModel

        if (checklistItemId != other.checklistItemId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (isDefault != other.isDefault) return false
        if (isCompleted != other.isCompleted) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same values that equals compares, so models that are equal give the same
        // hash.
        return Objects.hash(super.hashCode(), checklistItemId, title, description, isDefault, isCompleted)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistItemViewUIModel> =
            object : Parcelable.Creator<ChecklistItemViewUIModel> {
                // Rebuilds the model through the Parcel constructor below.
                override fun createFromParcel(source: Parcel): ChecklistItemViewUIModel =
                    ChecklistItemViewUIModel(source)

                override fun newArray(size: Int): Array<ChecklistItemViewUIModel?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Reads in the exact order writeToParcel writes, after super reads the base state; a null
     * string becomes empty, so title and description are never null.
     */
    constructor(source: Parcel) : super(source) {
        checklistItemId = source.readLong()
        title = source.readString().orEmpty()
        description = source.readString().orEmpty()
        isDefault = source.readBoolean()
        isCompleted = source.readBoolean()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The base state goes first because super(source) in the Parcel constructor reads it
            // back before these fields.
            super.writeToParcel(this, flags)
            writeLong(checklistItemId)
            writeString(title)
            writeString(description)
            writeBoolean(isDefault)
            writeBoolean(isCompleted)
        }
    }
}
