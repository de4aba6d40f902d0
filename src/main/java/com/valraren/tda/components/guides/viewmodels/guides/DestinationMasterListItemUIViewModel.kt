/*
 * Holds one master list entry of type 7 for the guides screen. It carries a string kind, title and
 * subtitle, an optional target, image URL, layout style and action label, and a header map. Unlike
 * the other items, it passes no dataId or groupId to the base. The parcel layout is the base
 * fields, then the five strings, then the header count with key and value pairs, then layout style
 * and action label, and the parcel constructor reads them in that same order. Equality and hashing
 * cover every field, with null values hashing to 0.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

class DestinationMasterListItemUIViewModel : GuidesBaseUIViewModel {
    val type: String
    val title: String
    val subtitle: String
    val target: String?
    private val imageUrl: String?
    val headers: Map<String, String>
    val layoutStyle: String?
    val actionLabel: String?

    constructor(
        type: String,
        title: String,
        subtitle: String,
        target: String?,
        imageUrl: String?,
        headers: Map<String, String>,
        layoutStyle: String?,
        actionLabel: String = ""
    ) : super(
        type = 7
    ) {
        // actionLabel defaults to an empty string when a caller omits it, but a null can still
        // come from a caller or from the parcel.
        this.type = type
        this.title = title
        this.subtitle = subtitle
        this.target = target
        this.imageUrl = imageUrl
        this.headers = headers
        this.layoutStyle = layoutStyle
        this.actionLabel = actionLabel
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Non-null strings fall back to empty when the parcel holds null, while the nullable ones
        // keep null.
        type = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        subtitle = parcel.readString() ?: ""
        target = parcel.readString()
        imageUrl = parcel.readString()
        headers = mutableMapOf<String, String>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                val key = parcel.readString()
                val value = parcel.readString()
                // A pair with a null key or value is dropped, so the rebuilt map can hold fewer
                // entries than the count read. Entries written from the non-null map always carry
                // both.
                if (key != null && value != null) {
                    put(key, value)
                }
            }
        }
        layoutStyle = parcel.readString()
        actionLabel = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationMasterListItemUIViewModel) return false
        if (!super.equals(other)) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (target != other.target) return false
        if (imageUrl != other.imageUrl) return false
        if (headers != other.headers) return false
        if (layoutStyle != other.layoutStyle) return false
        if (actionLabel != other.actionLabel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        result = 31 * result + (layoutStyle?.hashCode() ?: 0)
        result = 31 * result + (actionLabel?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(target)
        parcel.writeString(imageUrl)
        // Headers go out as a count followed by alternating key and value strings, which matches
        // the read loop in the parcel constructor.
        parcel.writeInt(headers.size)
        headers.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(layoutStyle)
        parcel.writeString(actionLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMasterListItemUIViewModel> =
            object : Parcelable.Creator<DestinationMasterListItemUIViewModel> {
                override fun createFromParcel(parcel: Parcel): DestinationMasterListItemUIViewModel {
                    return DestinationMasterListItemUIViewModel(parcel)
                }

                override fun newArray(size: Int): Array<DestinationMasterListItemUIViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
