/*
 * Models a tertiary action button with a title or title resource, a target string, a slide button
 * type code, an optional cookie flag, an action, a header map and a tablet landscape span. Three
 * constructors cover a title-only button, a full link button and a span-aware button, and each one
 * defaults the model type to 1003. typeToButtonType turns link names such as "phone" into slide
 * button type codes. The Parcel write and read paths keep one field order, with headers stored as
 * a count followed by key/value pairs.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

open class TertiaryButtonViewModel : BaseViewModel {
    var title: String = ""
        private set
    val titleId: Int
    val target: String
    var slideButtonType: Int = 4
    var setCookie: Boolean? = false
    var action: String? = null
    var headers: Map<String, String>? = null
    var tabletSpan: Float = 0.5f

    /**
     * Delegates to the full constructor with every other field at its default, including
     * slideButtonType 4; tabletSpan stays 0.5.
     */
    constructor(title: String = "") : this(
        type = 1003,
        title = title,
        titleId = -1,
        target = "",
        action = null,
        headers = null,
        slideButtonType = 4,
        setCookie = false
    )

    /**
     * A null type falls back to 1003 and a null target to an empty string; tabletSpan is not a
     * parameter and keeps its 0.5 initializer.
     */
    constructor(
        type: Int? = 1003,
        title: String = "",
        titleId: Int = -1,
        target: String? = "",
        action: String? = null,
        headers: Map<String, String>? = null,
        slideButtonType: Int,
        setCookie: Boolean? = false
    ) : super(modelType = type ?: 1003) {
        this.title = title
        this.titleId = titleId
        this.target = target ?: ""
        this.slideButtonType = slideButtonType
        this.setCookie = setCookie
        this.headers = headers
        this.action = action
    }

    /**
     * Leaves titleId at -1 and leaves slideButtonType, setCookie, action and headers at their
     * initializers: 4, false, null and null.
     */
    constructor(type: Int = 1003, title: String, target: String, tabletSpan: Float = 0.5f) :
            super(type) {
        this.title = title
        this.titleId = -1
        this.target = target
        this.tabletSpan = tabletSpan
    }

    /**
     * Feeds the base span property from tabletSpan, so the value passed to the span-aware
     * constructor is what the base sees.
     */
    override val tabletLandscapeSpan: Float
        get() = tabletSpan

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a plain
        // TertiaryButtonViewModel; tabletSpan is left out here and in hashCode, which keeps the
        // two consistent.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TertiaryButtonViewModel

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (target != other.target) return false
        if (slideButtonType != other.slideButtonType) return false
        if (setCookie != other.setCookie) return false
        if (action != other.action) return false
        if (headers != other.headers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + target.hashCode()
        result = 31 * result + slideButtonType
        result = 31 * result + (setCookie?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }

    class Types {
        companion object
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the parcel constructor: base fields, title, target,
        // slideButtonType, titleId, setCookie, headers, action, tabletSpan.
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(target)
        parcel.writeInt(slideButtonType)
        parcel.writeInt(titleId)
        // Both null and false write 0, so setCookie reads back as false and never as null.
        parcel.writeByte((if (setCookie == true) 1 else 0).toByte())
        val headersVar = headers
        // Null headers write a count of 0, and the reader always builds a map, so they come back
        // as an empty map.
        parcel.writeInt(headersVar?.size ?: 0)
        headersVar?.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(action)
        parcel.writeFloat(tabletSpan)
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        target = parcel.readString().orEmpty()
        slideButtonType = parcel.readInt()
        titleId = parcel.readInt()
        setCookie = parcel.readByte() != 0.toByte()
        val headersSize = parcel.readInt()
        // The map is sized to the count written earlier, then filled with that many key/value
        // pairs; a null key or value read from the parcel becomes an empty string.
        headers = HashMap<String, String>(headersSize).apply {
            for (i in 0 until headersSize) {
                val key = parcel.readString().orEmpty()
                val value = parcel.readString().orEmpty()
                put(key, value)
            }
        }
        // action then tabletSpan come last, matching writeToParcel.
        action = parcel.readString()
        tabletSpan = parcel.readFloat()
    }

    companion object {
        const val PHONE = "phone"
        const val EMAIL = "email"
        const val WEB_LINK = "external_link"
        const val INTERNAL = "internal"
        const val BROWSER = "browser"
        const val SEND_INFO = "send_info"

        @JvmField
        val CREATOR: Parcelable.Creator<TertiaryButtonViewModel> =
            object : Parcelable.Creator<TertiaryButtonViewModel> {
                override fun createFromParcel(source: Parcel): TertiaryButtonViewModel {
                    return TertiaryButtonViewModel(source)
                }

                override fun newArray(size: Int): Array<TertiaryButtonViewModel?> {
                    return arrayOfNulls(size)
                }
            }

        // Maps a link type name to its slide button type, 4 when unknown
        fun typeToButtonType(type: String?): Int {
            // The comparison ignores case and stops at the first match, so "Phone" gives 2 and
            // "EXTERNAL_LINK" gives 0; a null type matches none of the constants and yields 4.
            return when {
                type.equals(PHONE, true) -> 2
                type.equals(EMAIL, true) -> 1
                type.equals(WEB_LINK, true) -> 0
                type.equals(SEND_INFO, true) -> 3
                type.equals(BROWSER, true) -> 8
                type.equals(INTERNAL, true) -> 10
                else -> 4
            }
        }
    }
}
