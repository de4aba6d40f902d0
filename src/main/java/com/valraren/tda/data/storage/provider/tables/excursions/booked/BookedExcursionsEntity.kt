/*
 * Room entity for one booked excursion. Its key is reference, experience id and item list
 * together, so one reference can hold several rows that differ in experience or items.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.booked

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.valraren.tda.data.models.Status

@Entity(
    tableName = "booked_excursions",
    primaryKeys = ["reference", "experience_id", "items"]
)
data class BookedExcursionsEntity (
    @ColumnInfo(name = "reference")
    var reference: String,
    @ColumnInfo(name = "action")
    var action: String?,
    @ColumnInfo(name = "result")
    var result: Boolean?,
    @ColumnInfo(name = "client_reference")
    var clientReference: String?,
    @ColumnInfo(name = "experience_id")
    var experienceId: String,
    @ColumnInfo(name = "experience_title")
    var experienceTitle: String,
    @ColumnInfo(name = "experience_date")
    var experienceDate: String,
    @ColumnInfo(name = "email")
    var email: String,
    @ColumnInfo(name = "provider")
    var provider: String,
    @ColumnInfo(name = "orderUuid")
    var orderUuid: String?,
    @ColumnInfo(name = "status")
    var status: Int,
    @ColumnInfo(name = "items")
    val items: List<String> = emptyList()
) {
    /**
     * Room ignores this constructor and builds rows through the primary one. This one yields blank
     * strings, result false, status Status.ACTIVE.statusId and no items.
     */
    @Ignore
    constructor() : this("", "", false, "", "", "", "", "", "" ,"", Status.ACTIVE.statusId,  emptyList())

    companion object
}
