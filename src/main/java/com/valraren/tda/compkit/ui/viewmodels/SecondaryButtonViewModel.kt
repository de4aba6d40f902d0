/*
 * Holds a secondary button's title text or string resource id, an optional target and an enabled
 * flag, and moves them through a parcel. Instances come from the public constructor or from
 * CREATOR, which calls the private Parcel constructor. That constructor reads the base data and
 * then the four fields in the order writeToParcel writes them, so the two must change together.
 * equals and hashCode combine the base result with all four fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat

class SecondaryButtonViewModel : BaseViewModel {

    val title: String
    val titleId: Int
    val target: String?
    var isEnabled: Boolean

    /**
     * Defaults give an empty title, a titleId of -1 when no string resource is given, no target,
     * and enabled.
     */
    constructor(
        title: String = "",
        @StringRes titleId: Int = -1,
        target: String? = null,
        isEnabled: Boolean = true
    ) : super(20011) {
        this.title = title
        this.titleId = titleId
        this.target = target
        this.isEnabled = isEnabled
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SecondaryButtonViewModel> {
            override fun createFromParcel(source: Parcel): SecondaryButtonViewModel {
                return SecondaryButtonViewModel(source)
            }

            override fun newArray(size: Int): Array<SecondaryButtonViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(source: Parcel) : super(source) {
        title = source.readString().orEmpty()
        titleId = source.readInt()
        // Unlike title, which falls back to empty, target stays nullable: a null written is read
        // back as null.
        target = source.readString()
        isEnabled = source.readBooleanCompat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(titleId)
        parcel.writeString(target)
        parcel.writeBooleanCompat(isEnabled)
    }

    /**
     * isEnabled is a var and takes part here and in hashCode, so toggling it changes the equality
     * and the hash of an existing instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryButtonViewModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (target != other.target) return false

        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecondaryButtonViewModel(title='$title', titleId=$titleId, target=$target, isEnabled=$isEnabled)"
    }
}
