/*
 * Groups book-holiday tiles into one parcelable view model whose item type is chosen by the
 * caller. The tile list is written with writeTypedList and rebuilt through the tile CREATOR. The
 * tiles therefore travel in order inside this model's parcel.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import java.util.Objects

class BookHolidayViewModel : BaseViewModel {
    val tiles: List<BookHolidayTileViewModel>

    constructor(holidayBookingViewModels: List<BookHolidayTileViewModel>, type: Int) : super(type) {
        this.tiles = holidayBookingViewModels
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null list in the parcel becomes an empty list; otherwise the ArrayList that was read
        // is copied into a read-only List.
        tiles = parcel.createTypedArrayList(BookHolidayTileViewModel.CREATOR)
            ?.toList()
            ?: emptyList()
    }

    /**
     * Only the tiles list is compared here, and hashCode likewise hashes only the tiles.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val that = other as? BookHolidayViewModel
        return if (that != null) {
            tiles == that.tiles
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(tiles)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(tiles)
    }

    companion object CREATOR : Parcelable.Creator<BookHolidayViewModel> {
        override fun createFromParcel(source: Parcel): BookHolidayViewModel {
            return BookHolidayViewModel(source)
        }

        override fun newArray(size: Int): Array<BookHolidayViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
