package app.core.system.providers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hands out a Context to code that has none: the activity on top when there is one, else the
 * application context. Callers ask for it under several names; they all answer the same.
 */
public interface ContextProvider {

    @NonNull
    Context getContext();

    /** The resumed or last started activity, or null when no activity is alive. */
    @Nullable
    Activity getCurrentActivity();

    @NonNull
    default Context getLatestContext() {
        return getContext();
    }

    @NonNull
    default Context provideContext() {
        return getContext();
    }
}
