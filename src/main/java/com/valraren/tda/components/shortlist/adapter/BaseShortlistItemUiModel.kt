package com.valraren.tda.components.shortlist.adapter

import android.os.Parcel
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Base model for the items shown by [BaseShortlistItemViewHolder].
 *
 * This model is written to and read from a [Parcel]. All properties needed by the view
 * must be handled by the #writeToParcel method and the [Parcel] constructor.
 *
 * @property isSelected changes the selected state of the item
 */
abstract class BaseShortlistItemUiModel : BaseViewModel {
    var isSelected: Boolean
    val shortlistItemId: Long
    val status: Int
    val options: List<BottomSheetOption>
    val searchType: Int

    constructor(
        isSelected: Boolean,
        shortlistItemId: Long,
        status: Int,
        type: Int,
        options: List<BottomSheetOption>,
        searchType: Int,
    ) : super(type) {
        this.isSelected = isSelected
        this.shortlistItemId = shortlistItemId
        this.status = status
        this.options = options
        this.searchType = searchType
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: selection, id, status, option
     * count, options, search type. Changing one side without the other shifts every later field.
     */
    constructor(source: Parcel) : super(source) {
        isSelected = readBoolean(source)
        shortlistItemId = source.readLong()
        status = source.readInt()
        options = arrayListOf<BottomSheetOption>().apply {
            val size = source.readInt()
            // Entries that are not a BottomSheetOption are skipped, so the read list can be
            // shorter than the written count.
            repeat(size) {
                (source.readSerializable() as? BottomSheetOption)?.let { add(it) }
            }
        }
        searchType = source.readInt()
    }

    /**
     * This must reflect the same properties used on the write and read methods.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseShortlistItemUiModel) return false
        // Base fields must match as well, just as hashCode starts from the base hash.
        if (!super.equals(other)) return false

        if (isSelected != other.isSelected) return false
        if (shortlistItemId != other.shortlistItemId) return false
        if (status != other.status) return false
        if (options != other.options) return false
        if (searchType != other.searchType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + shortlistItemId.hashCode()
        result = 31 * result + status
        result = 31 * result + options.hashCode()
        result = 31 * result + searchType
        return result
    }

    /**
     * Implemented by subclasses to produce a model with the given selection state.
     */
    abstract fun copyWithSelection(isSelected: Boolean): BaseShortlistItemUiModel

    /**
     * Writes the serializable properties
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeBoolean(parcel, isSelected)
            writeLong(shortlistItemId)
            writeInt(status)
            // The count goes first so the Parcel constructor knows how many options to read.
            writeInt(options.size)
            options.forEach { item ->
                writeSerializable(item)
            }
            writeInt(searchType)
        }
    }
}
