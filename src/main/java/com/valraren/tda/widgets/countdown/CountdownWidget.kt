package com.valraren.tda.widgets.countdown

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.widgets.base.BaseTdaWidget
import com.valraren.tda.widgets.base.WidgetUiState
import com.valraren.tda.widgets.countdown.module.CountdownManagerModule
import com.valraren.tda.widgets.countdown.uimodel.CountdownWidgetUiModel
import com.valraren.tda.widgets.helpers.PendingIntentHelper

/**
 * Home screen widget that displays a countdown to the user's upcoming holiday,
 * along with weather information for the destination when available.
 *
 * - Shows a call to action while on holiday, after the holiday or without a booking.
 * - Reacts to:
 *   - [android.content.Intent.ACTION_TIME_CHANGED] (clock changes)
 *   - custom `.action.BOOKING_CHANGED`
 * - Opens the app's home highlights tab on tap and tracks the tap.
 */
internal class CountdownWidget : BaseTdaWidget() {

    /** Lazily created manager that exposes countdown state and tracking. */
    private val manager: CountdownManager by lazy { CountdownManagerModule.provideCountdownManager() }
    private val pendingIntentHelper: PendingIntentHelper by lazy { PendingIntentHelper() }

    /** Cached rounded background bitmap. */
    private var cachedBackground: Bitmap? = null

    /**
     * Used as the click intent's target, so taps come back to this receiver.
     */
    override fun getReceiverClass(): Class<*> = CountdownWidget::class.java

