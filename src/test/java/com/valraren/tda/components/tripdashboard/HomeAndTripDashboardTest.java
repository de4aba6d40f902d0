/*
 * Drives the app from launch to check what the home feed, the trip dashboard, the weather page and
 * the home-screen countdown widget show, and checks that a home card keeps its data through a
 * parcel. Each test goes through the shared AppStart to launch to home, sign in and open routes by
 * their configured names. Screens finds, taps and waits for texts and views. The rule field is the
 * server the app reads from, and one test stops it to reach the error state. The widget and
 * shortcut checks read the Robolectric shadows of AppWidgetManager and ShortcutManager.
 */
package com.valraren.tda.components.tripdashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.valraren.network.models.response.common.cta.richcta.Layout;
import com.valraren.network.models.response.homecards.HomeCard;
import com.valraren.tda.R;
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment;
import com.valraren.tda.components.tripdashboard.fragments.TripDashboardFragment;
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment;
import com.valraren.tda.components.holidaysummary.fragments.ItineraryFragment;
import com.valraren.tda.testing.AppStart;
import com.valraren.tda.testing.MarketRunner;
import com.valraren.tda.testing.Screens;
import com.valraren.tda.testing.StubServerRule;
import com.valraren.tda.widgets.countdown.CountdownWidget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.stream.Collectors;

/** The home feed, the trip dashboard, the weather and the countdown widget (part P7), from the app's start. */
@RunWith(MarketRunner.class)
@MarketRunner.Market("tuitdamt")
public class HomeAndTripDashboardTest {

    /**
     * JUnit makes a new test instance for each test, so this rule and the AppStart below start
     * fresh each time. Stopping the server in one test leaves the others untouched.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final AppStart app = new AppStart();

    /**
     * The route name is read from the resources of app.current(), so it matches whatever the
     * module config string holds for the running market.
     */
    private void openDashboard() {
        app.openRoute(app.current().getString(R.string.module_config_booking_trip_dashboard));
    }

    @Test
    public void theHomeFeedShowsTheCardsForTheMarketAndBookingEachOpeningItsLink() {
        app.launchToHome();
        // The card for the market chosen at the start (GB), not the German one. The feed's background
        // picture loads through GlideApp, whose requests Glide's generated module makes.
        Screens.assertShows(app, "Sun, sea and seven nights from 399 per person");
        // This is checked only after the GB card has shown, so the absence is tested against a
        // loaded feed rather than a still-empty one.
        assertFalse(Screens.shows(app, "Sommer an der Algarve"));
        // Signed out, its link opens the holiday search.
        Screens.tap(app, "Find your holiday");
        // The visible fragment's string is the failure message, so a failure names the screen that
        // opened instead.
        assertTrue(String.valueOf(app.visibleFragment()), app.visibleFragment() instanceof BookHolidayTabFragment);
        Screens.assertShows(app, "7 nights");

        app.signIn("anna.smith@example.com", "Sunshine2031");
        // Signing in gives the account a selected booking, and the highlights tab is then opened
        // by its view id rather than by its label.
        Screens.tapView(app, R.id.tabHighlights);
        // The selected booking's cards below its countdown; one opens its destination's content, whose
        // articles each open their page.
        Screens.tap(app, "Discover Albufeira");
        Screens.assertShows(app, "Sun, sea and the old fishing town: welcome to Albufeira.", "Old Town", "Benagil caves");
        Screens.tap(app, "Old Town");
        Screens.assertShows(app, "Cobbled streets, the fishermen's beach and the clock tower square.", "Old Town, Albufeira");
    }

    @Test
    public void theDashboardShowsTheSelectedBookingsWidgetsEachOpeningItsScreen() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        // Sign-in has to come first, since the dashboard shows the selected booking's widgets.
        openDashboard();
        // The stay widget: the destination's hotel with the booking's dates; the excursions carousel.
        Screens.assertShows(app, "Hotel Praia da Oura", "2029-07-14 - 2029-07-21", "Things to do in Albufeira");
        // The carousel reads its title above its cards.
        View carouselTitle = Screens.waitForText(app, "Things to do in Albufeira");
        // The recycler is looked up inside the title's parent, so both views belong to the same
        // carousel. getTop is relative to each view's own parent, so the comparison assumes both
        // sit directly in that container.
        View cards = ((View) carouselTitle.getParent()).findViewById(R.id.nested_recycler_view);
        assertTrue("the carousel's title under its cards", carouselTitle.getTop() < cards.getTop());

        Screens.tap(app, "Itinerary");
        assertTrue(app.visibleFragment() instanceof ItineraryFragment);

