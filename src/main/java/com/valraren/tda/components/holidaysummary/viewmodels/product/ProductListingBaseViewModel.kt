/*
 * Base for product listing rows: keeps a title, a description, a numeric title id and an
 * HTML-rendering flag, plus the type code handed to BaseViewModel. The subclasses shown add no
 * fields and differ only in which Types constant they pass, so equals, hashCode and parcelling
 * here cover all their state. writeToParcel and the parcel constructor share one order (base
 * state, description, title, titleId, then a flag byte) and must stay in step.
 */
package com.valraren.tda.components.holidaysummary.viewmodels.product

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class ProductListingBaseViewModel : BaseViewModel {

    val title: String
    val description: String
    val titleId: Int
    val useHtmlString: Boolean

    constructor(
        type: Int,
        titleId: Int = -1,
        desTitle: String? = "",
        description: String = "",
        useHtmlString: Boolean = true
    ) : super(type) {
        // A null title is stored as an empty string, so title is never null.
        this.title = desTitle ?: ""
        this.description = description
        this.titleId = titleId
        this.useHtmlString = useHtmlString
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts any ProductListingBaseViewModel, subclasses included; the base comparison runs
        // before the field checks.
        if (other !is ProductListingBaseViewModel) return false
        if (!super.equals(other)) return false

        if (description != other.description) return false
        if (title != other.title) return false
        if (titleId != other.titleId) return false
        if (useHtmlString != other.useHtmlString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleId
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + useHtmlString.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeInt(titleId)
        // The flag travels as one byte: 1 for true, 0 for false.
        parcel.writeByte((if (useHtmlString) 1 else 0).toByte())
    }

    class Types {
        companion object {
            const val PRODUCT_DETAILS_VIEWMODEL: Int = 1
            const val PRODUCT_TITLE_VIEWMODEL: Int = 2
            const val PRODUCT_TITLE_LISTING_VIEWMODEL: Int = 3
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Null strings read back as empty, keeping these fields non-null.
        description = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        titleId = parcel.readInt()
        useHtmlString = parcel.readByte() != 0.toByte()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListingBaseViewModel> =
            object : Parcelable.Creator<ProductListingBaseViewModel> {
                override fun createFromParcel(source: Parcel): ProductListingBaseViewModel {
                    return ProductListingBaseViewModel(source)
                }

                override fun newArray(size: Int): Array<ProductListingBaseViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
