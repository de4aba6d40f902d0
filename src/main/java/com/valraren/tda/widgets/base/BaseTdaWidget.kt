/*
 * Base app widget provider. onReceive turns a subclass-recognised update action into a standard
 * widget update carrying every ID for getReceiverClass, so the base class routes it to onUpdate,
 * which calls updateWidget once per ID. Click actions go to onWidgetClick first, and
 * super.onReceive runs for every intent.
 */
package com.valraren.tda.widgets.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable

abstract class BaseTdaWidget(
    private val disposables: CompositeDisposable = CompositeDisposable()
) : AppWidgetProvider() {

    companion object {}

    /**
     * Disposes all subscriptions for every widget, even when only some IDs were deleted. Anything
     * added to the composite afterwards is disposed at once.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        disposables.dispose()
    }

    abstract fun isUpdateAction(action: String?): Boolean

    abstract fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int)

    abstract fun getReceiverClass(): Class<*>

    open fun onWidgetClick(context: Context, extras: Bundle?) {}

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The update check comes first, so an action matching both branches is treated as an
        // update.
        if (isUpdateAction(intent.action)) {
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, getReceiverClass()))
            )
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        } else if (intent.action?.contains(".action.WIDGET_CLICK") == true) {
            onWidgetClick(context, intent.extras)
        }
        super.onReceive(context, intent)
    }
}
