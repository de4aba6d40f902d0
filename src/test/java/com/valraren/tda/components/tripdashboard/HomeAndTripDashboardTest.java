package com.valraren.tda.components.tripdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valraren.tda.R;
import com.valraren.tda.components.tripdashboard.fragments.TripDashboardFragment;
import com.valraren.tda.components.guides.fragments.DestinationFragment;
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment;
import com.valraren.tda.components.holidaysummary.fragments.ItineraryFragment;
import com.valraren.tda.testing.AppProcessRunner;
import com.valraren.tda.testing.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;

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
        AppStart.settle();
    }

    @Test
    public void theHomeFeedShowsTheCardsForTheMarketAndBookingEachOpeningItsLink() {
        app.launchToHome();
        AppStart.settle();
        // The card for the market chosen at the start (GB), not the German one.
        assertNotNull(Screen.find(app, "Sun, sea and seven nights from 399 per person"));
        assertNull(Screen.find(app, "Sommer an der Algarve"));

        app.signIn("anna.smith@example.com", "Sunshine2031");
        app.current().findViewById(R.id.tabHighlights).performClick();
        AppStart.settle();
        // The selected booking's cards below its countdown; one opens the destination's content.
        RecyclerView cards = app.current().findViewById(R.id.base_recycler_list);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        AppStart.settle();
        Screen.tap(app, Screen.find(app, "Discover Albufeira"));
        assertTrue(String.valueOf(app.visibleFragment()), app.visibleFragment() instanceof DestinationFragment);
    }

    @Test
    public void theDashboardShowsTheSelectedBookingsWidgetsEachOpeningItsScreen() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        openDashboard();
        // The stay widget: the destination's hotel with the booking's dates; the excursions carousel.
        assertNotNull(Screen.find(app, "Hotel Praia da Oura"));
        assertNotNull(Screen.find(app, "2031-07-14 - 2031-07-21"));
        assertNotNull(Screen.find(app, "Things to do in Albufeira"));

        Screen.tap(app, Screen.find(app, "Itinerary"));
        assertTrue(app.visibleFragment() instanceof ItineraryFragment);

        openDashboard();
        View excursion = (View) Screen.find(app, "Benagil caves by boat").getParent();
        Screen.tap(app, excursion.findViewById(R.id.image));
        assertTrue(String.valueOf(app.visibleFragment()), app.visibleFragment() instanceof ExcursionsListFragment);
    }

    @Test
    public void theWeatherShowsTheForecastForTheBookingsDestination() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        app.openRoute(app.current().getString(R.string.module_config_name_weather));
        AppStart.settle();
        // Albufeira in July, the month of the booking's stay.
        View screen = app.visibleFragment().getView();
        assertEquals("Albufeira, Portugal", text(screen, R.id.weather_today_location));
        assertEquals("29°", text(screen, R.id.weather_today_temp_max));
        assertEquals("19°", text(screen, R.id.weather_today_temp_min));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
