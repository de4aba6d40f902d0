/*
 * Returns a new ResourceFileLoader bound to the application context on each call.
 */
package com.valraren.tda.data.storage.fileloader

import com.valraren.tda.core.TdaBaseApplication

object FileLoaderModule{

    fun provideFileLoader(): FileLoader {
        val context = TdaBaseApplication.application.applicationContext
        return ResourceFileLoader(context)
    }
}
