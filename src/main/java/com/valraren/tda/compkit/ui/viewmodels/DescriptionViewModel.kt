/*
 * Models a text block with an optional styled title and paragraph, plus flags for link handling
 * and collapsed state, defaulting to view type 10001. Values are built through the public
 * constructor or restored from a Parcel through CREATOR, the only caller of the private Parcel
 * constructor. Equality, hashing and parcelling all cover the same four fields on top of
 * BaseViewModel's state.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean as readParcelBoolean
import app.parcel.writeBoolean as writeParcelBoolean
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import kotlin.jvm.JvmField

class DescriptionViewModel : BaseViewModel {
    /**
     * Optional
     */
    val paragraph: ParcelableSpannableString?
    val title: ParcelableSpannableString?

    /**
     * Attribute which will define if the text should be in an expanded or collapsed state.
     */
    var collapsed: Boolean

    /**
     * Attribute which will define if the url will be made clickable and styled as link.
     */
    val enableLinks: Boolean

    /**
     * Every argument has a default, so DescriptionViewModel() yields type 10001, no title or
     * paragraph, links enabled and collapsed true.
     */
    constructor(
        type: Int = 10001,
        title: ParcelableSpannableString? = null,
        paragraph: ParcelableSpannableString? = null,
        enableLinks: Boolean = true,
        isCollapsed: Boolean = true
    ) : super(type) {
        this.title = title
        this.paragraph = paragraph
        this.enableLinks = enableLinks
        this.collapsed = isCollapsed
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // paragraph is read before title because writeToParcel writes it first; changing the order
        // on only one side would load each text into the other field.
        paragraph = parcel.readParcelable(
            ParcelableSpannableString::class.java.classLoader
        )
        title = parcel.readParcelable(
            ParcelableSpannableString::class.java.classLoader
        )
        // Booleans go through the aliased app.parcel helpers, which must stay paired with the
        // matching write helpers in writeToParcel.
        enableLinks = parcel.readParcelBoolean()
        collapsed = parcel.readParcelBoolean()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionViewModel) return false
        if (!super.equals(other)) return false

        if (paragraph != other.paragraph) return false
        if (title != other.title) return false
        if (enableLinks != other.enableLinks) return false
        // collapsed is a var, so toggling it changes both the result of equals and the hash code
        // of an existing instance.
        return collapsed == other.collapsed
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (paragraph?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + enableLinks.hashCode()
        result = 31 * result + collapsed.hashCode()
        return result
    }

    override fun toString(): String {
        return "DescriptionViewModel(paragraph=$paragraph, title=$title, isEnableLinks=$enableLinks, isCollapsed=$collapsed)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(paragraph, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelBoolean(enableLinks)
        parcel.writeParcelBoolean(collapsed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescriptionViewModel> = object : Parcelable.Creator<DescriptionViewModel> {
            override fun createFromParcel(source: Parcel): DescriptionViewModel = DescriptionViewModel(source)
            override fun newArray(size: Int): Array<DescriptionViewModel?> = arrayOfNulls(size)
        }
    }
}
