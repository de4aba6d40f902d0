package com.valraren.tda.components.shorturl

import app.booking.service.TravelApiService
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Short URL repository implementation.
 */
class ShortUrlRepository(
    private val tdaApi: TravelApiService,
    private val shortUrlDao: ShortUrlDao,
) {

    /**
     * Returns short URL by given original URL,
     * provided short URL cached or not. Otherwise an error to populate further.
     *
     * @param originalUrl original URL from where short URLs are created.
     * @return short URL provided by original URL, an error otherwise.
     */
    fun getShortUrl(originalUrl: String): Single<String> =
        getCachedShortUrl(originalUrl)
            .onErrorResumeNext { createShortUrl(originalUrl) }

    /**
     * Removes provided short URL cache information.
     *
     * @param originalUrl original URL the short URL was created from.
     */
    fun deleteShortUrl(originalUrl: String): Completable = shortUrlDao.deleteByOriginalUrl(originalUrl)

    /**
     * Any error from the DAO sends getShortUrl to the network. That covers a missing row as well
     * as other failures.
     */
    private fun getCachedShortUrl(originalUrl: String): Single<String> = shortUrlDao
        .findByOriginalUrl(originalUrl)
        .map { it.shortUrl }

    /**
     * If the response has a null shortUrl, the `!!` throws inside map, and the returned Single
     * fails with that error.
     */
    private fun createShortUrl(originalUrl: String): Single<String> = tdaApi
        .createShortUrl(originalUrl)
        .map { it.shortUrl!! }
        .doOnSuccess { shortUrl -> cacheShortUrl(shortUrl, originalUrl) }

    private fun cacheShortUrl(shortUrl: String, originalUrl: String) {
        shortUrlDao.insert(
            ShortUrlEntity(
                shortUrl = shortUrl,
                originalUrl = originalUrl
            )
        )
    }
}
