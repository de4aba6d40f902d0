/*
 * Carries the weather section of a holiday details screen as a parcelable model. It holds a title,
 * an optional location and icon, a unit, the holiday month's name and average temperature text,
 * and a list of per-month entries. The outer model and the nested month entry each write their
 * fields to a Parcel in a fixed order and rebuild from that same order through their CREATOR
 * objects. The outer model stores the month entries with writeTypedList, and its parcel
 * constructor reads them back through MonthAverageUIModel.CREATOR. A change to either field order
 * must be mirrored in the matching reader.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.writeBoolean as writeBooleanCompat
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel
import kotlin.jvm.JvmField

class WeatherUIModel(
    val title: String,
    val location: String?,
    val icon: String?,
    val unit: String,
    val holidayMonthName: String,
    val holidayMonthAvTemp: String,
    val monthlyAverage: List<MonthAverageUIModel>,
) : HolidayDetailsBaseUIModel(HolidayDetailsBaseUIModel.Types.WEATHER_DETAILS) {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string for a non-null
     * field becomes "", and a null list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(MonthAverageUIModel.CREATOR) ?: emptyList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(location)
            writeString(icon)
            writeString(unit)
            writeString(holidayMonthName)
            writeString(holidayMonthAvTemp)
            writeTypedList(monthlyAverage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherUIModel> = object : Parcelable.Creator<WeatherUIModel> {
            override fun createFromParcel(parcel: Parcel): WeatherUIModel {
                return WeatherUIModel(parcel)
            }

            override fun newArray(size: Int): Array<WeatherUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds one month's entry. Its fields are read back in the order writeToParcel writes them,
     * and the boolean goes through the same compat helper pair on both sides so the two encodings
     * match.
     */
    class MonthAverageUIModel(
        val monthCode: String,
        val monthName: String,
        val averageTemp: Int,
        val isHolidayMonth: Boolean,
        val percentOfAverageMaxTemp: Int
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readBooleanCompat(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(monthCode)
                writeString(monthName)
                writeInt(averageTemp)
                writeBooleanCompat(isHolidayMonth)
                writeInt(percentOfAverageMaxTemp)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MonthAverageUIModel> = object : Parcelable.Creator<MonthAverageUIModel> {
                override fun createFromParcel(parcel: Parcel): MonthAverageUIModel {
                    return MonthAverageUIModel(parcel)
                }

                override fun newArray(size: Int): Array<MonthAverageUIModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
