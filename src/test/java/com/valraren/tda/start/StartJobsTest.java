/*
 * Each test starts the app through AppStart in the market "tuitdamt" build, against the stub
 * server the rule runs, and checks where the app's own routing lands by asserting on the visible
 * fragment. MarketRunner gives every test a sandbox of its own, so each test's first start is a
 * fresh one. Later AppStart instances in the same test share that sandbox, and with it what the
 * app has stored.
 */
package com.valraren.tda.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valraren.tda.R;
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment;
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicenseFragment;
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment;
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment;
import com.valraren.tda.components.highlights.fragments.HighlightsFragment;
import com.valraren.tda.components.navigation.activities.NavigationActivity;
import com.valraren.tda.components.oneapp.fragments.CountrySelectionFragment;
import com.valraren.tda.components.preferences.fragments.PreferenceFragment;
import com.valraren.tda.data.auth.BookingProviderModule;
import com.valraren.tda.testing.AppStart;
import com.valraren.tda.testing.MarketRunner;
import com.valraren.tda.testing.Screens;
import com.valraren.tda.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The start (TdaApplication, LauncherActivity, NavigationActivity) and the navigation every other
 * screen is reached through, each from the app's own start against the stub server.
 */
@RunWith(MarketRunner.class)
@MarketRunner.Market("tuitdamt")
public class StartJobsTest {

    /**
     * The rule runs the stub server for each test; restartWith lets a test serve changed data.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aFirstStartAsksForTheCountryAndThenOpensTheHomeFeed() {
        AppStart app = new AppStart();
        // A bare launch stops at the first screen the routing reaches: NavigationActivity showing
        // the country screen.
        Activity first = app.launch();
        assertTrue(first instanceof NavigationActivity);
        assertTrue(app.visibleFragment() instanceof CountrySelectionFragment);

        // launchToHome launches again, then presses the country screen's done button, keeping the
        // proposed country. It waits until another fragment replaces that screen.
        app.launchToHome();
        assertTrue(app.visibleFragment() instanceof HighlightsFragment);

        // The country is kept: the next start goes straight to the home feed.
        AppStart again = new AppStart();
        // No picker appears this time, because the second start reads the country the first one
        // stored in this sandbox.
        again.launch();
        assertTrue(again.visibleFragment() instanceof HighlightsFragment);
    }

    @Test
    public void theTabsOpenTheirRootsAndBackReturnsToTheScreenBefore() {
        AppStart app = new AppStart();
        app.launchToHome();
        // The bottom bar belongs to NavigationActivity; selecting an item runs the same path as a
        // user's tap.
        BottomNavigationView tabs = app.current().findViewById(R.id.bottom_navigation_view);

        tabs.setSelectedItemId(R.id.tabSearch);
        // A tab's fragment transaction runs on the main looper, so the looper is settled before
        // the visible fragment is read.
        AppStart.settle();
        assertTrue(app.visibleFragment() instanceof BookHolidayTabFragment);
        tabs.setSelectedItemId(R.id.tabTrips);
        AppStart.settle();
        assertTrue(app.visibleFragment() instanceof AuthenticationLauncherFragment);
        tabs.setSelectedItemId(R.id.tabAccount);
        AppStart.settle();
        assertTrue(app.visibleFragment() instanceof PreferenceFragment);

        // The About route is pushed over the Account tab's root, so one back returns to that root.
        app.openRoute(Screens.string(R.string.module_config_name_about));
        assertTrue(app.visibleFragment() instanceof AppInformationFragment);
        app.back();
        assertTrue(app.visibleFragment() instanceof PreferenceFragment);
        // At a tab's root, back goes to the main tab.
        app.back();
        assertTrue(app.visibleFragment() instanceof HighlightsFragment);
        assertEquals(R.id.tabHighlights, tabs.getSelectedItemId());
    }

    @Test
    public void aLinkWithABookingReferenceSelectsThatBookingAndOpensItsRoute() {
        AppStart app = new AppStart();
        app.launchToHome();
        // signIn returns only once a booking of the account is selected. That gives the later
        // selection checks a starting point.
        app.signIn("anna.smith@example.com", "Sunshine2031");
        // A second booking, added through the retrieve-booking screen (RetrieveBookingTest's job), is
        // selected; once it is, the app starts its trip dashboard, not followed here.
        app.openRoute(Screens.string(R.string.module_config_retrieve_booking));
        // With follow off, the final retrieve does not deliver what it starts. waitForStarted then
        // takes that start off the list, so the trip dashboard never opens.
        Screens.retrieveBooking(app, "TDA654321", "Max", "Müller", false);
        Screens.waitForStarted(app);

        app.follow(link(Screens.string(R.string.module_config_name_about) + "?bookingRef=TDA123456"));
        // The selection changes after the link is handled, so the test polls for it. A timeout
        // then fails on the assertEquals below.
        AppStart.waitFor(() -> "TDA123456".equals(selectedReservationCode()));
        assertEquals("TDA123456", selectedReservationCode());
        assertTrue(app.visibleFragment() instanceof AppInformationFragment);

        // A reference the app doesn't hold keeps the selection; the route still opens.
        app.follow(link(Screens.string(R.string.module_config_account_open_source_licenses) + "?bookingRef=TDA000000"));
        // Checked straight after following the link: an unknown reference leaves the selection as
        // it was.
        assertEquals("TDA123456", selectedReservationCode());
        assertTrue(app.visibleFragment() instanceof OpenSourceLicenseFragment);

        // A web (dynamic) link's versioned path names the same route.
        app.follow(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/v3/" + Screens.string(R.string.app_config_scheme)
                + "/" + Screens.string(R.string.module_config_name_about))).setClass(RuntimeEnvironment.getApplication(), NavigationActivity.class));
        assertTrue(app.visibleFragment() instanceof AppInformationFragment);
    }

    @Test
    public void aBackendThatNoLongerServesThisVersionShowsTheUpdateDialog() throws IOException {
        // app.json is served with "12.0.0" replaced by "99.0.0", so this build's version falls
        // below what the backend serves.
        server.restartWith("app.json", "\"12.0.0\"", "\"99.0.0\"");

        new AppStart().launchToHome();

        // The update dialog is the latest dialog shown during the start; its text sits in the
        // platform message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("This version of the app is no longer supported. Please update to continue.",
                message.getText().toString());
    }

    /**
     * An implicit intent with no package; follow resolves it through the manifest's filters for
     * the app's scheme.
     */
    private static Intent link(String routeAndQuery) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(Screens.string(R.string.app_config_scheme) + "://" + routeAndQuery));
    }

    /**
     * The selection is read from the app's BookingProviderModule singleton, the same provider the
     * app's screens use.
     */
    private static String selectedReservationCode() {
        return BookingProviderModule.INSTANCE.provideBookingProvider().getSelectedBooking().getReservationCode();
    }
}
