package com.valraren.tda.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valraren.tda.R;
import com.valraren.tda.components.languagepicker.activities.LanguagePickerActivity;
import com.valraren.tda.data.auth.BookingProviderModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android would, under Robolectric (the host): TdaApplication from the manifest,
 * then the manifest's launcher activity. Robolectric only records the activities an app starts;
 * this delivers each of them as the system would (a singleTask or running activity gets the intent
 * through onNewIntent, CLEAR_TASK finishes the task's activities first), so the app's own routing decides every screen. The stub server must run on
 * StubServer.DEFAULT_PORT, where the app's base-URL settings point.
 */
public final class AppStart {

    private static final int MAX_HOPS = 10;

    private final Map<String, ActivityController<? extends Activity>> running = new LinkedHashMap<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private Activity current;

    /** Starts the launcher activity and every activity the app starts after it. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone's media player plays the videos the app hands it (its own raw videos).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Starts the app and, on a first start in a market that asks for a language or a country, keeps
     * the one the screen proposes (its OK or done button, as a user would), which leads to the home
     * feed; fails with what the screen shows if it leads nowhere.
     */
    public Activity launchToHome() {
        launch();
        if (current instanceof LanguagePickerActivity) {
            Screens.tap(this, "ok");
        }
        View done = current.findViewById(R.id.done_button);
        if (done != null) {
            Fragment country = visibleFragment();
            done.performClick();
            Screens.waitFollowing(this, () -> "the country picked leads nowhere; the screen shows " + Screens.texts(this),
                    () -> visibleFragment() != country);
        }
        return current;
    }

    /** Opens a route as the app's RouteFactory does: ACTION_VIEW on app_config_scheme://host. */
    public Activity openRoute(String host) {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse(app.getString(R.string.app_config_scheme) + "://" + host);
        return follow(new Intent(Intent.ACTION_VIEW, uri).setPackage(app.getPackageName()));
    }

    /**
     * Signs in through the app's own login screen (the login route; email and password, as a user
     * types them) and presses its login button. The account's bookings are then listed and one is
     * selected, as the app does after a sign-in.
     */
    public Activity signIn(String email, String password) {
        openRoute(RuntimeEnvironment.getApplication().getString(R.string.module_config_name_login));
        return logIn(email, password);
    }

    /**
     * On the login screen shown, types the email and password and presses its login button; waits
     * until the app leaves that screen, signed in, with one of the account's bookings selected, and
     * fails with what the screen shows if it doesn't.
     */
    public Activity logIn(String email, String password) {
        Application app = RuntimeEnvironment.getApplication();
        Screens.type(this, R.id.text_field_username_or_email, email);
        Screens.type(this, R.id.text_field_password, password);
        Fragment login = visibleFragment();
        Screens.tap(this, app.getString(R.string.authentication_login_cta), false);
        // The app leaves the login screen once signed in, and selects one of the account's bookings.
        Screens.waitFollowing(this, () -> "not signed in; the screen shows " + Screens.texts(this),
                () -> visibleFragment() != login
                        && BookingProviderModule.INSTANCE.provideBookingProvider().getSelectedBooking() != null);
        return current;
    }

    /**
     * Delivers [intent], then every activity the app starts next. The activity a new one covers is
     * paused and stopped; one that finishes is destroyed and the one below it comes back, as on Android.
     */
    public Activity follow(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        reap();
        for (int hop = 0; hop < MAX_HOPS && intent != null; hop++) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                break;
            }
            ActivityInfo info = target.activityInfo;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // The task's activities are finished first; the target starts anew.
                for (ActivityController<? extends Activity> finished : running.values()) {
                    destroy(finished);
                }
                running.clear();
                stopped.clear();
            }
            ActivityController<? extends Activity> controller = running.get(info.name);
            if (controller != null && !controller.get().isFinishing()
                    && (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || controller.get() == current)) {
                if (controller.get() != current) {
                    // Brought to the front: the activities above it in the task are finished.
                    List<String> names = new ArrayList<>(running.keySet());
                    for (String above : names.subList(names.indexOf(info.name) + 1, names.size())) {
                        destroy(running.remove(above));
                    }
                }
                controller.newIntent(intent);
                resume(controller);
            } else {
                cover();
                controller = Robolectric.buildActivity(activityClass(info.name), intent).setup();
                running.remove(info.name);
                running.put(info.name, controller);
            }
            current = controller.get();
            settle();
            if (current.isFinishing()) {
                // An activity that only routes (the launcher) finishes once it has started the next.
                waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            }
            reap();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    /** Pauses and stops the activity on top, which a new activity covers. */
    private void cover() {
        for (ActivityController<? extends Activity> controller : running.values()) {
            if (controller.get() == current && !current.isFinishing() && stopped.add(controller)) {
                controller.pause().stop();
            }
        }
    }

    private void resume(ActivityController<? extends Activity> controller) {
        if (stopped.remove(controller)) {
            controller.restart().resume();
        }
    }

    /** Destroys the activities that finished; the one left on top comes back. */
    private void reap() {
        boolean reaped = false;
        for (Iterator<ActivityController<? extends Activity>> it = running.values().iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                destroy(controller);
                it.remove();
                reaped = true;
            }
        }
        if (reaped && !running.isEmpty()) {
            ActivityController<? extends Activity> top = null;
            for (ActivityController<? extends Activity> controller : running.values()) {
                top = controller;
            }
            resume(top);
            current = top.get();
            settle();
        }
    }

    private void destroy(ActivityController<? extends Activity> controller) {
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /**
     * The user leaves the app (the home button) and comes back to it a while later: the activity on
     * top is stopped, so the app goes to the background (lifecycle-process reports it after its
     * 700 ms delay), then started again, so the app comes to the foreground.
     */
    public Activity leaveAndReturn() {
        cover();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ActivityController<? extends Activity> controller : running.values()) {
            if (controller.get() == current) {
                resume(controller);
            }
        }
        settle();
        return current;
    }

    /** Presses back on the current activity, as the system's back button does. */
    public Activity back() {
        current.onBackPressed();
        settle();
        reap();
        return current;
    }

    public Activity current() {
        return current;
    }

    /** The fragment on top of the current activity's content: the screen the user sees. */
    public Fragment visibleFragment() {
        List<Fragment> fragments = ((FragmentActivity) current).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Runs the main looper until the app's background work (network, database) has answered. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until [condition] holds or a minute passes (the app's network and
     * database work runs on other threads, slower on a busy machine).
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(25);
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
