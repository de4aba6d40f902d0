/*
 * Keeps one process-wide manager whose constructor builds the encrypted Room database immediately.
 * init must run before getInstance; otherwise reading the lateinit field throws
 * UninitializedPropertyAccessException. Building keys the file with the secure token, registers
 * migrations from version 23 up to 55, and recreates the file from scratch when the stored version
 * is between 1 and 22.
 */
package com.valraren.tda.data.storage.provider.room

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

class TdaRoomDatabaseManager(context: Context) {

    companion object {
        private lateinit var INSTANCE: TdaRoomDatabaseManager

        fun getInstance(): TdaRoomDatabaseManager = INSTANCE

        fun init(context: Context) = setInstance(TdaRoomDatabaseManager(context))

        fun setInstance(manager: TdaRoomDatabaseManager) {
            INSTANCE = manager
        }
    }

    private val databaseName = "room_db"

    fun buildDatabase(context: Context): TdaRoomDatabase {
        // The file is keyed with this token, so the same value must come back on every launch; a
        // different token leaves the existing file unreadable.
        val passphrase: CharArray = SharedPreferencesModule.provideSecurePreferences()
            .getSecureToken().toCharArray()

        // build() does not open the file; migration happens on first access. For example, a stored
        // version of 40 runs migration40To41 through migration54To55, while a stored version of 10
        // is dropped and recreated empty. A stored version above 55 has no path, so Room throws
        // when the file is opened.
        return Room
            .databaseBuilder(
                context,
                TdaRoomDatabase::class.java,
                databaseName
            )
            .openHelperFactory(
                SafeHelperFactory(passphrase, "PRAGMA cipher_compatibility = 3;")
            )
            .addMigrations(*getMigrations())
            .fallbackToDestructiveMigrationFrom(*fallbackVersions)
            .build()
    }

    fun getDatabase(): TdaRoomDatabase = database

    fun getMigrations(): Array<Migration> = migrationsLazy.value
    private val migrationsLazy = lazy {
        arrayOf(
            migration23To24,
            migration24To25,
            migration25To26,
            migration26To27,
            migration27To28,
            migration28To29,
            migration29To30,
            migration30To31,
            migration31To32,
            migration32To33,
            migration33To34,
            migration34To35,
            migration35To36,
            migration36To37,
            migration37To38,
            migration38To39,
            migration39To40,
            migration40To41,
            migration41To42,
            migration42To43,
            migration43To44,
            migration44To45,
            migration45To46,
            migration46To47,
            migration47To48,
            migration48To49,
            migration49To50,
            migration50To51,
            migration51To52,
            migration52To53,
            migration53To54,
            migration54To55
        )
    }

    // Versions from which the database is recreated instead of migrated
    private val fallbackVersions: IntArray = (1..22).toList().toIntArray()

    /**
     * Property initializers run top to bottom, and buildDatabase reads databaseName,
     * migrationsLazy and fallbackVersions, which would still be null if this line moved above
     * them.
     */
    private val database: TdaRoomDatabase = buildDatabase(context = context)
}
