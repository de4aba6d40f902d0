/*
 * Holds the data for one travel checklist notification and lets it travel inside a Parcel.
 * writeToParcel writes the type id and then seven strings, and the parcel constructor reads them
 * back in the same order.
 */
package com.valraren.tda.components.checklist.notification.entities

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.core.utils.NotificationType

class ChecklistNotification(
    val notificationType: NotificationType,
    val notificationTag: String,
    val title: String,
    val content: String,
    val notificationChannelId: String,
    val notificationChannelName: String,
    val deepLinkRoute: String,
    val bookingReservationCode: String,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string becomes an
     * empty string, and the type is resolved from its int id.
     */
    constructor(parcel: Parcel) : this(
        NotificationType.fromId(parcel.readInt()),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Changing this order without changing the parcel constructor would swap fields on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationType.id)
        parcel.writeString(notificationTag)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(notificationChannelId)
        parcel.writeString(notificationChannelName)
        parcel.writeString(deepLinkRoute)
        parcel.writeString(bookingReservationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChecklistNotification> {
            override fun createFromParcel(parcel: Parcel): ChecklistNotification {
                return ChecklistNotification(parcel)
            }

            override fun newArray(size: Int): Array<ChecklistNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
