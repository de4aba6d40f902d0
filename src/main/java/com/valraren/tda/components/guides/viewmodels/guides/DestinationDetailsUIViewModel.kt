/*
 * Holds a destination details item of type 4 with a title and a map from an int key to lists of
 * string ids. Its group id goes both to the base and to a private field. containsItem lets callers
 * check whether an id is listed under a key, with REGION_KEY and RESORT_KEY as the named keys.
 * Parcelling writes the base fields, the group id and the title, then the map as a count followed
 * by key and list pairs. The parcel constructor must read them back in exactly that order.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

class DestinationDetailsUIViewModel : GuidesBaseUIViewModel {
    private val destinationDetailsUIViewModelGroupId: Int
    val title: String
    private val destinations: Map<Int, List<String>> // RESORT/REGION->[LOCATION]

    constructor(
        dataId: String,
        destinationDetailsUIViewModelGroupId: Int,
        title: String,
        destinationsMap: Map<Int, List<String>>
    ) : super(
        type = 4,
        dataId = dataId,
        groupId = destinationDetailsUIViewModelGroupId
    ) {
        this.destinationDetailsUIViewModelGroupId = destinationDetailsUIViewModelGroupId
        this.title = title
        this.destinations = destinationsMap
    }

    constructor(parcel: Parcel) : super(parcel) {
        destinationDetailsUIViewModelGroupId = parcel.readInt()
        title = parcel.readString() ?: ""
        // The map is rebuilt pair by pair in the order written, and a null list read back becomes
        // an empty list.
        destinations = mutableMapOf<Int, List<String>>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                put(parcel.readInt(), parcel.createStringArrayList() ?: listOf())
            }
        }
    }

    /**
     * Looks up the list for the key and checks membership, and a missing key falls through to
     * false. For example, with {0: ["a"]}, containsItem(0, "a") is true while containsItem(1, "a")
     * is false.
     */
    fun containsItem(key: Int, itemId: String): Boolean? = destinations[key]?.let { list -> list.isNotEmpty() && list.contains(itemId) } ?: false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationDetailsUIViewModel) return false
        if (!super.equals(other)) return false
        if (destinationDetailsUIViewModelGroupId != other.destinationDetailsUIViewModelGroupId) return false
        if (title != other.title) return false
        if (destinations != other.destinations) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + destinationDetailsUIViewModelGroupId
        result = 31 * result + title.hashCode()
        result = 31 * result + destinations.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(destinationDetailsUIViewModelGroupId)
        parcel.writeString(title)
        // The entry count goes first so the reader knows how many key and list pairs follow.
        parcel.writeInt(destinations.size)
        destinations.forEach { (key, value) ->
            parcel.writeInt(key)
            parcel.writeStringList(value)
        }
    }

    companion object {
        const val REGION_KEY = 0
        const val RESORT_KEY = 1

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationDetailsUIViewModel> =
            object : Parcelable.Creator<DestinationDetailsUIViewModel> {
                override fun createFromParcel(source: Parcel): DestinationDetailsUIViewModel {
                    return DestinationDetailsUIViewModel(source)
                }

                override fun newArray(size: Int): Array<DestinationDetailsUIViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
