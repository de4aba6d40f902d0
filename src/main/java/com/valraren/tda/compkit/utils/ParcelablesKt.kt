package com.valraren.tda.compkit.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Converts a [Parcelable] into a [ByteArray].
 *
 * @param parcelable The [Parcelable] to convert.
 * @return The [ByteArray] representation of the [Parcelable].
 */
fun toByteArray(parcelable: Parcelable): ByteArray {
    // Each obtained parcel is recycled only after its data has been marshalled or read, never
    // before.
    val parcel = Parcel.obtain()
    parcelable.writeToParcel(parcel, 0)
    return parcel.marshall().also {
        parcel.recycle()
    }
}

/**
 * Converts a [ByteArray] into a [Parcelable].
 *
 * @param T The type of the [Parcelable] wrapped in the [ByteArray].
 * @param bytes The [ByteArray] to create the [Parcelable] from.
 * @param creator The [Parcelable.Creator] for the [Parcelable].
 * @return The [Parcelable] of type [T] unmarshalled from the provided [bytes].
 */
fun <T> fromByteArray(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    // unmarshall leaves the position at the end of the data. Without the reset, the creator would
    // read past the written content.
    parcel.unmarshall(bytes, 0, bytes.size)
    parcel.setDataPosition(0) // Reset the data position to the start

    return creator.createFromParcel(parcel).also {
        parcel.recycle()
    }
}
