package com.valraren.tda.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valraren.tda.R;
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment;
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment;
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment;
import com.valraren.tda.components.highlights.fragments.HighlightsFragment;
import com.valraren.tda.components.navigation.activities.NavigationActivity;
import com.valraren.tda.components.oneapp.fragments.CountrySelectionFragment;
import com.valraren.tda.components.preferences.fragments.PreferenceFragment;
import com.valraren.tda.testing.AppProcessRunner;
import com.valraren.tda.testing.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * The start (TdaApplication, LauncherActivity, NavigationActivity) and the navigation every other
 * screen is reached through, each from the app's own start against the stub server.
 */
@RunWith(AppProcessRunner.class)
public class StartJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFirstStartAsksForTheCountryAndThenOpensTheHomeFeed() {
        AppStart app = new AppStart();
        Activity first = app.launch();
        assertTrue(first instanceof NavigationActivity);
        assertTrue(app.visibleFragment() instanceof CountrySelectionFragment);

        app.launchToHome();
        assertTrue(app.visibleFragment() instanceof HighlightsFragment);

        // The country is kept: the next start goes straight to the home feed.
        AppStart again = new AppStart();
        again.launch();
        assertTrue(again.visibleFragment() instanceof HighlightsFragment);
    }

    @Test
    public void theTabsOpenTheirRootsAndBackReturnsToTheScreenBefore() {
        AppStart app = new AppStart();
        app.launchToHome();
        BottomNavigationView tabs = app.current().findViewById(R.id.bottom_navigation_view);

        tabs.setSelectedItemId(R.id.tabSearch);
        AppStart.settle();
        assertTrue(app.visibleFragment() instanceof BookHolidayTabFragment);
        tabs.setSelectedItemId(R.id.tabTrips);
        AppStart.settle();
        assertTrue(app.visibleFragment() instanceof AuthenticationLauncherFragment);
        tabs.setSelectedItemId(R.id.tabAccount);
        AppStart.settle();
        assertTrue(app.visibleFragment() instanceof PreferenceFragment);

        app.openRoute(string(R.string.module_config_name_about));
        assertTrue(app.visibleFragment() instanceof AppInformationFragment);
        app.back();
        assertTrue(app.visibleFragment() instanceof PreferenceFragment);
        // At a tab's root, back goes to the main tab.
        app.back();
        assertTrue(app.visibleFragment() instanceof HighlightsFragment);
        assertEquals(R.id.tabHighlights, tabs.getSelectedItemId());
    }

    @Test
    public void aBackendThatNoLongerServesThisVersionShowsTheUpdateDialog() throws IOException {
        server.stop();
        Path data = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.list(StubServer.defaultDataDirectory())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        Path app = data.resolve("app.json");
        Files.writeString(app, Files.readString(app).replace("\"12.0.0\"", "\"99.0.0\""));
        server = StubServer.start(StubServer.DEFAULT_PORT, data);

        new AppStart().launchToHome();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("This version of the app is no longer supported. Please update to continue.",
                message.getText().toString());
    }

    private static String string(int id) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getString(id);
    }
}
