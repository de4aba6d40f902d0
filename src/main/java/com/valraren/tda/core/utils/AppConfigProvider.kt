/*
 * Builds a DefaultFilePicker from the app context and the application_name string; UtilsModule
 * wraps the shared instance in lazy, so the result is built once and reused.
 */
package com.valraren.tda.core.utils

import app.picker.DefaultFilePicker
import app.picker.FilePicker
import com.valraren.tda.R
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule

class AppConfigProvider : Function0<FilePicker> {

    override fun invoke(): FilePicker {
        return DefaultFilePicker(
            ContextProviderModule.provideContext(),
            ResourcesModule.provideStringProvider().getString(R.string.application_name)
        )
    }

    companion object {
        val instance = AppConfigProvider()
    }
}
