/*
 * Rebuilds a checklist notification from the "NOTIFICATION" byte-array extra of each work intent,
 * using the entity's CREATOR, and shows it once a lookup of the booking by its reservation code
 * emits. The lookup runs on the IO scheduler, and a one-count latch keeps onHandleWork blocked
 * until the lookup succeeds or fails. The subscription is held in a shared CompositeDisposable
 * that onDestroy clears. Dependencies come from the nested supplier objects and are resolved
 * lazily on first use, not when the service is created.
 */
package com.valraren.tda.components.checklist.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.system.DependencyLocator
import app.system.Logger
import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.utils.fromByteArray
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.utils.NotificationUtils
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CountDownLatch

/**
 * Checklist notification service which shows a notification once the related booking has been loaded.
 */
class SendNotificationService : JobIntentService() {

    /**
     * Each supplier object is itself the lazy initializer, so the database lookup happens only
     * when the first notification is handled.
     */
    private val gardaDao by lazy(GardaDaoSupplier)
    private val schedulerProvider by lazy(SchedulerProviderSupplier)
    /**
     * Holds each lookup's subscription so that onDestroy can dispose any lookup still in flight.
     */
    private val disposables = CompositeDisposable()
    private val logger by lazy(LoggerSupplier)
    private val contextProvider by lazy(ContextProviderSupplier)

    override fun onHandleWork(intent: Intent) {
        // If the extra is missing or fromByteArray returns null, the work ends without showing
        // anything or logging.
        intent.getByteArrayExtra("NOTIFICATION")?.let { byteArray ->
            fromByteArray(byteArray, ChecklistNotification.CREATOR)?.let { checklistNotification ->
                scheduleNotification(checklistNotification)
            }
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun scheduleNotification(notification: ChecklistNotification) {
        // One count is enough because exactly one lookup is started here; doFinally releases it
        // after success, after error, or on disposal.
        val done = CountDownLatch(1)
        disposables.add(
            gardaDao.getBookingAsyncByReservationCode(
                notification.bookingReservationCode
            ).subscribeOn(schedulerProvider.ioScheduler)
                .doFinally { done.countDown() }
                .subscribe(
                    {
                        // Runs on the IO thread because there is no observeOn, and it takes its
                        // context from the context provider rather than from the service. Only the
                        // intent's notification data is used here.
                        showNotification(
                            notification = notification,
                            context = contextProvider.getContext()
                        )
                    },
                    { error ->
                        logger.logError(TAG, error)
                    }
                )
        )
        // The work waits for the lookup, which runs and ends off this thread, so the service is not
        // destroyed (clearing the lookup) before the notification is shown.
        done.await()
    }

    /**
     * The builder's notification is dismissed when tapped; the deep link opens under the trips tab.
     */
    private fun showNotification(notification: ChecklistNotification, context: Context) {
        // Inside this block, the builder-based showNotification call resolves to
        // NotificationUtils, not to this private method.
        with(NotificationUtils) {
            // The channel id is passed both to the builder and to the display call, so the two
            // must stay the same value.
            createDeepLinkPendingIntent(
                context,
                notification.deepLinkRoute,
                R.id.tabTrips
            ).let { pendingIntent ->
                showNotification(
                    createNotificationBuilder(
                        context = context,
                        channelID = notification.notificationChannelId,
                        title = notification.title,
                        content = notification.content,
                        pendingIntent = pendingIntent,
                        allowBigTextStyle = false
                    ),
                    context,
                    notification.notificationType,
                    notification.notificationTag,
                    notification.notificationChannelId,
                    notification.notificationChannelName,
                )
            }
        }
    }

    companion object {
        /**
         * Log tag used for lookup errors.
         */
        private val TAG = SendNotificationService::class.java.simpleName
    }

    /**
     * Each supplier is a function object passed to lazy(), which keeps the global lookups out of
     * the service's fields.
     */
    object GardaDaoSupplier : () -> GardaDao {
        override fun invoke() = TdaApplication.database().gardaDao()
    }

    object SchedulerProviderSupplier : () -> SchedulerProvider {
        override fun invoke() = SchedulerModule.provideSchedulerProvider()
    }

    object LoggerSupplier : () -> Logger {
        override fun invoke() = DependencyLocator.getLogger()
    }

    object ContextProviderSupplier : () -> ContextProvider {
        override fun invoke() = ContextProviderModule.provideContext()
    }
}