        // After the itinerary opens, the dashboard is reopened by its route rather than by going
        // back.
        openDashboard();
        // The excursion's row is the text's parent. Its image, not the text, is tapped to open the
        // excursions list.
        View excursion = (View) Screens.waitForText(app, "Benagil caves by boat").getParent();
        Screens.tap(app, excursion.findViewById(R.id.image));
        assertTrue(String.valueOf(app.visibleFragment()), app.visibleFragment() instanceof ExcursionsListFragment);
    }

    @Test
    public void withoutTheServerTheDashboardShowsTheConnectionErrorAlone() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        // Stopping the server after sign-in keeps the signed-in state while the dashboard's own
        // request fails.
        server.stop();
        openDashboard();
        Screens.assertShows(app, app.current().getString(R.string.core_error_connection_title));
        // requireView throws if the fragment has no view, so the test fails here rather than on a
        // null. isShown is false when the view or any ancestor is hidden, so both the list and the
        // header background must be hidden.
        View dashboard = app.visibleFragment().requireView();
        assertFalse(dashboard.findViewById(R.id.base_recycler_list).isShown());
        assertFalse(dashboard.findViewById(R.id.header_background).isShown());
    }

    @Test
    public void theWeatherShowsTheForecastForTheBookingsDestination() {
        app.launchToHome();
        app.signIn("anna.smith@example.com", "Sunshine2031");
        app.openRoute(app.current().getString(R.string.module_config_name_weather));
        // Albufeira in July, the month of the booking's stay, each on one line of the page's width.
        Screens.assertShows(app, "Albufeira, Portugal", "29°", "19°");
        // getLineCount returns 0 before layout, so the view is taken once it is shown. One line
        // means the location fits the page's width.
        TextView location = Screens.waitForView(app, R.id.weather_today_location);
        assertEquals(1, location.getLineCount());
    }

    @Test
    public void theCountdownWidgetAndTheShortcutsFollowTheSignIn() {
        app.launchToHome();
        Application context = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, CountdownWidget.class);
        // The shadow binds widget id 7 to the CountdownWidget provider, as a home screen would.
        // The broadcast and widgetText use the same id 7.
        shadowOf(widgets).bindAppWidgetId(7, provider);
        // The home screen adds the widget: without a booking it offers the latest offers.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        // Read from resources, so the expected text follows the market's strings.
        String latestOffers = context.getString(R.string.os_widget_latest_offers);
        // The first lambda builds the text reported on failure, and the second is the condition
        // being waited for.
        Screens.waitUntil(() -> "the widget shows " + widgetText(widgets, R.id.cta_title),
                () -> latestOffers.equals(widgetText(widgets, R.id.cta_title)));
        // Signed out, exactly these two dynamic shortcuts exist, in this order.
        assertEquals(List.of("SEARCH", "HIGHLIGHTS"), shortcuts());

        // The sign-in selects TDA123456: the app's booking-changed broadcast updates the widget and
        // the shortcuts offer the booking's trip, while the app runs.
        app.signIn("anna.smith@example.com", "Sunshine2031");
        // Both the title and the count of four are awaited together, so the exact order check
        // below runs only once both have changed.
        Screens.waitUntil(() -> "the widget shows " + widgetText(widgets, R.id.title) + ", the shortcuts " + shortcuts(),
                () -> widgetText(widgets, R.id.title).contains("Algarve, Portugal") && shortcuts().size() == 4);
        assertEquals(List.of("TRIPS_DASHBOARD", "ITINERARY", "SEARCH", "HIGHLIGHTS"), shortcuts());
        View widget = shadowOf(widgets).getViewFor(7);
        // The widget may show one less than the calendar-day difference computed here, so both
        // values pass. With a difference of 30, a shown 30 or 29 passes, while 28 or 31 fails.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2029, 7, 14));
        long shown = Long.parseLong(text(widget, R.id.num_days));
        assertTrue(shown + " days", shown == days || shown == days - 1);
    }

    @Test
    public void aHomeCardKeepsWhatItShowsThroughAParcel() {
        Layout layout = new Layout();
        layout.setTitle("Your trip");
        HomeCard card = new HomeCard(layout);
        card.setType(HomeCard.CardTypes.COUNT_DOWN);
        card.setPriority(4);
        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds the parcel after writing. Without this, createFromParcel would start reading at
        // the end.
        parcel.setDataPosition(0);

        // Read back through the public CREATOR, the same way the framework reads it.
        HomeCard back = HomeCard.CREATOR.createFromParcel(parcel);
        assertEquals("Your trip", back.getLayout().getTitle());
        assertEquals(HomeCard.CardTypes.COUNT_DOWN, back.getType());
        assertEquals(4, back.getPriority());
    }

    /** The text the widget shows in [id], once the home screen shows it. */
    private static String widgetText(AppWidgetManager widgets, int id) {
        // The null check covers a widget that has no view yet. The empty string lets the polling
        // conditions simply stay false.
        View widget = shadowOf(widgets).getViewFor(7);
        return widget == null ? "" : text(widget, id);
    }

    /**
     * Ids of the dynamic shortcuts in the order ShortcutManager returns them, which the tests
     * compare as exact lists.
     */
    private static List<String> shortcuts() {
        return RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()
                .stream().map(ShortcutInfo::getId).collect(Collectors.toList());
    }

    private static String text(View screen, int id) {
        // Returns an empty string when the screen or the view with that id is missing, so callers
        // compare strings without null checks. Long.parseLong on that empty result throws
        // NumberFormatException, which fails the countdown test.
        TextView text = screen == null ? null : screen.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}
