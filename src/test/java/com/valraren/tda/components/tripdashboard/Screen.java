package com.valraren.tda.components.tripdashboard;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valraren.tda.testing.AppStart;

import org.robolectric.RuntimeEnvironment;

/** Finds what the current screen shows by its text, and taps it as a user would. */
public final class Screen {

    private Screen() {
    }

    /** The view showing [text] on the current activity's window, or null. */
    public static View find(AppStart app, String text) {
        return find(app.current().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps [view] (or the nearest clickable view holding it) and follows what the app opens. */
    public static void tap(AppStart app, View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
        app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
