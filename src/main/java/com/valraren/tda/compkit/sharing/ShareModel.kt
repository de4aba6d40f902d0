/*
 * Holds a share message as a string resource id plus placeholder substitution pairs. The final
 * text is built through a StringProvider, and the model travels as a Parcelable. The provider is
 * not parceled, so it must be assigned again before buildMessage is called on a restored instance.
 */
package com.valraren.tda.compkit.sharing

import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider

class ShareModel : Parcelable {

    val stringResource: Int
    val shareAction: String?

    var substitutionPairs: ArrayList<Pair<String, String>> = ArrayList()

    /**
     * Written to and read from the parcel and compared in equals, but not used when building the
     * message.
     */
    var selectedIndex = 0

    lateinit var stringProvider: StringProvider

    constructor(stringProvider: StringProvider,
                shareAction: String,
                stringResource: Int,
                substitutionPairs: List<Pair<String, String>>) {
        this.substitutionPairs = ArrayList()
        this.substitutionPairs.addAll(substitutionPairs)
        // Each model built by this constructor gets this platform pair after the caller's pairs,
        // so its list is never empty and isEmpty returns false.
        this.substitutionPairs.add(Pair("\\[platform\\]",
                stringProvider.getString(R.string.share_platform_others)))
        this.stringResource = stringResource
        this.shareAction = shareAction
        this.stringProvider = stringProvider
    }

    constructor(stringProvider: StringProvider,
                shareAction: String,
                stringResource: Int,
                vararg substitutionPairs: Pair<String, String>
    ) : this(
            stringProvider,
            shareAction,
            stringResource,
            substitutionPairs.asList()
    )


    /**
     * Must read in the order writeToParcel writes: resource id, selected index, pair count, each
     * pair's two strings, then the share action.
     */
    constructor(parcel: Parcel) {
        stringResource = parcel.readInt()
        selectedIndex = parcel.readInt()
        val size = parcel.readInt()
        this.substitutionPairs = ArrayList()
        for (index in 0 until size) {
            this.substitutionPairs.add(Pair(parcel.readString(), parcel.readString()))
        }
        shareAction = parcel.readString()
    }

    /**
     * Builds the empty model: no pairs and ID_NOT_SET, so isEmpty is true, and stringProvider
     * stays unset.
     */
    constructor() {
        stringResource = ID_NOT_SET
        shareAction = ""
    }

    fun buildMessage(): String {
        return stringProvider.getStringWithArgList(stringResource, substitutionPairs)
    }

    fun isEmpty(): Boolean {
        return this.substitutionPairs.size == 0 &&
                this.stringResource == ID_NOT_SET
    }


    /**
     * shareAction and stringProvider are ignored, so models differing only in action are equal;
     * hashCode combines the same three fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is ShareModel &&
                this.substitutionPairs == other.substitutionPairs &&
                this.stringResource == other.stringResource &&
                this.selectedIndex == other.selectedIndex
    }

    override fun hashCode(): Int {
        var result = substitutionPairs.hashCode()
        result = 31 * result + stringResource
        result = 31 * result + selectedIndex
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stringResource)
        parcel.writeInt(selectedIndex)
        parcel.writeInt(substitutionPairs.size)
        for (pair in substitutionPairs) {
            parcel.writeString(pair.first)
            parcel.writeString(pair.second)
        }

        parcel.writeString(shareAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val ID_NOT_SET = -1

        @JvmField
        val CREATOR: Parcelable.Creator<ShareModel> =
                object : Parcelable.Creator<ShareModel> {
                    override fun createFromParcel(parcel: Parcel): ShareModel {
                        return ShareModel(parcel)
                    }

                    override fun newArray(size: Int): Array<ShareModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
