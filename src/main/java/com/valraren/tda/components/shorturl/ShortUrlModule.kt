/*
 * Lazily builds one ShortUrlRepository from the network API and the app database's short URL DAO,
 * then reuses it for every later getRepository call.
 */
package com.valraren.tda.components.shorturl

import com.valraren.tda.TdaApplication
import com.valraren.tda.data.network.base.NetworkApi

object ShortUrlModule {

    private val repository = lazy {
        ShortUrlRepository(
            tdaApi = NetworkApi.instance.api,
            shortUrlDao = TdaApplication.getRoomDatabase().shortUrlDao()
        )
    }

    fun getRepository(): ShortUrlRepository = repository.value
}
