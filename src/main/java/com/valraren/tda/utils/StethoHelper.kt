package com.valraren.tda.utils

import android.app.Application
import android.content.pm.ApplicationInfo
import com.facebook.stetho.Stetho

/**
 * The Stetho debug bridge (inspecting the app from Chrome DevTools), opened at start in debuggable
 * builds only.
 */
object StethoHelper {

    fun init(application: Application) {
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Stetho.initializeWithDefaults(application)
        }
    }
}
