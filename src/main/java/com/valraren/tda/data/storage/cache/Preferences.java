package com.valraren.tda.data.storage.cache;

import android.annotation.SuppressLint;

import java.util.Date;

/**
 * The plain (unencrypted) app preferences. Declared with Java accessors so Kotlin callers can use
 * each one either as a property (preferences.versionCode) or as a call (getVersionCode()), as the
 * app's callers do.
 */
public interface Preferences {

    Date getExpiryDate();

    void setExpiryDate(Date date);

    String getSessionToken();

    void setSessionToken(String value);

    Boolean getRememberMe();

    int getLaunchCount();

    void setLaunchCount(int index);

    int getVersionCode();

    void setVersionCode(int environment);

    boolean isLoggedIn();

    void setLocale(String locale);

    void setDarkMode(boolean enable);

    void setNotificationsEnabled(Boolean enable);

    void setRefreshToken(String token);

    void clearSession();

    @SuppressLint("CommitPrefEdits")
    void clear();

    String getDeviceId();

    /**
     * True only while launchCount is exactly 1, so the counter must be updated before this is
     * read.
     */
    default boolean isFirstLaunch() {
        return getLaunchCount() == 1;
    }
}
