package app.parcel

import android.os.Parcel

/*
 * The other spellings of the boolean helpers in ParcelKt: each stores the value as the byte 1 or 0.
 * Parcel's own readBoolean()/writeBoolean(Boolean) (API 29) are members and win over the extensions
 * of those names (which serve imports under another alias); they store the int 1 or 0, which reads
 * back the same.
 */

fun readBoolean(parcel: Parcel): Boolean = parcel.getBoolean()

fun writeBoolean(parcel: Parcel, value: Boolean) = parcel.putBoolean(value)

@JvmName("readBooleanExtension")
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Parcel.readBoolean(): Boolean = getBoolean()

@JvmName("writeBooleanExtension")
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Parcel.writeBoolean(value: Boolean) = putBoolean(value)

fun Parcel.readBooleanCompat(): Boolean = getBoolean()

fun Parcel.writeBooleanCompat(value: Boolean) = putBoolean(value)
