/*
 * Models migration progress as a parcelable sealed hierarchy. Every state first writes its
 * description string. The companion CREATOR reads that string back and maps it to the matching
 * state object. PartialError also appends its list of failed bookings, which its parcel
 * constructor reads after the descriptor.
 */
package com.valraren.tda.components.auth.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

sealed class MigrationState(private val stateDescription: String) : Parcelable {

    object Running : MigrationState(RUNNING_STATE)

    object Success : MigrationState(SUCCESS_STATE)

    object Error : MigrationState(ERROR_STATE)

    data class PartialError(val failedBookings: List<String>) :
        MigrationState(PARTIAL_ERROR_STATE) {

        /**
         * Reads the list written after the descriptor; a null list becomes an empty list.
         */
        constructor(parcel: Parcel) : this(parcel.createStringArrayList() ?: emptyList())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The descriptor has to come before the list, so that migrationStateInstance can
            // choose PartialError before the list is read.
            super.writeToParcel(parcel, flags)
            parcel.writeStringList(failedBookings)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateDescription)
    }

    companion object {
        private const val RUNNING_STATE = "running"
        private const val SUCCESS_STATE = "success"
        private const val ERROR_STATE = "error"
        private const val PARTIAL_ERROR_STATE = "partial_migration"

        @JvmField
        val CREATOR:
            Parcelable.Creator<MigrationState> = object : Parcelable.Creator<MigrationState> {
            override fun createFromParcel(parcel: Parcel): MigrationState {
                return parcel.migrationStateInstance()
            }

            override fun newArray(size: Int): Array<MigrationState?> {
                return arrayOfNulls(size)
            }
        }

        private fun Parcel.migrationStateInstance(): MigrationState {
            val descriptor = this.readString()
            // A null or unknown descriptor, as well as the running one, yields Running.
            return when (descriptor) {
                SUCCESS_STATE -> Success
                ERROR_STATE -> Error
                PARTIAL_ERROR_STATE -> PartialError(this)
                else -> Running
            }
        }
    }
}
