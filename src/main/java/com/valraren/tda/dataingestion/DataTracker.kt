/*
 * Sends analytics events to an ingestion endpoint. Construction gathers app and device metadata
 * once, then wires a RequestBodyBuilder and a TachyonHelper. Each trackEvent call builds a JSON
 * body from that metadata plus per-call values, posts it on the given scheduler and only logs the
 * outcome. All sends share one CompositeDisposable, so dispose() cancels those still pending.
 */
package com.valraren.tda.dataingestion

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.system.Logger
import app.core.util.ManifestUtils
import app.system.SystemUtilsProvider
import app.util.date.DateUtilsHolder
import app.core.util.time.TimeProvider
import com.valraren.tda.dataingestion.event.AnalyticsIdentityProvider
import com.valraren.tda.dataingestion.event.AppLanguageProvider
import com.valraren.tda.dataingestion.event.AppSearchCountryProvider
import com.valraren.tda.dataingestion.event.MetadataParamsProvider
import com.valraren.tda.dataingestion.event.RequestBodyBuilder
import com.valraren.tda.dataingestion.event.TdaMetadataParamsProvider
import com.valraren.tda.dataingestion.network.IngestionApi
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.GregorianCalendar
import java.util.Locale

class DataTracker(
    context: Context,
    dataTrackerParams: DataTrackerParams,
    private val scheduler: Scheduler,
    private val logUtils: Logger,
    analyticsIdentityProvider: AnalyticsIdentityProvider,
    languageProvider: AppLanguageProvider,
    searchCountryProvider: AppSearchCountryProvider
) {
    /**
     * Holds every send subscription so that dispose() can cancel them together.
     */
    private val disposables = CompositeDisposable()
    private val notificationManager: NotificationManagerCompat
    private val bodyBuilder: RequestBodyBuilder
    private val tachyonHelper: TachyonHelper

    init {
        notificationManager = NotificationManagerCompat.from(context)
        val systemUtils = SystemUtilsProvider.getSystemUtils()

        // Computed once, from the locale and a calendar for the moment of construction. Later
        // locale or time zone changes are not reflected until a new DataTracker is built.
        val tdaMetaData = TdaMetadataParamsProvider(
            context = context,
            systemUtils = systemUtils,
            dateUtils = DateUtilsHolder.getDefault(),
            manifestUtils = ManifestUtils
        ).build(getCurrentLocale(context), GregorianCalendar())
        // appId becomes the upper-cased market, and appConfigScheme becomes the module.
        val apiMetadata = MetadataParamsProvider(
            appId = dataTrackerParams.appId,
            appConfigScheme = dataTrackerParams.appConfigScheme
        ).build()
        bodyBuilder = RequestBodyBuilder(
            tdaMetadataParams = tdaMetaData,
            metadataParams = apiMetadata,
            analyticsIdentityProvider = analyticsIdentityProvider,
            appLanguageProvider = languageProvider,
            appSearchCountryProvider = searchCountryProvider,
            dateUtils = DateUtilsHolder.getDefault(),
            timeProvider = TimeProvider()
        )
        // REST service built for ingestionApiUrl; TachyonHelper turns event bodies into JSON
        // requests on it.
        val tachyon = IngestionApi(dataTrackerParams.ingestionApiUrl).restService
        tachyonHelper = TachyonHelper(
            ingestionService = tachyon
        )
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used; older versions
     * expose only a single configuration locale.
     */
    fun getCurrentLocale(context: Context): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales.get(0)
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }

    /**
     * Success callback that logs the event name, the full body that was sent and the response.
     */
    internal class SendSuccessConsumer<in T>(
        var eventName: String,
        var payload: JSONObject,
        var tracker: DataTracker
    ) : Consumer<ResponseBody> {
        override fun accept(response: ResponseBody) {
            tracker.logUtils.log(
                TAG,
                "CDS: Successfully sent event $eventName. Full payload: $payload. Response: $response"
            )
        }
    }

    internal class SendFailureConsumer<in T>(
        var eventName: String,
        var tracker: DataTracker
    ) : Consumer<Throwable> {

        /**
         * Only the exception message is logged, so a null message prints as null and no stack
         * trace is written.
         */
        override fun accept(throwable: Throwable) {
            tracker.logUtils.logError(
                TAG,
                "CDS: Sending event failed for: $eventName. Error: ${throwable.message}"
            )
        }
    }

    /**
     * Builds the event body now (occurredAt is the time of this call) and posts it on the
     * scheduler. The outcome is only logged; a failed event is not sent again.
     */
    fun trackEvent(eventName: String, hasPersonalData: Boolean, payload: JSONObject) {
        // Push permission is read on each call, so notifications turned off show up on the next
        // event.
        val body = bodyBuilder.build(
            eventName = eventName,
            hasPersonalData = hasPersonalData,
            pushEnabled = notificationManager.areNotificationsEnabled(),
            occurredAt = System.currentTimeMillis(),
            payload = payload
        )
        // subscribeOn moves the request onto the scheduler, so this method returns without waiting
        // for the network. With no observeOn, the consumers run on whatever thread delivers the
        // result.
        disposables.add(
            tachyonHelper.postEvent(eventName, body)
                .subscribeOn(scheduler)
                .subscribe(
                    SendSuccessConsumer<ResponseBody>(eventName, body, this),
                    SendFailureConsumer<Throwable>(eventName, this)
                )
        )
    }

    /**
     * Cancels pending sends. A disposed CompositeDisposable disposes anything added later, so a
     * trackEvent call made afterwards still builds a body, but its send is disposed right away.
     */
    fun dispose() {
        disposables.dispose()
    }

    companion object {
        private const val TAG = "DataTracker"
    }
}
