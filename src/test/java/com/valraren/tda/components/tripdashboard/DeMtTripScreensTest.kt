package com.valraren.tda.components.tripdashboard

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.CountdownView
import com.valraren.tda.compkit.ui.views.tabdigit.TabDigit
import com.valraren.tda.testing.*
import com.valraren.tda.widgets.countdown.CountdownWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The signed-in traveller's trip in the build's own market (tuidemt), read where a person sees it:
 * the home card's countdown (the dashboard's days), the countdown home-screen widget, the trip
 * dashboard's stay card and Contact us. anna.smith@example.com holds TDA123456 (Albufeira, leaving
 * on 2029-07-14).
 */
@RunWith(AppProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // views take their real sizes in the window
class DeMtTripScreensTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()
    /** The outbound flight TDA101's departure, which the trip dashboard counts to. */
    private val departure = Instant.parse("2029-07-14T07:05:00Z")

    /** Logs in and opens the booking's trip dashboard from the list of bookings. */
    private fun openDashboard() {
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        app.tap("Albufeira")
    }

    @Test
    fun theHomeCardCountsDownToTheDepartureInFourGroupsSideBySide() {
        app.launchToHome()
        val before = Duration.between(Instant.now(), departure)
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        app.tapView(R.id.tabHighlights)

        val countdown = app.waitForView<View>(R.id.countdown)
        val groups = listOf(R.id.countdown_days_wrapper, R.id.countdown_hours_wrapper,
            R.id.countdown_minutes_wrapper, R.id.countdown_seconds_wrapper).map { countdown.findViewById<View>(it) }
        val digits = groups.map { digitsOf(it) }
        val after = Duration.between(Instant.now(), departure)
        // Days, hours, minutes and seconds in one row, each group's title under its digits.
        assertEquals(groups.map { it.left }.sorted(), groups.map { it.left })
        assertEquals(1, groups.map { top(it) }.distinct().size)
        groups.forEach {
            val title = it.findViewById<TextView>(R.id.countdownGroupTitle)
            assertTrue(onScreen(title) && top(title) >= bottom(it.findViewById(R.id.charOnes)))
        }
        // Three digits hold up to 999 days, the days to the booking's departure.
        assertTrue("${digits[1]} hours", digits[1] in setOf(hours(before), hours(after)))
        assertTrue("${digits[0]} days", digits[0] in setOf(days(before), days(after)))
        assertEquals(2, digits[2].length)
        assertEquals(2, digits[3].length)
        // The booking's trip dashboard counts the same days.
        app.tapView(R.id.tabTrips)
        assertEquals(digits[0].toInt().toString(), app.waitForView<TextView>(R.id.num_of_days).text.toString())
    }

    @Test
    fun aCountdownOneDayAwayGoesOnFromNoHoursTo23() {
        app.launchToHome()
        // A departure one day and two and a half seconds away: 001 days 00:00:02, then, three and a half
        // seconds on, 000 days 23:59:59.
        val countdown = CountdownView(app.current())
        countdown.setDate(Date(System.currentTimeMillis() + Duration.ofDays(1).plusMillis(2500).toMillis()))
        app.current().findViewById<ViewGroup>(android.R.id.content).addView(countdown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("23", digitsOf(countdown.findViewById(R.id.countdown_hours_wrapper)))
    }

    @Test
    fun theCountdownWidgetShowsTheDaysToGoOverItsBackground() {
        app.launchToHome()
        val context = RuntimeEnvironment.getApplication()
        val widgets = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, CountdownWidget::class.java)
        shadowOf(widgets).bindAppWidgetId(7, provider)
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        waitUntil({ "the widget shows ${widgetText(R.id.title)}" }) { widgetText(R.id.title).contains("Algarve, Portugal") }

        // Laid out at its size on the home screen, over a wallpaper that shows through where the
        // background is transparent.
        val size = context.resources.getXml(R.xml.countdown_widget_info).use { provider ->
            while (provider.name != "appwidget-provider") provider.next()
            context.obtainStyledAttributes(Xml.asAttributeSet(provider), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight))
        }
        val width = size.getDimensionPixelSize(0, 0)
        val height = size.getDimensionPixelSize(1, 0)
        size.recycle()
        val widget = shadowOf(widgets).getViewFor(7)
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, width, height)
        val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        widget.findViewById<View>(R.id.countdown_background).draw(Canvas(background))

        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2029, 7, 14))
        val shown = widgetText(R.id.num_days).toLong()
        assertTrue("$shown days", shown == days || shown == days - 1)
        val rects = mutableMapOf<Int, Rect>()
        for (id in listOf(R.id.title, R.id.num_days, R.id.txt_days, R.id.num_hours, R.id.txt_hours)) {
            val text = widget.findViewById<TextView>(id)
            val rect = Rect(0, 0, text.width, text.height)
            (widget as ViewGroup).offsetDescendantRectToMyCoords(text, rect)
            rects[id] = rect
            assertTrue("${text.text} at $rect, outside the widget's ${width}x$height",
                Rect(0, 0, width, height).contains(rect) && !rect.isEmpty)
            for (x in rect.left until rect.right) for (y in rect.top until rect.bottom) {
                val pixel = background.getPixel(x, y)
                assertTrue("${text.text}: the wallpaper shows through at $x,$y", Color.alpha(pixel) == 255)
                assertTrue("${text.text}: too little contrast at $x,$y", contrast(pixel, text.currentTextColor) >= 4.5)
            }
        }
        // The days' label ends a space before the hours' label begins.
        assertTrue("the days' label runs into the hours'", rects.getValue(R.id.txt_days).right < rects.getValue(R.id.txt_hours).left)
    }

    @Test
    fun theDashboardShowsTheStayInItsFirstView() {
        app.launchToHome()
        openDashboard()

        // The first view the dashboard shows, before any scrolling: the stay card, whole.
        var card: View? = null
        waitUntil({ "no stay card in the first view: ${app.texts()}" }) {
            card = firstShown(app.screen()) { it.id == R.id.compact_title && (it as TextView).text.isNotEmpty() }?.parent as View?
            card != null
        }
        for ((id, text) in listOf(R.id.compact_subtitle to "2029-07-14 - 2029-07-21", R.id.compact_title to "Hotel Praia da Oura")) {
            assertEquals(text, card!!.findViewById<TextView>(id).text.toString())
        }
        for (id in listOf(R.id.compact_image, R.id.compact_subtitle, R.id.compact_title)) {
            val view = card!!.findViewById<View>(id)
            val rect = Rect()
            assertTrue("${view.id} is not shown whole", view.getGlobalVisibleRect(rect) && rect.height() == view.height)
        }
        // The header reads in order: the destination, its dates, then the days to go beside their label.
        val (name, dates, count, label) = listOf(R.id.destination_name, R.id.dates, R.id.num_of_days, R.id.days_text)
            .map { app.waitForView<View>(it) }
        assertTrue("the header reads ${app.texts()}", bottom(name) <= top(dates) && bottom(dates) <= top(count)
            && left(count) + count.width <= left(label) && top(label) < bottom(count))
    }

    @Test
    fun contactUsShowsEachDaysOpeningHoursBesideIt() {
        app.launchToHome()
        openDashboard()
        app.tap("Contact us")

        app.waitForText("Opening hours")
        val hours = listOf("Monday" to "09:00 - 18:00", "Tuesday" to "09:00 - 18:00", "Wednesday" to "09:00 - 18:00",
            "Thursday" to "09:00 - 18:00", "Friday" to "09:00 - 18:00", "Saturday" to "09:00 - 16:00", "Sunday" to "Closed")
        for ((day, time) in hours) {
            val label = app.waitForText(day)
            assertEquals(day, time, besides(label))
        }
    }

    private fun widgetText(id: Int): String =
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(7)
            ?.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** The digits a group shows, read left to right; they stand on one line. */
    private fun digitsOf(group: View): String {
        val digits = listOf(R.id.charHundreds, R.id.charTens, R.id.charOnes).map { group.findViewById<TabDigit>(it) }
            .filter { it.isShown && onScreen(it) }.sortedBy { left(it) }
        assertEquals("the digits of ${group.resources.getResourceEntryName(group.id)} on one line", 1, digits.map { top(it) }.distinct().size)
        return digits.joinToString("") { it.text }
    }

    /** The text shown on [label]'s line, right of it. */
    private fun besides(label: View): String? {
        val line = Rect().also { label.getGlobalVisibleRect(it) }
        var found: String? = null
        firstShown(app.screen()) {
            val rect = Rect()
            if (it is TextView && it !== label && it.getGlobalVisibleRect(rect) && rect.left >= line.right
                && rect.centerY() in line.top..line.bottom) found = it.text.toString()
            found != null
        }
        return found
    }

    /** The first view in the window, as it is now (nothing scrolled), that [matches]. */
    private fun firstShown(root: View, matches: (View) -> Boolean): View? {
        if (!root.isShown) return null
        if (matches(root) && root.getGlobalVisibleRect(Rect())) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) firstShown(root.getChildAt(i), matches)?.let { return it }
        return null
    }

    private fun location(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }
    private fun left(view: View) = location(view)[0]
    private fun top(view: View) = location(view)[1]
    private fun bottom(view: View) = top(view) + view.height

    private fun hours(left: Duration) = "%02d".format(left.toHoursPart())
    private fun days(left: Duration) = "%03d".format(left.toDays())

    /** The contrast ratio of two colours (WCAG's relative luminance). */
    private fun contrast(a: Int, b: Int): Double {
        fun channel(c: Int) = (c / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        fun luminance(c: Int) = 0.2126 * channel(Color.red(c)) + 0.7152 * channel(Color.green(c)) + 0.0722 * channel(Color.blue(c))
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }
}
