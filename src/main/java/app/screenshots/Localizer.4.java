package app.screenshots;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.sydalio.meta.Logger;
import app.sydalio.meta.PreferenceModel;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Localizer {

    public static DraftHost hostListener;
    public static Localizer instance;
    public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();
    public boolean enabled4 = true;
    // current language config
    public LanguageConfig config = new LanguageConfig(null);
    public static boolean enabled2 = true;
    public Context context;
    public Resources resources;
    public boolean active = true, async = true, enabled3 = false, optionFlag = false, paused = false, overlayEnabled = false;
    public volatile boolean initialised = false;
    public MissingTranslationsTimer missingTimer;
    public boolean draftAllowed;
    public String baseUrl = "https://sdkapicdn.sydalio.com";

    public boolean isCacheEnabled() {
        return enabled4;
    }


    /**
     * Returns true only when the entry was newly added. Any failed gate (collection, upload, key,
     * language or collect settings) returns false before anything is stored.
     */
    public final boolean storeMissingEntry(String lang, String key, String value) {
        if (!isCollecting() && !DeviceInfo.isUploadAllowed())
            return false;
        if (!(overlayEnabled) && !DeviceInfo.isKeyAllowed(key))
            return false;
        if (!config.collectEnabled)
            return false;
        if (!config.isLanguageAllowed(lang))
            return false;

        if (key == null) {
            return false;
        }

        // Checking if ID is too long
        try {
            int keyByteLength = key.getBytes("UTF-8").length;
            if (keyByteLength > bucketCount) {
                Logger.logError("You are using an ID that is to large to be uploaded to Sydalio since the maximum ID length is %d Bytes while yours is %d. Please shorten the ID: %s", bucketCount, keyByteLength, key);
                return false;
            }

            // Checking if ID equals the source text and is longer than recommended
            if(key.equals(value)) {
                int singleByteLength = key.getBytes("UTF-8").length;
                if (singleByteLength > batchSize) {
                    Logger.logWarn("Key %s is the same as the source text and contains whitespace or is a longer string than recommended. This can lead to localisation errors. Please consider using a shorter key for this text", key);
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String newLine = System.getProperty("line.separator");
        // keys with new lines are not supported, the new lines get stripped
        if (key.contains(newLine)) {
            key = key.replace(newLine, "");
            if (key.isEmpty()) {
                Logger.logWarn("storeMissingEntry key %s only consists of a new line, this is not supported", key);
                return false;
            } else {
                Logger.logWarn("storeMissingEntry key %s contains a new line, this is not supported, please use single line keys", key);
            }
        }
        // The first value stored for a language/key pair is kept; a duplicate returns false and
        // does not queue another send.
        synchronized (translations) {
            HashMap<String, String> langTrans = translations.get(lang);
            if (langTrans == null) {
                langTrans = new HashMap<>();
                translations.put(lang, langTrans);
            }
            if (langTrans.containsKey(key)) {
                return false;
            }
            Logger.logVerbose("storeMissingEntry storing now : language %s, key %s, value %s, collect : %s", lang, key, value, config.collectEnabled);
            langTrans.put(key, value);
        }

        // Runs outside the translations lock, so the synchronized timer queue never nests inside
        // it.
        queueMissingTranslationsSend();
        return true;
    }

    public boolean isCollecting() {
        return this.enabled3;
    }

    // Access the initialised flag
    public boolean isInitialized() {
        return this.initialised;
    }

    /**
     * When translations are disabled, the app's resource string is returned. Otherwise the result
     * may be null if no entry or text is found.
     */
    public final String getTranslation(String key, String defaultVal) {
        String translation = null;
        if (!config.translationsEnabled) {
            return getResourceString(key);
        }
        if (isCollecting()) {
            LanguageConfig.Entry entry = config.getEntry(key, defaultVal);
            if (entry != null) {
                // An empty preferred value counts as missing and falls back to fallbackValue.
                translation = (entry.preferredValue != null && entry.preferredValue.length() > 0) ? entry.preferredValue : entry.fallbackValue;
            }
        } else {
            translation = config.lookupText(key, defaultVal);
        }
        return translation;
    }

    public final boolean isInDraftMode() {
        // DeviceInfo.prefs must be set before this call. The flag defaults to false when never
        // stored.
        SharedPreferences appPrefs = DeviceInfo.prefs;
        boolean isInDraftMode = appPrefs.getBoolean("isInDraftMode", false);
        return isInDraftMode;
    }

    public final boolean isSdkEnabled() {
        SharedPreferences appPrefs = DeviceInfo.prefs;
        // The SDK counts as enabled unless the preference was explicitly stored as false.
        return appPrefs.getBoolean("SydalioIsEnabled", true);
    }


    /**
     * Returns true when the key has a translation in the default language.
     */
    public final boolean isKeyExcluded(String key) {
        return hasTranslation(key, config.defaultLanguage);
    }

    /**
     * The two-argument constructor leaves position and size at -1, meaning no screen geometry was
     * recorded.
     */
    public class ScreenEntry {
        public String key;
        public String value;
        public int posX = -1;
        public int posY = -1;
        public int width = -1;
        public int height = -1;

        public ScreenEntry(String key, String value, int x, int y, int width, int height) {
            this.key = key;
            this.value = value;
            this.posX = x;
            this.posY = y;
            this.width = width;
            this.height = height;
        }

        public ScreenEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return ScreenEntry.class.getSimpleName() + System.getProperty("line.separator") + "key : " + key + System.getProperty("line.separator") + "value : " + value + System.getProperty("line.separator") + "x : " + posX + System.getProperty("line.separator") + "y : " + posY + System.getProperty("line.separator") + "width : " + width + System.getProperty("line.separator") + "height : " + height;
        }
    }

    /**
     * Only onFinish does work. The 1000 ms tick interval is required by CountDownTimer, and onTick
     * is left empty.
     */
    public class MissingTranslationsTimer extends CountDownTimer {

        public Localizer owner = null;

        public MissingTranslationsTimer(long millisInFuture, Localizer owner) {
            super(millisInFuture, 1000L);
            this.owner = owner;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            boolean hasData = false;
            synchronized (Localizer.getMissingTranslations(owner)) {
                hasData = Localizer.getMissingTranslations(owner).size() > 0;
            }
            // Pending entries are cleared only when the send callback reports success; on failure
            // they stay for the next send.
            if (hasData) {
                Logger.logVerbose("Send missing Translations.");
                owner.sendPendingTranslations(null, null, new BooleanCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            synchronized (Localizer.getMissingTranslations(owner)) {
                                Logger.logInfo("Updated missing Translations.");
                                Localizer.getMissingTranslations(owner).clear();
                            }
                        }
                    }
                });

            }
            // Runs as soon as the send is issued, without waiting for its callback.
            Localizer.setSending(owner, false);
        }
    }

    /**
     * Updates the JVM default locale, then the application-level context, then the current
     * activity's context if there is one. With no current activity, only the first two change.
     */
    public final void setDeviceLocale(Locale locale) {
        Locale defLocale = locale;
        Locale.setDefault(defLocale);
        Context appCxt = context.getApplicationContext();
        Resources appRes = appCxt.getResources();
        Configuration newConfig = new Configuration(resources.getConfiguration());
        DeviceInfo.setConfigLocale(newConfig, locale);
        appCxt = DeviceInfo.createLocalizedContext(context, newConfig);
        initContext(appCxt);
        Activity activity = DeviceInfo.getCurrentActivity();
        Resources activityRes = null;
        if (activity != null) {
            activityRes = activity.getBaseContext().getResources();
            Configuration activityConfig = activityRes.getConfiguration();
            Context ctx = DeviceInfo.createActivityContext(activity, activityRes, activityConfig);
            initContext(ctx);
            // The activity configuration's locale is set after its context has been created from
            // it.
            DeviceInfo.setConfigLocale(activityConfig, locale);
        }
        Logger.logDebug("setDeviceLocale :  defLocale " + Locale.getDefault() + " activity locale " + (activityRes != null ? DeviceInfo.getLocaleName(activityRes) : " failed to access ") + " appCxt locale " + DeviceInfo.getLocaleName(resources));
    }

    public void init(final Context context) {
        Logger.loadSettings(context);
        // Under Robolectric the load task runs inline on the calling thread instead of a worker.
        if (DeviceInfo.isRobolectric()) {
            Logger.logInfo("Robolectric found -> disable background threads!");
            this.async = false;
        }
        if (context != null) {
            // Construct the Runnable
            final Localizer owner = this;
            Runnable loadTask = new Runnable() {
                @Override
                public void run() {
                    // Signal the other thread
                    synchronized (this) {
                        Localizer.initialize(owner, context);
                        this.notifyAll();
                    }
                }
            };
            // Start init task.
            if (async) {
                postOnWorker(loadTask);
            } else {
                loadTask.run();
            }
            // The loop re-checks the volatile flag under the same lock the task uses to notify, so
            // a task that finishes before wait() starts cannot be missed, and spurious wakeups go
            // back to waiting.
            synchronized (loadTask) {
                try {
                    while (!isInitialized()) {
                        loadTask.wait();
                    }
                } catch (InterruptedException e) {
                    Logger.logInfo("Init interrupted: " + e.getMessage());

                    // After an interrupt, initialisation runs directly on this thread unless the
                    // worker already finished.
                    if (!isInitialized()) {
                        // Fall back to initializing directly
                        init2(context);
                    }
                }
            }

        } else {
            Logger.logError("Error 162 - context can not be null");
        }
    }

    /**
     * apply() writes the timestamp in the background, so a read right after may not see it on disk
     * yet.
     */
    public final void recordMonthlyActiveUser() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = DeviceInfo.prefs.edit();
        editor.putLong("SydalioLastMAU", now);
        editor.apply();
    }

    public boolean collecting = false;

    /**
     * The collecting flag merges repeated calls into one countdown: only the first call restarts
     * the timer, later calls return false until the flag is reset. missingTimer must already be
     * set.
     */
    public final synchronized boolean queueMissingTranslationsSend() {
        Logger.logVerbose("Queue send missing Translations.");
        if (collecting) {
            Logger.logDebug("Already queued...");
            return false;
        }
        collecting = true;
        // Cancelling before starting makes the countdown begin again from its full length.
        missingTimer.cancel();
        missingTimer.start();
        return true;
    }

    public final ScreenEntry createScreenEntry(String key, String value, View view) {
        int[] location = new int[2];
        // Position is the view's top-left corner in screen pixels, with size from its current
        // layout. Before layout, width and height are 0.
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        int x = location[0];
        int y = location[1];
        return new ScreenEntry(key, value, x, y, width, height);
    }

    public ViewGroup overlayView = null;

    public ViewGroup issueOverlay = null;

    public String[] getStringArrayById(Object ctx, int id) {
        // This placeholder, e.g. "id: = 42", is returned when ctx is null or the reflective call
        // fails.
        String[] result = new String[]{"id: = " + id};
        if (ctx == null) {
            return result;
        }
        // Resources
        if (ctx instanceof Resources)
            result = ((Resources)ctx).getStringArray(id);
        else {
            // Other types
            try {
                // Any other type is used only if it has a public getStringArray(int); every
                // failure is swallowed and the placeholder is kept.
                final Method method = ctx.getClass().getMethod("getStringArray", int.class);
                result = (String[]) method.invoke(ctx, id);
            } catch (Exception e) {
                // Do nothing here
            }
        }
        return result;
    }

    public String getStringById(Object ctx, int id) {
        // Placeholder such as "id: 42" is returned for a null ctx or a failed reflective lookup.
        String result = "id: " + id;
        if (ctx == null) {
            return result;
        }
        // Context
        if (ctx instanceof Context)
            result = ((Context)ctx).getString(id);
            // Resources
        else if (ctx instanceof Resources)
            result = ((Resources)ctx).getString(id);
            // Native Fragment
        else if ((ctx instanceof Fragment) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
            result = ((Fragment)ctx).getString(id);
        } else {
            // Other types
            try {
                final Method method = ctx.getClass().getMethod("getString", int.class);
                result = (String) method.invoke(ctx, id);
            } catch (Exception e) {
                // Do nothing here
            }
        }
        return result;
    }

    public String getFormattedStringFrom(Object ctx, int id, Object... formatArgs) {
        String result = "id: " + id;
        if (ctx == null) {
            return result;
        }
        // Context
        if (ctx instanceof Context)
            result = ((Context)ctx).getString(id, formatArgs);
            // Resources
        else if (ctx instanceof Resources)
            result = ((Resources)ctx).getString(id, formatArgs);
            // Native Fragment
        else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && ctx instanceof Fragment) {
            result = ((Fragment)ctx).getString(id, formatArgs);
        } else {
            // Other types
            try {
                // The varargs getString(int, Object...) is found through its Object[] signature,
                // and formatArgs is passed as that one array.
                final Method method = ctx.getClass().getMethod("getString", int.class, Object[].class);
                result = (String) method.invoke(ctx, id, formatArgs);
            } catch (Exception e) {
                // Do nothing here
            }
        }
        return result;
    }

    public final void removePrimaryOverlay() {
        if (overlayView == null) {
            Logger.logDebug("Overlay is not active! Can't remove!");
            return;
        }
        try {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.removeView(overlayView);
            } else {
                // A missing WindowManager is turned into an exception so it is logged the same way
                // as a failed removal.
                throw new Exception();
            }
        } catch (Exception e) {
            Logger.logDebug("Error removing overlay : %s", e);
        }
        // The reference is cleared even if removal failed, so a second call only logs that no
        // overlay is active.
        overlayView = null;
        Logger.logDebug("Removed Overlay!");
    }

    public final void removeSecondaryOverlay() {
        if (issueOverlay == null) {
            Logger.logDebug("Overlay is not active! Can't remove!");
            return;
        }
        try {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.removeView(issueOverlay);
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            Logger.logDebug("Error removing overlay : %s", e);
        }
        // As with the primary overlay, the reference is dropped whether or not removal succeeded.
        issueOverlay = null;
        Logger.logDebug("Removed Overlay!");
    }

    public void localizeMenu(int resId, Menu menu) {
        localizeMenuItems(resId, menu, true);
    }

    /**
     * pref must be a PreferenceGroup, otherwise IllegalArgumentException is thrown. Child groups
     * are handled recursively.
     */
    public void localizePreferences(int resId, Object pref) {
        Logger.logDebug("Preferences class full name : %s", pref.getClass().getSimpleName());

        if (DeviceInfo.isInstanceOf(pref.getClass(), "PreferenceGroup")) {
            try {
                final Method getPrefCoountMethod = pref.getClass().getMethod("getPreferenceCount");
                final Method getPrefMethod = pref.getClass().getMethod("getPreference", new Class[]{int.class});
                int count = (int) getPrefCoountMethod.invoke(pref);
                Logger.logDebug("%s preferences elements found", count);
                // The reflection catches sit outside this loop, so the first failing child stops
                // the remaining children from being localized.
                for (int i = 0; i < count; i++) {
                    Object child = getPrefMethod.invoke(pref, i);
                    String childClassName = child.getClass().getSimpleName();
                    if (DeviceInfo.isInstanceOf(child.getClass(), "PreferenceGroup")) {
                        Logger.logDebug("extends preferenceGroup!");
                        localizePreferences(resId, child);
                    }
                    final Method getKeyMethod = child.getClass().getMethod("getKey");
                    String key = (String) getKeyMethod.invoke(child);
                    final Method getTitleMethod = child.getClass().getMethod("getTitle");
                    String title = (String) getTitleMethod.invoke(child);
                    String resourceName = resources.getResourceEntryName(resId);
                    // Texts are looked up by the XML resource entry name plus the preference key.
                    // Without a match, the item keeps its current texts.
                    PreferenceModel model = DeviceInfo.preferenceKeys.lookupPreference(resourceName, key);

                    Logger.logDebug("Preferences element class name : %s; key : %s;", childClassName, key);

                    if (model == null) {
                        Logger.logWarn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.", title);
                    } else {
                        if (model.getDialogTitle() != null) {
                            // title
                            final Method setTitleMethod = child.getClass().getMethod("setTitle", new Class[]{CharSequence.class});
                            setTitleMethod.invoke(child, getString3(model.getDialogTitle(), null));
                        }
                        if (model.getSummary() != null) {
                            final Method setSummaryMethod = child.getClass().getMethod("setSummary", new Class[]{CharSequence.class});
                            setSummaryMethod.invoke(child, getString3(model.getSummary(), null));
                        }
                        // Preference dialog texts
                        if (DeviceInfo.isInstanceOf(child.getClass(), "DialogPreference")) {
                            applyDialogText(child, model);
                            // List prefs
                            if (DeviceInfo.isInstanceOf(child.getClass(), "ListPreference")) {
                                setListEntries(child, model);
                            } else if (DeviceInfo.isInstanceOf(child.getClass(), "MultiSelectListPreference")) {
                                setListEntries2(child, model);
                            }
                        } else if (DeviceInfo.isInstanceOf(child.getClass(), "TwoStatePreference")) {
                            applyPreferenceSummary(child, model);
                            // Switch prefs
                            if (DeviceInfo.isInstanceOf(child.getClass(), "SwitchPreference")) {
                                applySwitchText(child, model);
                            } else if (DeviceInfo.isInstanceOf(child.getClass(), "SwitchPreferenceCompat")) {
                                applySwitchTexts(child, model);
                            }
                        } else if (DeviceInfo.isInstanceOf(child.getClass(), "PreferenceGroup")) {
                            localizePreferences(resId, child);
                        }
                    }

                }
            } catch (NoSuchMethodException e) {
                Logger.logError("Error localizing appcompat preferences! %s", e);
            } catch (InvocationTargetException e) {
                Logger.logError("Error localizing appcompat preferences! %s", e);
            } catch (IllegalAccessException e) {
                Logger.logError("Error localizing appcompat preferences! %s", e);
            }
        } else {
            throw new IllegalArgumentException(
                    "Parameter has to extend PreferenceGroup!");
        }
    }

    /**
     * Both the configuration flag and this instance's flag must be true.
     */
    public boolean isTranslationActive() {
        return this.config.active && active;
    }

    public final void captureScreenshot2(final String screen, final List<String> excludeList, final boolean skipPxChecks, final Callback<Boolean> callback) {
        Logger.logDebug("captureScreenshotNoCheck called with parameters screenTag: %s", screen);
        // A null or empty tag returns without invoking the callback.
        if (screen == null || screen.isEmpty()) {
            Logger.logError("No tag supplied! Supply a screen tag to upload a screenshot.");
            return;
        }

        // View work has to run on the main thread, so calls from other threads are posted to the
        // main looper with no delay.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    Localizer.translateViews(Localizer.this, DeviceInfo.getActivityViews(), screen, excludeList, skipPxChecks, callback);
                }
            }, 0);
        } else {
            captureScreenshotOfView(DeviceInfo.getActivityViews(), screen, excludeList, skipPxChecks, callback);
        }
    }

    public final void setListEntries(Object pref, PreferenceModel model) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // ENTRIES
        if (model.getEntries() != null) {
            final Method setEntryMethod = pref.getClass().getMethod("setEntries", new Class[]{CharSequence[].class});
            // The array is wrapped in Object[] so invoke passes it as the single CharSequence[]
            // argument instead of spreading it as varargs.
            setEntryMethod.invoke(pref, new Object[]{getLocalizedArray(model.getEntries())});
        }
    }

    /* Utility methods */

    public String getFormattedString(int resId, String defaultVal, Object... formatArgs) {
        String key = null;
        // Resource id 0 is never a valid resource, so null is returned rather than querying
        // resources.
        if (resId == 0) {
            Logger.logWarn("A null key was used: " + defaultVal);
            return null;
        }
        // The plain resource string is returned when translations are disabled or isCacheEnabled()
        // is false.
        if (!this.config.translationsEnabled || !enabled4) {
            return resources.getString(resId, formatArgs);
        }
        key = resources.getResourceEntryName(resId);
        return formatTranslation(key, defaultVal, formatArgs);
    }

    public String getLocalizedString(int resId, String defaultVal) {
        if (resId == 0) {
            Logger.logWarn("A null key was used: " + defaultVal);
            return null;
        }
        if (!this.config.translationsEnabled || !enabled4) {
            return resources.getString(resId);
        }

        String key = resources.getResourceEntryName(resId);
        return getString3(key, defaultVal);
    }

    /**
     * bucketCount is the maximum key length in UTF-8 bytes accepted by storeMissingEntry.
     * batchSize is the byte length above which a key equal to its text draws a warning.
     */
    public static int bucketCount = 997;
    public static int batchSize = 20;

    public interface DraftItem {
    }

    public class IndexedDraftItem implements DraftItem {

        public IndexedDraftItem(int defKey) {
            new HashMap<String, String>();
        }
    }
}
