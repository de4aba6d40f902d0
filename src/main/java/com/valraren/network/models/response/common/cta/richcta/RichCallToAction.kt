/*
 * Pairs a Layout with an Action and answers CallToActionInterface by reading through to nested
 * values: the title, subtitle and icon come from the layout, and the headers and target come from
 * the action. Each getter returns null when the part it reads from is null. @JsonIgnore keeps
 * these computed getters out of Jackson's property handling. Parcelling writes the layout and then
 * the action, and they are read back in the same order.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.CallToActionInterface

data class RichCallToAction(

    @JsonProperty("layout")
    var layout: Layout?,

    @JsonProperty("action")
    var action: Action?
) : CallToActionInterface, Parcelable {
    /**
     * Creates an instance with both parts null, which are then set through the var properties.
     */
    constructor() : this(null, null)

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Layout::class.java.classLoader),
        parcel.readParcelable(Action::class.java.classLoader)
    )

    /**
     * Returns null when there is no action.
     */
    @JsonIgnore
    override fun getIabHeaders(): Map<String, String>? {
        return action?.headers
    }

    /**
     * The image is the layout's icon string, not the LayoutImage.
     */
    @JsonIgnore
    override fun getImage(): String? {
        return layout?.icon
    }

    // Without an action or layout params the navigational style is used.
    @JsonIgnore
    override fun getLayoutStyle(): String? {
        // When both are present, iabStyle is returned unchanged, even if it is null. For example,
        // an action together with params whose iabStyle is null gives null, not the navigational
        // style.
        return if (action != null && layout?.params != null) {
            layout?.params?.iabStyle
        } else
            Params.NORMAL_STYLE
    }

    @JsonIgnore
    override fun getSubtitle(): String? {
        return layout?.subtitle
    }

    @JsonIgnore
    override fun getTarget(): String? {
        return action?.target
    }

    @JsonIgnore
    override fun getTitle(): String? {
        return layout?.title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(layout, flags)
        writeParcelable(action, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RichCallToAction> {
        override fun createFromParcel(parcel: Parcel): RichCallToAction = RichCallToAction(parcel)
        override fun newArray(size: Int): Array<RichCallToAction?> = arrayOfNulls(size)
    }
}
