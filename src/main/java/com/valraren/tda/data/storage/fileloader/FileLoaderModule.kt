package com.valraren.tda.data.storage.fileloader

import com.valraren.tda.TdaApplication

object FileLoaderModule{

    fun provideFileLoader(): FileLoader {
        // Uses the application context and builds a new loader on every call.
        val context = TdaApplication.getApp().applicationContext
        return ResourceFileLoader(context)
    }
}
