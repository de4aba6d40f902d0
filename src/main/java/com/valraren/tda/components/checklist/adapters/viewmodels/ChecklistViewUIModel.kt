/*
 * Parcelable, comparable model for a checklist summary row, always typed TYPE_CHECKLIST_VIEW. It
 * carries the title, a description resource key and item counts that ChecklistViewHolder puts into
 * the description. Fields go to a Parcel after the base state and are read back in the same order.
 * equals and hashCode cover the base state and every field, so the counts take part too.
 */
package com.valraren.tda.components.checklist.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

class ChecklistViewUIModel : BaseChecklistUIModel {

    var checklistId: Long
    var title: String
    /**
     * String resource id that ChecklistViewHolder passes to getStringWithArgs together with both
     * counts.
     */
    var descriptionKey: Int
    var isDefault: Boolean
    var totalItems: Int
    var completedItems: Int

    /**
     * Left out, descriptionKey and both counts are 0 and isDefault is false.
     */
    constructor(
        checklistId: Long,
        title: String,
        descriptionKey: Int = ZERO,
        isDefault: Boolean = false,
        totalItems: Int = ZERO,
        completedItems: Int = ZERO
    ) : super(BaseChecklistUIModel.Types.TYPE_CHECKLIST_VIEW) {
        this.checklistId = checklistId
        this.title = title
        this.descriptionKey = descriptionKey
        this.isDefault = isDefault
        this.totalItems = totalItems
        this.completedItems = completedItems
    }

    /**
     * Only models of the exact same class with equal base state and all six fields equal count as
     * equal; a change in the counts alone makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false
        other as ChecklistViewUIModel

        if (checklistId != other.checklistId) return false
        if (title != other.title) return false
        if (descriptionKey != other.descriptionKey) return false
        if (isDefault != other.isDefault) return false
        if (totalItems != other.totalItems) return false
        if (completedItems != other.completedItems) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, or the Int itself for
     * descriptionKey and the counts; for example, base hash 1 and checklistId 2 give 31*1 + 2 = 33
     * before the title is added.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + checklistId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + descriptionKey
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + totalItems
        result = 31 * result + completedItems
        return result
    }

    companion object {
        private const val ZERO = 0
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistViewUIModel> =
            object : Parcelable.Creator<ChecklistViewUIModel> {
                override fun createFromParcel(source: Parcel): ChecklistViewUIModel =
                    ChecklistViewUIModel(source)

                override fun newArray(size: Int): Array<ChecklistViewUIModel?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Order must match writeToParcel field for field; a null title becomes empty.
     */
    constructor(source: Parcel) : super(source) {
        checklistId = source.readLong()
        title = source.readString().orEmpty()
        descriptionKey = source.readInt()
        isDefault = source.readBoolean()
        totalItems = source.readInt()
        completedItems = source.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The base state is written first, to match super(source) in the Parcel constructor.
            super.writeToParcel(this, flags)
            writeLong(checklistId)
            writeString(title)
            writeInt(descriptionKey)
            writeBoolean(isDefault)
            writeInt(totalItems)
            writeInt(completedItems)
        }
    }

    /**
     * 0 declares no file descriptors in the written Parcel.
     */
    override fun describeContents(): Int = ZERO
}
