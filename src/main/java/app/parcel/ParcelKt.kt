/*
 * Stores a Boolean in a Parcel as one byte; any nonzero byte reads back as true.
 */
package app.parcel

import android.os.Parcel

fun Parcel.getBoolean(): Boolean {
    return readByte().toInt() != 0
}

fun Parcel.putBoolean(value: Boolean) {
    writeByte((if (value) 1 else 0).toByte())
}
