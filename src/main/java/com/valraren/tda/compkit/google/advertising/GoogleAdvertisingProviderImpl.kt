/*
 * Reads the device advertising ID and limit-ad-tracking flag from Google Play services and hands
 * the result to a callback. fetchAdvertisingId wraps the blocking lookup in a Single, schedules it
 * through the scheduler provider and delivers the value. loadAdvertisingInfo does the lookup
 * itself and turns the known failures into null.
 */
package com.valraren.tda.compkit.google.advertising

import android.content.Context
import app.system.AdvertisingInfo
import app.system.Logger
import app.system.SystemUtils
import app.core.system.providers.ContextProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.utils.Optional
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.IOException

class GoogleAdvertisingProviderImpl(
    private val logUtils: Logger,
    private val contextProvider: ContextProvider,
    private val schedulerProvider: SchedulerProvider
) : GoogleAdvertisingProvider {

    /**
     * The returned Disposable is the caller's handle to cancel delivery. block receives null when
     * no ID could be read, and it is not called at all if the Single errors; that error is only
     * logged.
     */
    fun fetchAdvertisingId(block: (AdvertisingInfo?) -> Unit): Disposable {
        return Single.fromCallable {
            // The nullable result is wrapped because an RxJava 2 Single cannot emit null, and
            // fromCallable would turn a null return into an error.
            Optional(loadAdvertisingInfo(contextProvider.getLatestContext()))
        }.scheduleSingleOn(schedulerProvider)
            .subscribe({
                block(it.data)
            }, { error ->
                logUtils.logError(TdaBaseApplication.application::class.java.simpleName, "Error fetching AdvertisingId: $error")
            })
    }

    /**
     * Returns null when the ID is null, Play services is unavailable or repairable, or an
     * IllegalStateException or IOException occurs; each failure is logged before falling through.
     */
    private fun loadAdvertisingInfo(appContext: Context): AdvertisingInfo? {
        try {
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            if (adInfo.id != null) {
                return AdvertisingInfo(adInfo.id, adInfo.isLimitAdTrackingEnabled)
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            logUtils.logError(SystemUtils.logTag(), "Unable to get advertising id ${e.localizedMessage}")
        } catch (e: GooglePlayServicesRepairableException) {
            logUtils.logError(SystemUtils.logTag(), "Unable to get advertising id ${e.localizedMessage}")
        } catch (e: IllegalStateException) {
            logUtils.logError(SystemUtils.logTag(), "Unable to get advertising id ${e.localizedMessage}")
        } catch (e: IOException) {
            logUtils.logError(SystemUtils.logTag(), "Unable to get advertising id ${e.localizedMessage}")
        }
        return null
    }
}
