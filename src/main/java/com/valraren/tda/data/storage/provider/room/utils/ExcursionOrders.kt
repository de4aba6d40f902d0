/*
 * Does the same rebuild as BookedExcursions, here for excursion_orders. It adds items with a ''
 * default, creates a temp table keyed by orderUuid, excursionId and items, copies all rows across,
 * drops the original and renames the temp table to take its place.
 */
package com.valraren.tda.data.storage.provider.room.utils

import androidx.sqlite.db.SupportSQLiteDatabase

object ExcursionOrders {

    fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE excursion_orders ADD items TEXT NOT NULL DEFAULT ''")

        val tempTableName = "excursion_orders_temp"
        createTempTable(database, tempTableName)
        insertIntoTempTable(database, tempTableName)

        database.execSQL("DROP TABLE excursion_orders")

        database.execSQL("ALTER TABLE $tempTableName RENAME TO excursion_orders")
    }

    fun insertIntoTempTable(
        database: SupportSQLiteDatabase,
        tempTableName: String,
    ) {
        // The column named order is wrapped in double quotes because ORDER is an SQL keyword.
        database.execSQL(
            "INSERT INTO  " + tempTableName + " (orderUuid, excursionId, currency, \"order\", activity, pickup, items ) " +
                    "SELECT orderUuid, excursionId, currency, \"order\", activity, pickup, items FROM excursion_orders",
        )
    }

    fun createTempTable(
        database: SupportSQLiteDatabase,
        tempTableName: String,
    ) {
        // items has no default here, which works because the copy always supplies a value for it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $tempTableName (" +
                    "orderUuid TEXT NOT NULL, " +
                    "excursionId TEXT NOT NULL, " +
                    "currency TEXT NOT NULL, " +
                    "\"order\" TEXT NOT NULL, " +
                    "activity TEXT NOT NULL, " +
                    "pickup TEXT, " +
                    "items TEXT NOT NULL, " +
                    "PRIMARY KEY (orderUuid, excursionId, items))",
        )
    }
}
