package com.valraren.tda.data.storage.provider.room

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

class TdaRoomDatabaseManager(context: Context) {

    companion object {
        /**
         * Calling getInstance before init or setInstance throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var INSTANCE: TdaRoomDatabaseManager

        fun getInstance(): TdaRoomDatabaseManager = INSTANCE

        /**
         * The constructor builds the database at once, so this needs the secure preferences to be
         * available already.
         */
        fun init(context: Context) = setInstance(TdaRoomDatabaseManager(context))

        fun setInstance(manager: TdaRoomDatabaseManager) {
            INSTANCE = manager
        }
    }

    /**
     * Renaming this file starts an empty database and leaves the old file behind.
     */
    private val databaseName = "room_db"

    fun buildDatabase(context: Context): TdaRoomDatabase {
        // SQLCipher can only open the file with the passphrase it was created with. A changed or
        // regenerated key makes existing data unreadable.
        val passphrase: CharArray = SharedPreferencesModule.provideSecurePreferences()
            .getDatabaseKey().toCharArray()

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

    /**
     * The lazy value is built once, so every call returns the same array.
     */
    fun getMigrations(): Array<Migration> = migrationsLazy.value
    private val migrationsLazy = lazy {
        arrayOf(
            getMigration23To24(),
            getMigration24To25(),
            getMigration25To26(),
            getMigration26To27(),
            getMigration27To28(),
            getMigration28To29(),
            getMigration29To30(),
            getMigration30To31(),
            getMigration31To32(),
            getMigration32To33(),
            getMigration33To34(),
            getMigration34To35(),
            getMigration35To36(),
            getMigration36To37(),
            getMigration37To38(),
            getMigration38To39(),
            getMigration39To40(),
            getMigration40To41(),
            getMigration41To42(),
            getMigration42To43(),
            getMigration43To44(),
            getMigration44To45(),
            getMigration45To46(),
            getMigration46To47(),
            getMigration47To48(),
            getMigration48To49(),
            getMigration49To50(),
            getMigration50To51(),
            getMigration51To52(),
            getMigration52To53(),
            getMigration53To54(),
            getMigration54To55()
        )
    }

    // Versions from which the database is recreated instead of migrated
    private val fallbackVersions: IntArray = (1..22).toList().toIntArray()

    /**
     * Property initializers run in declaration order. This line must stay after migrationsLazy and
     * fallbackVersions, because buildDatabase reads both. Moved earlier, fallbackVersions would
     * still be null and the constructor would fail.
     */
    private val database: TdaRoomDatabase = buildDatabase(context = context)
}
