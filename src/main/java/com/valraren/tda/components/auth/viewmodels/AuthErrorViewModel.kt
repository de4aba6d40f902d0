/*
 * Describes a message banner for the auth screen, built either from string resource ids or from
 * ready-made strings, with an optional call-to-action link. Each constructor fills the fields it
 * does not take with -1 or an empty string, so no field is ever null. hasContent and hasCta let
 * the view decide what to show. The parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import kotlin.jvm.JvmField

class AuthErrorViewModel : AuthBaseViewModel {
    val titleId: Int
    val subTitleId: Int
    val title: String
    val message: String
    val ctaTitle: String
    val ctaUrl: String
    val type: String

    /**
     * The resource-id form always marks the message as ERROR.
     */
    constructor(titleId: Int, subTitleId: Int) : super(
        1,
        1241233123
    ) {
        this.titleId = titleId
        this.subTitleId = subTitleId
        this.type = ERROR
        this.title = ""
        this.message = ""
        this.ctaTitle = ""
        this.ctaUrl = ""
    }

    /**
     * Full form with a link; the resource ids stay -1, so hasContent depends on title and message
     * being non-empty.
     */
    constructor(title: String, message: String, ctaTitle: String, ctaUrl: String, type: String) : super(
        1,
        1241233123
    ) {
        this.title = title
        this.message = message
        this.ctaTitle = ctaTitle
        this.ctaUrl = ctaUrl
        this.type = type
        this.titleId = -1
        this.subTitleId = -1
    }

    /**
     * The type parameter here is the view model type given to the base class, not the string type
     * field, which stays empty.
     */
    constructor(message: String, type: Int = 1) : super(
        type, 1241233123
    ) {
        this.message = message
        this.title = ""
        this.titleId = -1
        this.subTitleId = -1
        this.type = ""
        this.ctaTitle = ""
        this.ctaUrl = ""
    }

    constructor(titleId: Int, message: String, type: String) : super(
        1,
        1241233123
    ) {
        this.titleId = titleId
        this.type = type
        this.title = ""
        this.message = message
        this.subTitleId = -1
        this.ctaTitle = ""
        this.ctaUrl = ""
    }

    /**
     * Every field is empty or -1, so hasContent and hasCta both return false.
     */
    constructor() : super(
        1,
        1241233123
    ) {
        this.message = ""
        this.title = ""
        this.titleId = -1
        this.subTitleId = -1
        this.type = ""
        this.ctaTitle = ""
        this.ctaUrl = ""
    }

    /**
     * Both the label and the address are needed, so a CTA with only one of them is not shown.
     */
    fun hasCta(): Boolean = !TextUtils.isEmpty(ctaTitle) && !TextUtils.isEmpty(ctaUrl)

    /**
     * Any one pair is enough: both ids set, title and message both non-empty, or an id with a
     * non-empty message, as the titleId and message constructor gives.
     */
    fun hasContent(): Boolean = titleId != -1 && subTitleId != -1
            || !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)
            || titleId != -1 && !TextUtils.isEmpty(message)

    private constructor(parcel: Parcel) : super(parcel) {
        titleId = parcel.readInt()
        subTitleId = parcel.readInt()
        // A null string read back becomes empty, keeping the non-null fields non-null.
        type = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        ctaTitle = parcel.readString() ?: ""
        ctaUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(titleId)
        dest.writeInt(subTitleId)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(ctaTitle)
        dest.writeString(ctaUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthErrorViewModel> {
            override fun createFromParcel(source: Parcel): AuthErrorViewModel {
                return AuthErrorViewModel(source)
            }

            override fun newArray(size: Int): Array<AuthErrorViewModel?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Values for the type field; ERROR is set by the resource-id constructor, and the others
         * are passed in by callers.
         */
        const val ERROR = "error"
        const val INFO = "info"
        const val SUCCESS = "success"
    }
}
