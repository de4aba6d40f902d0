/*
 * Builds a PhotoCapture from the app context, the default date utilities and UtilsModule's
 * FilePicker, so the first invoke also forces the FilePicker's lazy creation.
 */
package com.valraren.tda.core.utils

import k.k.d.camera.PhotoCapture
import app.util.date.DateUtilsHolder
import com.valraren.tda.core.di.context.ContextProviderModule

class NetworkClientProvider : Function0<PhotoCapture> {

    override fun invoke(): PhotoCapture {
        return PhotoCapture(
            ContextProviderModule.provideContext(),
            DateUtilsHolder.getDefault(),
            UtilsModule.getAppConfig()
        )
    }

    companion object {
        val instance = NetworkClientProvider()
    }
}
