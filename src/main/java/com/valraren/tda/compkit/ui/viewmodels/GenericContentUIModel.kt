/*
 * Holds the data for one generic content block (an optional collapsible part, title, images, text
 * items, links, collapse state, padding and an indicator flag) and moves it through an Android
 * Parcel. Callers can pass either a list of text items or a single one, and the single-item
 * constructor converts to the list form. Padding and PaddingConfig are nested Parcelable value
 * types that are written inside the parent parcel. Reading is positional, so writeToParcel and the
 * Parcel constructor must keep the same field order. No BaseViewModel state is written or read
 * here, so the two sides stay in step without it.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.TextItems
import kotlin.jvm.JvmField

class GenericContentUIModel(
    val collapsible: Collapsible? = null,
    val title: String? = null,
    val images: List<Image>? = null,
    val texts: List<TextItems>? = null,
    val links: List<String>? = null,
    var isCollapsed: Boolean = false,
    var paddingConfig: PaddingConfig = PaddingConfig(),
    val showIndicator: Boolean = false
) : BaseViewModel(10019) {

    /**
     * A single text item becomes a one-element list, and a null item stays null rather than
     * becoming an empty list.
     */
    constructor(
        collapsible: Collapsible? = null,
        title: String? = null,
        images: List<Image>? = null,
        text: TextItems? = null,
        links: List<String>? = null,
        isCollapsed: Boolean = false,
        paddingConfig: PaddingConfig = PaddingConfig(),
        showIndicator: Boolean = false
    ) : this(
        collapsible,
        title,
        images,
        text?.run { listOf(this) },
        links,
        isCollapsed,
        paddingConfig,
        showIndicator
    )

    /**
     * Value type for the four sides of a padding. Equality and hash compare all four ints, so two
     * separate instances with the same numbers match.
     */
    class Padding(
        val start: Int = 0,
        val top: Int = 0,
        val end: Int = 0,
        val bottom: Int = 0
    ) : Parcelable {

        // Uniform padding: Padding(8) sets start, top, end and bottom all to 8.
        constructor(padding: Int) : this(
            padding,
            padding,
            padding,
            padding
        )

        // Reads the four ints in the order writeToParcel writes them: start, top, end, bottom.
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(start)
                writeInt(top)
                writeInt(end)
                writeInt(bottom)
            }
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Padding) return false
            if (start != other.start ||
                top != other.top ||
                end != other.end ||
                bottom != other.bottom
            ) return false
            return true
        }

        // Uses a 31-multiplier hash over the four sides. For Padding(1, 2, 3, 4) the result is
        // ((1*31+2)*31+3)*31+4 = 31810.
        override fun hashCode(): Int {
            var result = start
            result = 31 * result + top
            result = 31 * result + end
            result = 31 * result + bottom
            return result
        }

        override fun toString(): String {
            return "Padding(start=$start, top=$top, end=$end, bottom=$bottom)"
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Padding> = object : Parcelable.Creator<Padding> {
                override fun createFromParcel(parcel: Parcel) = Padding(parcel)
                override fun newArray(size: Int): Array<Padding?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * By default, both root and content padding are 16 on top and bottom and 0 on start and end.
     */
    class PaddingConfig(
        val rootPadding: Padding = Padding(top = DIMEN_16, bottom = DIMEN_16),
        val contentPadding: Padding = Padding(top = DIMEN_16, bottom = DIMEN_16)
    ) : Parcelable {

        /**
         * If a nested Padding reads back as null, it falls back to Padding(), which has all sides
         * 0, not the 16-unit defaults of the primary constructor.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Padding::class.java.classLoader) ?: Padding(),
            parcel.readParcelable(Padding::class.java.classLoader) ?: Padding()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(rootPadding, 0)
            dest.writeParcelable(contentPadding, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaddingConfig) return false
            if (rootPadding != other.rootPadding ||
                contentPadding != other.contentPadding
            ) return false
            return true
        }

        override fun hashCode(): Int {
            var result = rootPadding.hashCode()
            result = 31 * result + contentPadding.hashCode()
            return result
        }

        override fun toString(): String {
            return "PaddingConfig(rootPadding=$rootPadding, contentPadding=$contentPadding)"
        }


        companion object {
            const val DIMEN_16 = 16

            @JvmField
            val CREATOR: Parcelable.Creator<PaddingConfig> = object : Parcelable.Creator<PaddingConfig> {
                override fun createFromParcel(parcel: Parcel) = PaddingConfig(parcel)
                override fun newArray(size: Int): Array<PaddingConfig?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * This order defines the wire format. The Parcel constructor below reads the same eight values
     * in the same sequence, so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(collapsible, 0)
        dest.writeString(title)
        dest.writeTypedList(images)
        dest.writeTypedList(texts)
        dest.writeStringList(links)
        dest.writeBoolean(isCollapsed)
        dest.writeParcelable(paddingConfig, 0)
        dest.writeBoolean(showIndicator)
    }

    /**
     * A null collapsible comes back as Collapsible(), and a null paddingConfig comes back as
     * PaddingConfig() with the 16-unit defaults. Null images and links come back as null. A null
     * texts list comes back as an empty list, because writeTypedList stores a negative count and
     * readTypedList then adds nothing to the fresh list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Collapsible::class.java.classLoader) ?: Collapsible(),
        parcel.readString(),
        parcel.createTypedArrayList(Image.CREATOR),
        ArrayList<TextItems>().apply { parcel.readTypedList(this, TextItems.CREATOR) },
        parcel.createStringArrayList(),
        parcel.readBoolean(),
        parcel.readParcelable(PaddingConfig::class.java.classLoader) ?: PaddingConfig(),
        parcel.readBoolean()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericContentUIModel> = object : Parcelable.Creator<GenericContentUIModel> {
            override fun createFromParcel(parcel: Parcel): GenericContentUIModel {
                return GenericContentUIModel(parcel)
            }

            override fun newArray(size: Int): Array<GenericContentUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
