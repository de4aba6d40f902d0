/*
 * Keeps a string-to-string credentials map for a booking presenter. saveCredentials stores the map
 * as JSON in a Bundle under the key "CREDNATIALS", and restoreCredentials reads it back. Both
 * restore entry points delegate to restoreCredentials. Any JSON failure is logged and leaves the
 * bundle or the map unchanged.
 */
package com.valraren.tda.compkit.presenters;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl;
import com.valraren.tda.compkit.base.fragments.BaseFragmentView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.serialization.JsonUtils;
import app.system.DependencyLocator;
import app.system.Logger;

public abstract class BaseBookingPresenter<V extends BaseFragmentView> extends BasePresenterImpl<V> {

    /**
     * A restore replaces this map wholesale rather than merging into it.
     */
    public Map<String, String> credentials = new HashMap<>();

    @NonNull
    public final Logger logger = DependencyLocator.getLogger();

    /**
     * Defaults to false; subclasses override it.
     */
    public boolean requiresLogin() {
        return false;
    }

    @Deprecated
    @Override
    @CallSuper
    public void restoreFromBundle(@Nullable final Bundle attrBundle) {
        restoreCredentials(attrBundle);
    }

    @Deprecated
    @Override
    @CallSuper
    public boolean restoreState(@Nullable final Bundle savedInstanceState,
                                @Nullable final Bundle viewArguments) {
        // Only savedInstanceState is read; viewArguments is ignored, and the method always returns
        // false.
        restoreCredentials(savedInstanceState);
        return false;
    }

    /**
     * Saves the credentials into the given bundle.
     *
     * @param savedInstanceState Bundle
     */
    @Deprecated
    @CallSuper
    public void saveCredentials(@NonNull final Bundle savedInstanceState) {
        try {
            // If serialization fails, the key is not written at all.
            savedInstanceState.putString("CREDNATIALS", JsonUtils.toJson(credentials));
        } catch (JsonProcessingException e) {
            logger.logError(e.toString(), e.getMessage());
        }
    }

    /**
     * Restores the credentials stored by {@link #saveCredentials(Bundle)}.
     *
     * @param savedInstanceState Bundle, may be null
     */
    public final void restoreCredentials(@Nullable final Bundle savedInstanceState) {
        // A null bundle or a missing key keeps the current credentials.
        if (savedInstanceState != null && savedInstanceState.containsKey("CREDNATIALS")) {
            try {
                final String json = savedInstanceState.getString("CREDNATIALS");
                if (json != null) {
                    // The anonymous TypeReference carries the generic Map type to Jackson. A parse
                    // failure leaves credentials unchanged.
                    credentials = JsonUtils.fromJson(json, new TypeReference<Map<String, String>>() { });
                }
            } catch (IOException e) {
                logger.logError(e.toString(), e.getMessage());
            }
        }
    }

    @NonNull
    public Map<String, String> getCredentials() {
        // Returns the live map, so changes made by the caller affect what saveCredentials writes.
        return credentials;
    }

    public interface View extends BaseFragmentView {}

}
