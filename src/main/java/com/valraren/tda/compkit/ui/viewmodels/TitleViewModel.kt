package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import app.parcel.readBoolean
import app.parcel.writeBoolean
import kotlin.jvm.JvmField

/**
 * The [TitleViewModel] is a Default Common Model holding all the fields necessary for the UI
 * to populate the title view.
 * Client should prepare the model and pass all the necessary data.
 * View will setup according to the preset data.
 *
 * @param title
 * @param titleId, like R.string.sample_title, use this if you want to bind using resource id.
 * @param imageUrl
 * @param isTitleCenter a boolean value to center the title text.
 * @param fontStyleId
 * @param padding,allows padding to be provided to the root view of the adapter
 */
class TitleViewModel : BaseViewModel {

    var title: String? = ""
    var titleId: Int = -1
    var imageUrl: String? = ""
    var isTitleCenter: Boolean? = true

    @StyleRes
    var fontStyleId: Int = -1

    var padding: Padding? = null
    var enableLinks: Boolean = false

    constructor(
        title: String? = "",
        titleId: Int = -1,
        imageUrl: String? = "",
        isTitleCenter: Boolean? = true,
        @StyleRes fontStyleId: Int = -1,
        padding: Padding? = null,
        enableLinks: Boolean = false
    ) : super(10007) {
        this.title = title
        this.titleId = titleId
        this.imageUrl = imageUrl
        this.isTitleCenter = isTitleCenter
        this.fontStyleId = fontStyleId
        this.enableLinks = enableLinks
        this.padding = padding
    }

    /**
     * Only the title is set here. Every other field keeps its declared default, which matches the
     * defaults of the full constructor.
     */
    constructor(title: String? = "") : super(10007) {
        this.title = title
    }

    /**
     * Reads must follow writeToParcel exactly after the base fields: title, titleId, imageUrl,
     * isTitleCenter, fontStyleId, padding, enableLinks. Adding a field means changing both places
     * in step.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        titleId = parcel.readInt()
        imageUrl = parcel.readString()
        isTitleCenter = parcel.readBoolean()
        fontStyleId = parcel.readInt()
        // Padding's class loader is passed so the nested Parcelable can be created. A padding
        // written as null reads back as null.
        padding = parcel.readParcelable(Padding::class.java.classLoader)
        enableLinks = parcel.readBoolean()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(titleId)
        parcel.writeString(imageUrl)
        // A boolean slot cannot hold null, so a null isTitleCenter is written as false. It comes
        // back from the parcel as false, not null.
        parcel.writeBoolean(isTitleCenter ?: false)
        parcel.writeInt(fontStyleId)
        parcel.writeParcelable(padding, flags)
        parcel.writeBoolean(enableLinks)
    }

    /**
     * Compare this next object to another.
     *
     * @param other The object to compare this one to.
     * @return boolean equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class fields are compared before the title fields.
        if (!super.equals(other)) return false

        other as TitleViewModel

        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (imageUrl != other.imageUrl) return false
        if (isTitleCenter != other.isTitleCenter) return false
        if (fontStyleId != other.fontStyleId) return false
        if (padding != other.padding) return false
        if (enableLinks != other.enableLinks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // hashCode on a nullable value gives 0 for null instead of throwing. This also covers
        // imageUrl, isTitleCenter and padding below.
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + isTitleCenter.hashCode()
        result = 31 * result + fontStyleId
        result = 31 * result + padding.hashCode()
        result = 31 * result + enableLinks.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleViewModel(title=$title, titleId=$titleId, imageUrl=$imageUrl, isTitleCenter=$isTitleCenter, fontStyleId=$fontStyleId, padding=$padding, enableLinks=$enableLinks)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleViewModel> {
            override fun createFromParcel(parcel: Parcel): TitleViewModel {
                return TitleViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TitleViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Adds padding to the root of the cell, for whole adapter.
     * as well as providing zero/default padding set
     * @param top the padding amount
     * @param bottom the padding amount
     * @param start the padding amount
     * @param end the padding amount
     */
    class Padding(
        val top: Int = DIMEN_0,
        val bottom: Int = DIMEN_0,
        val start: Int = DIMEN_0,
        val end: Int = DIMEN_0
    ) :
        Parcelable {

        /**
         * Reads the four ints in the order writeToParcel writes them: top, bottom, start, end.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * Override the equals and hashCode methods to keep the same equality contract.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Padding) return false

            if (top != other.top) return false
            if (bottom != other.bottom) return false
            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: Padding(16, 16, 16, 16) gives 16, then 31*16+16 = 512, then 31*512+16 =
            // 15888, then 31*15888+16 = 492544.
            var result = top
            result = 31 * result + bottom
            result = 31 * result + start
            result = 31 * result + end
            return result
        }

        override fun toString(): String {
            return "Padding(top=$top, bottom=$bottom, start=$start, end=$end)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(top)
            parcel.writeInt(bottom)
            parcel.writeInt(start)
            parcel.writeInt(end)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, so it compiles to the static CREATOR field that
         * Parcelable expects.
         */
        companion object CREATOR : Parcelable.Creator<Padding> {
            //constants for default padding set as dimensions
            const val DIMEN_0 = 0
            const val DIMEN_4 = 4
            const val DIMEN_8 = 8
            const val DIMEN_12 = 12
            const val DIMEN_16 = 16
            const val DIMEN_24 = 24

            //preset with default values
            private val defaultPadding =
                Padding(
                    top = DIMEN_16,
                    bottom = DIMEN_16,
                    start = DIMEN_16,
                    end = DIMEN_16
                )
            /**
             * Padding has only read-only fields, so every call to the accessors below returns the
             * same shared instance.
             */
            private val zeroPadding = Padding()

            //accessors for the preset paddings
            fun defaultPaddingValue() = defaultPadding
            fun zeroPaddingValue() = zeroPadding

            override fun createFromParcel(parcel: Parcel): Padding {
                return Padding(parcel)
            }

            override fun newArray(size: Int): Array<Padding?> {
                return arrayOfNulls(size)
            }
        }
    }
}
