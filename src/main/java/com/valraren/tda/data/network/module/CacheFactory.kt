/*
 * Builds the OkHttp response cache: up to 10 MiB, stored in a directory named httpcachedir inside
 * the application's cache folder.
 */
package com.valraren.tda.data.network.module

import com.valraren.tda.core.TdaBaseApplication
import okhttp3.Cache
import java.io.File

object CacheFactory : () -> Cache {

    override fun invoke(): Cache {
        val location = File(
            TdaBaseApplication.application.cacheDir,
            "httpcachedir",
        )
        return Cache(location, 10 * 1024 * 1024L)
    }

}
