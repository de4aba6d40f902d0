/*
 * Removes entries from an OkHttp response cache, either all at once or only those whose request
 * URL passes a test. The two remove-by helpers build substring tests and hand them to
 * removeEndpointsMatching, which walks the cache's URL iterator and evicts each match as it goes.
 */
package app.cache

import app.system.DependencyLocator
import java.io.IOException
import okhttp3.Cache

class CacheManager(private val cache: Cache) {

    fun clearCache() {
        cache.evictAll()
    }

    /**
     * Evicts through the iterator's remove, which drops the current cache entry; an IOException
     * ends the walk and is logged, and entries already evicted stay evicted.
     */
    fun removeEndpointsMatching(shouldRemoveEndpoint: (String) -> Boolean) {
        try {
            val urls = cache.urls()
            while (urls.hasNext()) {
                if (shouldRemoveEndpoint(urls.next())) {
                    urls.remove()
                }
            }
        } catch (e: IOException) {
            DependencyLocator.logger.error(CacheManager::class.java.simpleName, e.toString())
        }
    }

    fun removeByReservationCode(reservationCode: String) {
        // Matches by substring anywhere in the URL, so the code "AB1" also matches a URL
        // containing "AB12".
        removeEndpointsMatching { cachedEndpoint ->
            containsEndpoint(cachedEndpoint, reservationCode)
        }
    }

    fun removeByEndpoints(endpoints: List<String>) {
        removeEndpointsMatching { cachedEndpoint ->
            containsAnyEndpoint(cachedEndpoint, endpoints)
        }
    }

    // True when the cached URL contains a non-empty endpoint from the list
    private fun containsAnyEndpoint(cachedEndpoint: String, endpoints: List<String>): Boolean {
        return endpoints.find { cachedEndpoint.contains(it) }.isNullOrEmpty().not()
    }

    private fun containsEndpoint(cachedEndpoint: String, tag: String): Boolean {
        return cachedEndpoint.contains(tag)
    }

    companion object {
        @JvmField
        val packageEndpoints = listOf(
            "/v1/packageHolidays/configPackage",
            "/v1/packageHolidays/flightOptions",
            "/v1/packageHolidays/roomAndBoardOptions",
            "/v1/packageHolidays/changeRooms",
            "/v1/packageHolidays/changeBoards",
            "/v1/packageHolidays/changeFlights",
            "/v1/packageHolidays/changeFlightExtras",
            "/v1/packageHolidays/flightExtraOptions",
            "/v1/packageHolidays/summaryAndBooking",
            "/v1/packageHolidays/discount",
        )
    }
}
