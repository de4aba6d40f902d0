/*
 * Holds a rich CTA action that Jackson fills from JSON fields of the same names, and that can be
 * passed through an Android Parcel. writeToParcel writes the eight fields in declaration order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * must therefore change together.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.LinkedHashMap

data class Action(
    @JsonProperty("type") var type: String? = null,
    @JsonProperty("target") var target: String? = null,
    @JsonProperty("method") var method: String? = null,
    @JsonProperty("headers") var headers: Map<String, String>? = null,
    @JsonProperty("body") var body: String? = null,
    @JsonProperty("params") var params: Params? = null,
    @JsonProperty("image") var image: String? = null,
    @JsonProperty("setCookie") var setCookie: Boolean? = null
) : Parcelable {
    /**
     * After unparceling, headers is always a non-null map, which is empty when nothing was
     * written, and setCookie is never null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        LinkedHashMap<String, String>().also { source.readMap(it, String::class.java.classLoader) }.toMap(),
        source.readString(),
        source.readParcelable<Params>(Params::class.java.classLoader),
        source.readString(),
        source.readBoolean()
    )

    fun isCookie(): Boolean {
        // Null and false both give false.
        return setCookie == true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(target)
        parcel.writeString(method)
        parcel.writeMap(headers?.toMutableMap())
        parcel.writeString(body)
        parcel.writeParcelable(params, 0)
        parcel.writeString(image)
        // A null setCookie is stored as false, so after a round trip it comes back false rather
        // than null.
        parcel.writeBoolean(setCookie ?: false)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(source: Parcel): Action = Action(source)

        override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
    }
}
