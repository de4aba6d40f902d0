package com.valraren.tda.components.account.travelcompanion.fragments.extras

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.parcel.readBoolean
import app.parcel.writeBoolean

/**
 * [Parcelable] arguments for the travel companion screens.
 *
 * @property titleScreenId resource of the toolbar title of the screen that receives the extras.
 * @property title socialTitle of a travel companion.
 * @property firstName first name of a travel companion.
 * @property lastName last name of a travel companion.
 * @property dateOfBirth formatted DOB of a travel companion.
 * @property isEditMode flag that represents if a travel companion is going to be updated rather than created.
 */
data class TravelCompanionExtras(
    @StringRes val titleScreenId: Int = -1,
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val isEditMode: Boolean = false
) : Parcelable {

    /**
     * The fields must be read in exactly the order writeToParcel writes them. Reordering one side
     * alone shifts the values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBoolean()
    )

    /**
     * Android finds the creator through a static CREATOR field, which naming the companion object
     * CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<TravelCompanionExtras> {
        override fun createFromParcel(
            parcel: Parcel
        ): TravelCompanionExtras = TravelCompanionExtras(parcel)

        override fun newArray(size: Int): Array<TravelCompanionExtras?> = arrayOfNulls(size)
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        // Keep this order in step with the Parcel constructor.
        writeInt(titleScreenId)
        writeString(title)
        writeString(firstName)
        writeString(lastName)
        writeString(dateOfBirth)
        writeBoolean(isEditMode)
    }

    /**
     * No file descriptors are written, so there are no special contents.
     */
    override fun describeContents() = 0
}