    /**
     * Subscribes to countdown state changes and pushes a freshly built set of
     * [RemoteViews] for each state.
     */
    override fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        manager.subscribeState { uiState ->
            val views = buildRemoteViews(
                context,
                appWidgetId
            )

            // Views are rebuilt for every state, so nothing set for an earlier state carries over.
            applyUiState(
                uiState = uiState,
                views = views
            )

            // Runs once for each emitted state, replacing the widget's previous views.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Handles widget click, tracking the tap and launching the home highlights tab.
     */
    override fun onWidgetClick(context: Context, extras: Bundle?) {
        // The tap is tracked before the app is opened.
        manager.trackCountdown()
        // Null extras pass a null widget id; extras without the key pass 0.
        pendingIntentHelper.launchSection(
            context = context,
            moduleConfig = R.string.module_config_name_home,
            bottomNavigationIdToOpenIn = R.id.tabHighlights,
            appWidgetId = extras?.getInt(EXTRA_APP_WIDGET_ID)
        )
    }

    /**
     * Determines which broadcasts should trigger a widget refresh.
     */
    override fun isUpdateAction(action: String?) =
        when (action) {
            // Only exact matches refresh the widget; every other action returns false.
            Intent.ACTION_TIME_CHANGED, ACTION_BOOKING_CHANGED -> true
            else -> false
        }

    /**
     * Builds the [RemoteViews] layout for this widget.
     */
    private fun buildRemoteViews(context: Context, appWidgetId: Int) =
        RemoteViews(context.packageName, R.layout.widget_countdown).apply {
            // Click listener
            setOnClickPendingIntent(
                R.id.countdown_widget_info,
                pendingIntentHelper.createWidgetClickPendingIntent(
                    context = context,
                    appWidgetId = appWidgetId,
                    cls = getReceiverClass()
                )
            )

            // Background (cached)
            val bg = cachedBackground ?: createRoundedBackground(context)
            // The background is decoded and rounded only while no cached bitmap exists; later
            // updates reuse the same bitmap.
            setImageViewBitmap(R.id.countdown_background, bg)
        }

    /**
     * Applies dynamic content based on the [WidgetUiState].
     */
    private fun applyUiState(uiState: WidgetUiState, views: RemoteViews) {
        // Every branch casts data to CountdownWidgetUiModel; any other payload type throws
        // ClassCastException.
        when (uiState) {
            is WidgetUiState.PreHolidayUiState<*> -> bindCountdownViews(views, uiState.data as CountdownWidgetUiModel)
            is WidgetUiState.OnHolidayUiState<*> -> bindOnHolidayViews(views, uiState.data as CountdownWidgetUiModel)
            is WidgetUiState.PostHolidayUiState<*> -> bindCallToActionViews(views, uiState.data as CountdownWidgetUiModel)
            is WidgetUiState.NoBookingUiState<*> -> bindCallToActionViews(views, uiState.data as CountdownWidgetUiModel)
        }
    }

    /**
     * Shows message when the user is currently on holiday.
     */
    private fun bindOnHolidayViews(views: RemoteViews, uiModel: CountdownWidgetUiModel) = views.run {
        // Each binder sets the visibility of every group it uses, so the result does not depend on
        // the layout defaults.
        setViewVisibility(R.id.days, View.GONE)
        setViewVisibility(R.id.hours, View.GONE)
        setViewVisibility(R.id.weather, View.GONE)
        setViewVisibility(R.id.title, View.VISIBLE)
        setViewVisibility(R.id.call_to_action, View.VISIBLE)
        setViewVisibility(R.id.cta_subtitle, View.GONE)
        // A null countdown or call to action passes null, which leaves the text empty.
        setTextViewText(R.id.title, uiModel.countdown?.title)
        setTextViewText(R.id.cta_title, uiModel.callToAction?.title)
    }

    /**
     * Displays call-to-action prompt after the holiday or when no booking is found.
     */
    private fun bindCallToActionViews(views: RemoteViews, uiModel: CountdownWidgetUiModel) =
        views.run {
            setViewVisibility(R.id.days, View.GONE)
            setViewVisibility(R.id.hours, View.GONE)
            setViewVisibility(R.id.weather, View.GONE)
            setViewVisibility(R.id.call_to_action, View.VISIBLE)
            // Unlike the on-holiday state, the title is hidden here and the subtitle shown.
            setViewVisibility(R.id.title, View.GONE)
            setViewVisibility(R.id.cta_subtitle, View.VISIBLE)
            // Texts
            setTextViewText(R.id.cta_title, uiModel.callToAction?.title)
            setTextViewText(R.id.cta_subtitle, uiModel.callToAction?.subtitle)
        }

    /**
     * Displays the countdown and, if available, weather info.
     */
    private fun bindCountdownViews(views: RemoteViews, uiModel: CountdownWidgetUiModel) {
        // Visibility
        views.run {
            setViewVisibility(R.id.days, View.VISIBLE)
            setViewVisibility(R.id.hours, View.VISIBLE)
            setViewVisibility(R.id.title, View.VISIBLE)
        }

        // Without weather the whole weather group is hidden.
        uiModel.weather?.let { weather ->
            views.run {
                setImageViewResource(R.id.weather_icon, weather.icon)
                setTextViewText(R.id.weather_temperature_max, weather.temperatureMax)
                setTextViewText(R.id.weather_temperature_min, weather.temperatureMin)
                // Shown only after its icon and both temperatures are set.
                setViewVisibility(R.id.weather, View.VISIBLE)
            }
        } ?: views.setViewVisibility(R.id.weather, View.GONE)

        views.run {
            // The call to action is hidden whenever the countdown is shown.
            setViewVisibility(R.id.call_to_action, View.GONE)
            setTextViewText(R.id.txt_days, uiModel.countdown?.daysLabel)
            setTextViewText(R.id.txt_hours, uiModel.countdown?.hoursLabel)
            setTextViewText(R.id.title, uiModel.countdown?.title)
            setTextViewText(R.id.num_days, uiModel.countdown?.daysRemaining)
            setTextViewText(R.id.num_hours, uiModel.countdown?.hoursRemaining)
        }

    }

    /**
     * Creates and caches a rounded bitmap for the widget background.
     * The corners are rounded by drawing the source through a [BitmapShader].
     */
    private fun createRoundedBackground(context: Context): Bitmap {
        val source = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.countdown_widget_background
        )

        // Same size as the source, so the rectangle below covers the whole bitmap.
        val output = Bitmap.createBitmap(source.width, source.height, source.config!!)
        val canvas = Canvas(output)

        val paint = Paint().apply {
            isAntiAlias = true
            // The output is the same size as the source, so the shader maps it one to one and
            // CLAMP never applies.
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val radius = 16.toPx().toFloat()
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        // Pixels outside the rounded rectangle keep the new bitmap's transparent fill, which makes
        // the corners transparent.
        canvas.drawRoundRect(rect, radius, radius, paint)

        // Stored so later buildRemoteViews calls skip the decode; onDeleted clears it.
        cachedBackground = output
        return output
    }

    /**
     * Clean up resources whenever a widget instance is removed.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Stops the manager and drops the cached bitmap when a widget instance is removed.
        manager.dispose()
        cachedBackground = null
        super.onDeleted(context, appWidgetIds)
    }

    companion object {
        private const val ACTION_BOOKING_CHANGED = ".action.BOOKING_CHANGED"
        private const val EXTRA_APP_WIDGET_ID = "app_widget_id"
    }
}
