/*
 * Room DAO for the short_url table: it inserts a short/original URL pair and finds or deletes rows
 * by the original URL.
 */
package com.valraren.tda.data.storage.provider.tables.shorturl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class ShortUrlDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(shortUrlEntity: ShortUrlEntity)

    /**
     * LIKE treats % and _ in the argument as wildcards. Room's Single fails with an error when no
     * row matches.
     */
    @Query("SELECT * FROM short_url WHERE original_url like :originalUrl")
    abstract fun findByOriginalUrl(originalUrl: String): Single<ShortUrlEntity>

    @Query("DELETE FROM short_url WHERE original_url like :originalUrl")
    abstract fun deleteByOriginalUrl(originalUrl: String): Completable

    companion object
}
