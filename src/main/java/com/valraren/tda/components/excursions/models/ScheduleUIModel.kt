package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable

data class ScheduleUIModel(
    val availability: String,
    val timeOfDay: String
) : BaseExcursionsModel(
    // view type of the schedule item
    6
), Parcelable {

    /**
     * Reads availability then timeOfDay after the base fields, the order writeToParcel writes them;
     * a null string becomes empty.
     */
    constructor(source: Parcel) : this(
        availability = BaseExcursionsModel(source).let { source.readString().orEmpty() },
        timeOfDay = source.readString().orEmpty()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(availability)
        dest.writeString(timeOfDay)
    }

    /**
     * No file descriptors are in the content, so no flags are set.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScheduleUIModel> {
        override fun createFromParcel(source: Parcel): ScheduleUIModel = ScheduleUIModel(source)

        override fun newArray(size: Int): Array<ScheduleUIModel?> = arrayOfNulls(size)
    }

}
