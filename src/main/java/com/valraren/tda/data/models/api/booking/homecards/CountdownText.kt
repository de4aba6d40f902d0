/*
 * Holds a countdown's type and its lines of text. Jackson fills it from JSON, and it travels
 * between Android components as a Parcelable, so the parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.valraren.tda.data.models.api.booking.homecards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.valraren.tda.data.deserializers.LocaleStringListDeserializer
import kotlin.annotation.MustBeDocumented

data class CountdownText(
    @JsonProperty("type") val type: String?,
    @JsonProperty("text")
    @JsonDeserialize(using = LocaleStringListDeserializer::class)
    val text: List<String>?
) : Parcelable {

    /**
     * These are the expected type values, but type is a plain String, so other values are not
     * rejected.
     */
    object CountDownType {
        const val PRE = "PRE"
        const val DURING = "DURING"
        const val TODAY = "TODAY"

        @Retention(AnnotationRetention.SOURCE)
        @MustBeDocumented
        annotation class Type
    }

    /**
     * Reads the fields in the order writeToParcel writes them, type first and then the list.
     * Changing the order on one side only would misread the parcel. A list written as null comes
     * back as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type)
        writeStringList(text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CountdownText> {
        override fun createFromParcel(source: Parcel): CountdownText = CountdownText(source)
        override fun newArray(size: Int): Array<CountdownText?> = arrayOfNulls(size)
    }
}
