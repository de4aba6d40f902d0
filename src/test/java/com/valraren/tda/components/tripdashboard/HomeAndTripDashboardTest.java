package com.valraren.tda.components.tripdashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valraren.tda.R;
import com.valraren.tda.components.tripdashboard.fragments.TripDashboardFragment;
import com.valraren.tda.components.guides.fragments.DestinationFragment;
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment;
import com.valraren.tda.components.holidaysummary.fragments.ItineraryFragment;
import com.valraren.tda.testing.AppProcessRunner;
import com.valraren.tda.testing.AppStart;
import com.valraren.tda.testing.Screens;
import com.valraren.tda.widgets.countdown.CountdownWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import stubserver.StubServer;

/** The home feed, the trip dashboard, the weather and the countdown widget (part P7), from the app's start. */
@RunWith(AppProcessRunner.class)
public class HomeAndTripDashboardTest {

    private StubServer server;
    private final AppStart app = new AppStart();

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void openDashboard() {
        app.openRoute(app.current().getString(R.string.module_config_booking_trip_dashboard));
    }

    @Test
    public void theHomeFeedShowsTheCardsForTheMarketAndBookingEachOpeningItsLink() {
        app.launchToHome();
        // The card for the market chosen at the start (GB), not the German one.
        Screens.assertShows(app, "Sun, sea and seven nights from 399 per person");
        assertFalse(Screens.shows(app, "Sommer an der Algarve"));

        app.signIn("anna.smith@example.com", "Sunshine2031");
        Screens.tapView(app, R.id.tabHighlights);
        // The selected booking's cards below its countdown; one opens the destination's content.
        Screens.tap(app, "Discover Albufeira");
        assertTrue(String.valueOf(app.visibleFragment()), app.visibleFragment() instanceof DestinationFragment);
    }

    @Test
    public void theDashboardShowsTheSelectedBookingsWidgetsEachOpeningItsScreen() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        openDashboard();
        // The stay widget: the destination's hotel with the booking's dates; the excursions carousel.
        Screens.assertShows(app, "Hotel Praia da Oura", "2031-07-14 - 2031-07-21", "Things to do in Albufeira");

        Screens.tap(app, "Itinerary");
        assertTrue(app.visibleFragment() instanceof ItineraryFragment);

        openDashboard();
        View excursion = (View) Screens.waitForText(app, "Benagil caves by boat").getParent();
        Screens.tap(app, excursion.findViewById(R.id.image));
        assertTrue(String.valueOf(app.visibleFragment()), app.visibleFragment() instanceof ExcursionsListFragment);
    }

    @Test
    public void theWeatherShowsTheForecastForTheBookingsDestination() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        app.openRoute(app.current().getString(R.string.module_config_name_weather));
        // Albufeira in July, the month of the booking's stay, each on one line of the page's width.
        Screens.assertShows(app, "Albufeira, Portugal", "29°", "19°");
        TextView location = Screens.waitForView(app, R.id.weather_today_location);
        assertEquals(1, location.getLineCount());
    }

    @Test
    public void theCountdownWidgetCountsTheDaysToTheSelectedBookingOnItsBroadcasts() {
        app.launchToHome();
        Application context = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, CountdownWidget.class);
        shadowOf(widgets).bindAppWidgetId(7, provider);
        // The home screen adds the widget: without a booking it offers the latest offers.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        AppStart.settle();
        assertEquals(context.getString(R.string.os_widget_latest_offers), text(shadowOf(widgets).getViewFor(7), R.id.cta_title));

        // The sign-in selects TDA123456; the system's clock broadcast updates the widget.
        app.signIn("anna.smith@example.com", "Sunshine2031");
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        AppStart.settle();
        View widget = shadowOf(widgets).getViewFor(7);
        assertTrue(text(widget, R.id.title).contains("Albufeira"));
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2031, 7, 14));
        long shown = Long.parseLong(text(widget, R.id.num_days));
        assertTrue(shown + " days", shown == days || shown == days - 1);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
