/*
 * Describes a main call-to-action button and makes it parcelable: a title given as text or as a
 * string resource id, an enabled flag, a target, and optional action, headers, body, layout style
 * and margins. The full constructor sets every field, and the two-argument constructor fills in
 * title and margins only. writeToParcel and the Parcel constructor must walk the fields in the
 * same order. equals, hashCode and toString cover title, titleId, isEnabled, target, headers,
 * body, layoutStyle and action on top of the base data.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.compkit.extensions.intOrZero

open class PrimaryButtonViewModel : BaseViewModel {

    val title: String
    val titleId: Int
    /**
     * isEnabled is the only var here and it feeds equals and hashCode, so changing it changes the
     * hash of an instance already held in a hash-based collection.
     */
    var isEnabled: Boolean
    val target: String
    val action: String?
    val headers: Map<String, String>?
    val body: String?
    val layoutStyle: String?
    val margins: Margins?

    companion object {
        const val MAIN_CTA = "main_cta"

        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryButtonViewModel> =
            object : Parcelable.Creator<PrimaryButtonViewModel> {
                override fun createFromParcel(source: Parcel): PrimaryButtonViewModel =
                    PrimaryButtonViewModel(source)

                override fun newArray(size: Int): Array<PrimaryButtonViewModel?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Defaults are an empty title, a titleId of -1 when no string resource is given, enabled, an
     * empty target, an empty layoutStyle, and null for action, headers, body and margins.
     */
    constructor(
        title: String = "",
        @StringRes titleId: Int = -1,
        isEnabled: Boolean = true,
        target: String = "",
        action: String? = null,
        headers: Map<String, String>? = null,
        body: String? = null,
        layoutStyle: String? = "",
        margins: Margins? = null
    ) : super(10010) {
        this.title = title
        this.titleId = titleId
        this.isEnabled = isEnabled
        this.target = target
        this.headers = headers
        this.layoutStyle = layoutStyle
        this.body = body
        this.action = action
        this.margins = margins
    }

    /**
     * Delegates to the full constructor with isEnabled true, and every other field takes its
     * default there, so titleId is -1 and target is empty.
     */
    constructor(
        title: String = "",
        margins: Margins? = null
    ) : this(
        title = title, isEnabled = true, margins = margins
    )

    /**
     * Reads in the order writeToParcel writes, not the order the fields are declared: base data,
     * title, titleId, isEnabled, target, headers, body, layoutStyle, action, margins.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        titleId = parcel.readInt()
        isEnabled = parcel.readBooleanCompat()
        target = parcel.readString().orEmpty()
        // Headers are written as a count followed by key/value pairs
        val size = parcel.readInt()
        // Any count of 0 or less yields null rather than an empty map. For example, {"k" to "v"}
        // is written as 1, "k", "v" and read back into a one-entry HashMap.
        headers = if (size > 0) {
            HashMap<String, String>(size).apply {
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    // Both strings are always read, which keeps the parcel aligned, but a pair
                    // with a null key or value is dropped, so the map can end up smaller than
                    // size.
                    if (key != null && value != null) put(key, value)
                }
            }
        } else {
            null
        }
        body = parcel.readString()
        layoutStyle = parcel.readString()
        action = parcel.readString()
        // A null margins written by writeParcelable comes back as null.
        margins = parcel.readParcelable(Margins::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(titleId)
        parcel.writeBooleanCompat(isEnabled)
        parcel.writeString(target)
        parcel.writeInt(headers?.size.intOrZero())
        // With null headers only the count is written and no pairs follow it.
        headers?.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(body)
        parcel.writeString(layoutStyle)
        parcel.writeString(action)
        parcel.writeParcelable(margins, flags)
    }

    override fun toString(): String {
        return "PrimaryButtonViewModel(title='$title', titleId=$titleId, isEnabled=$isEnabled, " +
                "target='$target', headers=$headers, body=$body, layoutStyle=$layoutStyle, action=$action)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryButtonViewModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (isEnabled != other.isEnabled) return false
        if (target != other.target) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (layoutStyle != other.layoutStyle) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (layoutStyle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }
}
