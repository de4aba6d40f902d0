package com.valraren.tda.core.images.configuration;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for typed image requests.
 */
public final class GlideApp {
    /**
     * No instances; only the static entry point is used.
     */
    private GlideApp() { }

    /**
     * Starts a request bound to the given view.
     *
     * @param view the view
     * @return {@link GlideRequests}
     */
    @NonNull
    public static GlideRequests with(@NonNull final View view) {
        // The cast throws ClassCastException if the returned object is not a GlideRequests.
        return (GlideRequests) Glide.with(view);
    }
}
