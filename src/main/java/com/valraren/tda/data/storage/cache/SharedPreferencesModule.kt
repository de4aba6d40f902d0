/*
 * Builds the app's preference and storage helpers from the application context held by
 * TdaBaseApplication, so none of them keeps an Activity context. Every provider creates a new
 * instance on each call, except provideCrashlyticsUserHandler, which returns the
 * CrashlyticsUserHandlerImpl object itself. With @JvmStatic, Java callers can use the other
 * providers as static methods. provideSelectedBookingPrefs lacks that annotation, so from Java it
 * is reached through INSTANCE.
 */
package com.valraren.tda.data.storage.cache

import android.content.Context
import android.content.SharedPreferences

import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.data.auth.CrashlyticsUserHandlerImpl
import com.valraren.tda.data.storage.cache.preferencces.SelectedBookingPrefsImpl

import kotlin.jvm.JvmStatic

object SharedPreferencesModule{

    @JvmStatic
    fun provideBookHolidayPreferences(): BookHolidayPreferences {
        val context = TdaBaseApplication.application.applicationContext
        return BookHolidayPreferences(context)
    }
    @JvmStatic
    fun provideCrashlyticsUserHandler(): CrashlyticsUserHandlerImpl{
        return CrashlyticsUserHandlerImpl
    }

    @JvmStatic
    fun provideNativeReviewPreferences(): NativeReviewPreferences {
        val context = TdaBaseApplication.application.applicationContext
        return NativeReviewPreferences(context)
    }

    @JvmStatic
    fun provideOnBoardingPreferences(): OnBoardingPreferences {
        val context = TdaBaseApplication.application.applicationContext
        return OnBoardingPreferences(context)
    }

    /**
     * Wraps the same "prefs" file that provideSharedPreferences opens, so values written through
     * the helper are visible to direct readers of that file.
     */
    @JvmStatic
    fun providePreferenceHelper(): PreferenceHelper {
        return PreferenceHelper(
            provideSharedPreferences()
        )
    }

    @JvmStatic
    fun providePreferences(): Preferences {
        val context = TdaBaseApplication.application.applicationContext
        return AndroidSharedPreferences(context)
    }

    @JvmStatic
    fun provideSecurePreferences(): SecurePreferences {
        val context = TdaBaseApplication.application.applicationContext
        return AndroidSecurePreferences(context)
    }

    @JvmStatic
    fun provideSharedPreferences(): SharedPreferences {
        val context = TdaBaseApplication.application.applicationContext
        // Renaming this file would leave earlier saved values behind in the old file.
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun provideTravelCheckListPreferences(): TravelCheckListPreferences {
        val context = TdaBaseApplication.application.applicationContext
        return TravelCheckListPreferences(context)
    }

    fun provideSelectedBookingPrefs(): SelectedBookingPrefsImpl {
        val context = TdaBaseApplication.application.applicationContext
        return SelectedBookingPrefsImpl(context)
    }
}
