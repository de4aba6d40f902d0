/*
 * Migrates the booked_excursions table to a new items column that also becomes part of the primary
 * key. SQLite cannot change a primary key with ALTER TABLE, so migrate adds the column, builds a
 * temp table with the new key, copies every row, drops the old table and renames the temp table
 * into its place. These steps must run in that order.
 */
package com.valraren.tda.data.storage.provider.room.utils

import androidx.sqlite.db.SupportSQLiteDatabase

object BookedExcursions {
    fun migrate(database: SupportSQLiteDatabase) {
        // This must run before the copy, which selects items from the old table, and it gives
        // every existing row the value ''.
        database.execSQL("ALTER TABLE booked_excursions ADD items TEXT NOT NULL DEFAULT ''")

        val tempTableName = "booked_excursions_temp"

        createTempTable(database, tempTableName)

        insertIntoTempTable(database, tempTableName)

        database.execSQL("DROP TABLE booked_excursions")

        database.execSQL("ALTER TABLE $tempTableName RENAME TO booked_excursions")
    }

    fun insertIntoTempTable(
        database: SupportSQLiteDatabase,
        tempTableName: String,
    ) {
        database.execSQL(
            "INSERT INTO  " + tempTableName + " (reference, action, result, client_reference, experience_id, experience_title, experience_date, email, provider, orderUuid, status, items ) " +
                    "SELECT reference, action, result, client_reference, experience_id, experience_title, experience_date, email, provider, orderUuid, status, items FROM booked_excursions",
        )
    }

    fun createTempTable(
        database: SupportSQLiteDatabase,
        tempTableName: String,
    ) {
        // With items in the key, one reference and experience can hold several rows that differ
        // only by items.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $tempTableName (" +
                    "reference TEXT NOT NULL," +
                    "action TEXT," +
                    "result INTEGER," +
                    "client_reference TEXT," +
                    "experience_id TEXT NOT NULL," +
                    "experience_title TEXT NOT NULL," +
                    "experience_date TEXT NOT NULL," +
                    "email TEXT NOT NULL," +
                    "provider TEXT NOT NULL," +
                    "orderUuid TEXT," +
                    "status INTEGER NOT NULL," +
                    "items TEXT NOT NULL DEFAULT ''," +
                    "PRIMARY KEY (reference, experience_id, items)" +
                    ")",
        )
    }
}
