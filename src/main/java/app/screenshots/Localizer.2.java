package app.screenshots;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.sydalio.android.Sydalio;

import app.sydalio.meta.Logger;
import app.sydalio.meta.MenuInflaterWrapper;
import app.sydalio.meta.PluralRules;
import app.sydalio.meta.PreferenceModel;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Holds the per-language scan, the host allow-list check, the screenshot upload entry points and
 * the send path for collected strings. The worker thread is created lazily by postOnWorker.
 */
@SuppressWarnings({ "ResourceType", "deprecation" })
public class Localizer {

    //<editor-fold desc="members">
    public static boolean enabledByDefault = true;
    public static boolean updatesEnabled = true;
    public static int requestCodeBase = 997;
    public static int batchSize = 20;
    public static boolean autoStartEnabled = true;
    public static DraftHost hostListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public Resources resources;
    public static Localizer instance; // SINGLETON !!!
    public boolean initialized = false;
    /** local strings per language that are not yet known remotely */
    public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();
    public RefreshTimer countdown;
    public List<String> allowedHosts;
    public String baseUrl = "https://sdkapicdn.sydalio.com";
    // When set, sendPendingTranslations tries this host first and falls back to baseUrl only if
    // that send reports failure.
    public String overrideUrl = null;
    public LanguageConfig config = new LanguageConfig(null);
    public HandlerThread handlerThread = null;
    public Handler workerHandler = null;

    public boolean cancelled = false;
    public boolean active = true;

    public String apiKey2;
    public HashMap<Sydalio.PluralRule, String> pluralForms = null;
    public List<LocalizationListener> listeners = new ArrayList<>();
    //</editor-fold>

    public final boolean fillMissingStrings() {
        Logger.logDebug("fillMissingStringsFromLocalStrings");
        Logger.logDebug("base language %s", config.baseLanguage);
        // The scan runs only with a package prefix in apiKey2, local fallback enabled, and either
        // collecting mode or an attached debugger. Otherwise it returns false and leaves
        // translations untouched.
        if (apiKey2 == null || !config.localFallbackEnabled || !(isCollecting() || DeviceInfo.isDebuggerConnected())) {
            Logger.logDebug("fillMissingStringsFromLocalStrings aborting - debugger connected %s ", DeviceInfo.isDebuggerConnected());
            return false;
        }

        // The lock on translations is held for the whole scan, across every locale, so other code
        // locking the same map waits until the scan ends.
        synchronized (translations) {
            // Get resources for each resource type
            final String RString = apiKey2 + ".R$string", RPlurals = apiKey2 + ".R$plurals", RArray = apiKey2 + ".R$array";
            boolean found = false;
            Class<?> stringClass = null, pluralClass = null, arrayClass = null;
            try { stringClass = Class.forName(RString); found = true; } catch (ClassNotFoundException e) { /* not found */ }
            try { pluralClass = Class.forName(RPlurals); found = true; } catch (ClassNotFoundException e) { /* not found */ }
            try { arrayClass = Class.forName(RArray); found = true; } catch (ClassNotFoundException e) { /* not found */ }
            // False only when none of the three classes exists. A scan that finds nothing still
            // returns true.
            if (!found) {
                Logger.logWarn("Could not find any translatable Resources! You might need to check proguard settings in the Sydalio documentation.");
                return false;
            }

            // Get current resources
            Resources currentResource = resources;
            AssetManager assets = currentResource.getAssets();
            currentResource.getDisplayMetrics();
            // Works on a copy so that setting locales for the lookups never changes the
            // configuration of the live resources.
            Configuration conf = new Configuration(currentResource.getConfiguration());

            // Get resources for each supported language
            DeviceInfo.setConfigLocale(conf, DeviceInfo.toLocale(config.baseLanguage));
            // get basic local text, exclude not relevant ones using IDs
            HashMap<String, String> baseLocaleStrings = collectResourceStrings(DeviceInfo.createConfigContext(context, conf).getResources(), stringClass, pluralClass, arrayClass);

            Resources enRes = DeviceInfo.createConfigContext(context, conf).getResources();
            DeviceInfo.setConfigLocale(conf, new Locale(""));
            HashMap<String, String> enLan = collectResourceStrings(enRes, stringClass, pluralClass, arrayClass);

            HashMap<String, HashMap<String, String>> lanKeyValue = new HashMap<>();
            // Language-only locales store their values in lanKeyValue. A region locale compares
            // only against language-only locales that came earlier in this getLocales order. If
            // none came earlier, keyLan stays "" and nothing is compared.
            for (String langCountry : assets.getLocales()) {
                String[] split = DeviceInfo.parseLocaleParts(langCountry);

                String language = split[0];
                String bcp_language = split[1];
                String country = split[2];


                // Locales the config does not support are skipped entirely and never appear in
                // translations.
                if (!config.isSupported(bcp_language))
                    continue;

                // A fresh copy for every locale, so the locale set for the previous entry cannot
                // carry over.
                conf = new Configuration(currentResource.getConfiguration());

                if (country == null) {
                    // language only lcl file detected
                    DeviceInfo.setConfigLocale(conf, new Locale(langCountry));
                    // Only language-only locales get a map here. Region locales find it through
                    // the shared language part.
                    lanKeyValue.put(language, new HashMap<String, String>());
                } else {
                    DeviceInfo.setConfigLocale(conf, new Locale(language, country));
                }

                Resources selectedRes = DeviceInfo.createConfigContext(context, conf).getResources();
                Logger.logDebug("going over local strings for locale : " + langCountry + " lang long: " + bcp_language);

                HashMap<String, String> missingTranslations = new HashMap<>();

                // region Foreach string resource, retrieve the relative resource and check if present on Sydalio
                if (stringClass != null) {
                    for (Field field : stringClass.getFields()) {

                        int id = 0;
                        String key = field.getName();
                        try {
                            // Try to get override resource first, else the compiled resource
                            id = selectedRes.getIdentifier("ID_SYDALIO_OVERRIDE_" + key, "string", context.getPackageName());
                            if (id == 0)
                                id = field.getInt(stringClass);


                        } catch (IllegalAccessException e) {
                            id = selectedRes.getIdentifier(key, "string", context.getPackageName());
                        } catch (Exception e) {
                            id = 0;
                        }

                        if (id == 0) {
                            continue;
                        }

                        boolean hasTranslation = hasTranslation2(key, bcp_language);
                        // Language-only locales are read even when a remote translation exists, so
                        // their values can fill lanKeyValue. They are added to missingTranslations
                        // only when no remote translation exists.
                        if (!hasTranslation || country == null) {
                            String localeString = "";
                            try {
                                localeString = selectedRes.getString(id);
                            } catch (Resources.NotFoundException e) {
                                Logger.logDebug(e.toString());
                                Logger.logDebug("Exception trying to get String with key(4) : %s and id : %s for locale : %s - %s", key, id, bcp_language, e.getMessage());
                            }

                            String defaultString = enLan.get(key);
                            String baseLocaleString = baseLocaleStrings.get(key);
                            HashMap<String, String> keyLanValue = lanKeyValue.get(language);

                            String keyLan = keyLanValue == null ? "" : keyLanValue.get(key);

                            defaultString = defaultString == null ? "" : defaultString;
                            baseLocaleString = baseLocaleString == null ? "" : baseLocaleString;

                            keyLan = keyLan == null ? "" : keyLan;

                            // For the base language both comparison values are blanked, so only
                            // empty strings are dropped. For other languages a value equal to
                            // either the default or the base-language value is not reported.
                            defaultString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : defaultString;
                            baseLocaleString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : baseLocaleString;

                            boolean stringsDifferentThanBaseLocale = !(localeString.contentEquals(defaultString) || localeString.contentEquals(baseLocaleString));
                            if (stringsDifferentThanBaseLocale) {
                                if (country == null) {
                                    if (DeviceInfo.isTranslatableKey(key)) {
                                        keyLanValue.put(key, localeString);
                                        if (!hasTranslation) {
                                            missingTranslations.put(key, localeString);
                                        }
                                    }
                                } else {
                                    // A region value is reported only when it differs from the
                                    // language-only value stored earlier.
                                    if (!localeString.contentEquals(keyLan) && DeviceInfo.isTranslatableKey(key)) {
                                        missingTranslations.put(key, localeString);
                                    }
                                }

                            }
                        }

                    }
                }
                // endregion

                // region Foreach plurals resource, retrieve the relative resource and check if present on Sydalio
                if (pluralClass != null) {
                    for (Field field : pluralClass.getFields()) {

                        int id = 0;
                        String key = field.getName();
                        try {
                            id = field.getInt(pluralClass);
                        } catch (IllegalAccessException e) {
                            id = selectedRes.getIdentifier(key, "plurals", context.getPackageName());
                        } catch (Exception e) {
                            // harmless
                        }

                        if (id == 0) {
                            continue;
                        }

                        // The quantities probe each plural rule once. The first quantity that maps
                        // to a rule not yet seen is the one passed to getQuantityString for that
                        // rule.
                        final int[] testQuantities = new int[]{-1, 0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999};
                        HashSet<Sydalio.PluralRule> rules = new HashSet<>();

                        for (int quantity : testQuantities) {
                            Sydalio.PluralRule rule = PluralRules.currentRule(quantity);
                            if (rules.contains(rule)) continue;
                            rules.add(rule);

                            // Plural entries are keyed as the resource name plus the rule's form
                            // in brackets, the same format used for the enLan and
                            // baseLocaleStrings lookups.
                            String pluralKey = key + "[" + pluralForms.get(rule) + "]";

                            boolean hasTranslation = hasTranslation2(pluralKey, bcp_language);
                            if (!hasTranslation || country == null) {
                                String localeString = "";
                                try {
                                    localeString = selectedRes.getQuantityString(id, quantity);
                                } catch (Resources.NotFoundException e) {
                                    Logger.logDebug(e.toString());
                                    Logger.logDebug("Exception trying to get String with key(5) : %s and id : %s for locale : %s - %s", key, id, bcp_language, e.getMessage());
                                }

                                String defaultString = enLan.get(pluralKey);
                                String baseLocaleString = baseLocaleStrings.get(pluralKey);
                                HashMap<String, String> keyLanValue = lanKeyValue.get(language);

                                String keyLan = keyLanValue == null ? "" : keyLanValue.get(pluralKey);

                                defaultString = defaultString == null ? "" : defaultString;
                                baseLocaleString = baseLocaleString == null ? "" : baseLocaleString;
                                keyLan = keyLan == null ? "" : keyLan;

                                defaultString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : defaultString;
                                baseLocaleString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : baseLocaleString;

                                boolean stringsDifferentThanBaseLocale = !(localeString.contentEquals(defaultString) || localeString.contentEquals(baseLocaleString));
                                if (stringsDifferentThanBaseLocale) {
                                    if (country == null) {
                                        if (DeviceInfo.isTranslatableKey(key)) {
                                            if (keyLanValue != null) {
                                                keyLanValue.put(pluralKey, localeString);
                                            }
                                            if (!hasTranslation) {
                                                missingTranslations.put(pluralKey, localeString);
                                            }
                                        }
                                    } else {
                                        if (!localeString.contentEquals(keyLan) && DeviceInfo.isTranslatableKey(key)) {
                                            missingTranslations.put(pluralKey, localeString);
                                        }
                                    }

                                }
                            }

                        }

                    }
                }
                // endregion

                // region Foreach string array resource, retrieve the relative resource and check if present on Sydalio
                if (arrayClass != null) {
                    for (Field field : arrayClass.getFields()) {

                        int id = 0;
                        String key = field.getName();
                        // Non-translatable arrays are skipped before any id lookup. Strings and
                        // plurals check this only when storing.
                        if (!DeviceInfo.isTranslatableKey(key)) { continue; }
                        try {
                            id = field.getInt(arrayClass);
                        } catch (IllegalAccessException e) {
                            id = selectedRes.getIdentifier(key, "array", context.getPackageName());
                        } catch (Exception e) {
                            // harmless
                        }

                        if (id == 0) {
                            continue;
                        }

                        String[] localeStringArray = null;
                        try {
                            localeStringArray = selectedRes.getStringArray(id);
                        } catch (Resources.NotFoundException e) {
                            Logger.logDebug(e.toString());
                            Logger.logDebug("Exception trying to get StringArray with key(6) : %s and id : %s for locale : %s - %s", key, id, DeviceInfo.getResourceLocale(selectedRes).getLanguage(), e.getMessage());
                        }
                        if (localeStringArray == null) {
                            continue;
                        }
                        for (int c = 0; c < localeStringArray.length; c++) {


                            // Array elements are keyed by position from 0, so the third element of
                            // "planets" is "planets[2]".
                            final String arrayKey = key + "[" + c + "]";


                            boolean hasTranslation = hasTranslation2(arrayKey, bcp_language);
                            if (!hasTranslation || country == null) {
                                String defaultString = enLan.get(arrayKey);
                                String baseLocaleString = baseLocaleStrings.get(arrayKey);
                                HashMap<String, String> keyLanValue = lanKeyValue.get(language);

                                String keyLan = keyLanValue == null ? "" : keyLanValue.get(arrayKey);

                                defaultString = defaultString == null ? "" : defaultString;
                                baseLocaleString = baseLocaleString == null ? "" : baseLocaleString;

                                keyLan = keyLan == null ? "" : keyLan;

                                defaultString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : defaultString;
                                baseLocaleString = (bcp_language.contentEquals(config.baseLanguage)) ? "" : baseLocaleString;

                                // A null element counts as not different and is never stored.
                                boolean stringsDifferentThanBaseLocale = !(localeStringArray[c] == null || localeStringArray[c].contentEquals(defaultString) || localeStringArray[c].contentEquals(baseLocaleString));
                                if (stringsDifferentThanBaseLocale) {
                                    if (country == null) {
                                        if (DeviceInfo.isTranslatableKey(key)) {
                                            if (keyLanValue != null) {
                                                keyLanValue.put(arrayKey, localeStringArray[c]);
                                            }
                                            if (!hasTranslation) {
                                                missingTranslations.put(arrayKey, localeStringArray[c]);
                                            }
                                        }

                                    } else {
                                        if (!localeStringArray[c].contentEquals(keyLan) && DeviceInfo.isTranslatableKey(key)) {
                                            missingTranslations.put(arrayKey, localeStringArray[c]);
                                        }
                                    }


                                }
                            }
                        }

                    }
                }
                // endregion
                if (!missingTranslations.isEmpty()) {
                    // Replaces any earlier map for this language. Languages with nothing found
                    // keep whatever an earlier scan stored.
                    translations.put(bcp_language, missingTranslations);
                }

            }

        }

        // Runs after the lock is released. It also queues when this scan found nothing but
        // translations still holds entries from earlier.
        if (translations.size() > 0) {
            queueMissingTranslationsSend();
        }

        return true;
    }

    public final void loadScreenTags(Callback<List<String>> callback) {
        Logger.logDebug("loadScreenTags called");
        new ScreenTagLoader(this, null).execute(callback);
    }

    // allowedHosts must be non-null. A malformed URL leaves the host empty, and an empty host
    // matches no non-empty domain, so the result is false.
    public final boolean isAllowedUrl(String url) {
        String host;

        try {
            host = (new URL(url)).getHost();
        } catch (MalformedURLException ex) {
            host = "";
            Logger.logError("Error 163 - Could not build url from host: %s", url, ex);
        }

        for (String allowedDomain : allowedHosts) {
            if (isHostInDomain(host, allowedDomain)) {
                return true;
            }
        }

        return false;
    }

    // Case-insensitive. A domain with a leading dot matches subdomains only: ".example.com"
    // accepts "a.example.com" but not "example.com". Without the dot it matches the exact host or
    // any subdomain, and "example.com" still rejects "badexample.com". Null or empty domains match
    // nothing.
    private static boolean isHostInDomain(String host, String domain) {
        if (domain == null || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d);
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    public void handleMenu(Object object, int menu, Menu menuObject) {
        // Menus whose source is a MenuInflaterWrapper are left as they are.
        if (!(object instanceof MenuInflaterWrapper))
            localizeMenu(menu, menuObject);
    }

    public void onEvent(Object object, int event, Object data) {
        if (object instanceof Context) {
            // An Activity is passed on as its application context, so initContext never receives
            // the Activity itself.
            initContext((object instanceof Activity) ? ((Activity) object).getApplicationContext() : (Context) object);
        }

        localizePreference(event, data);
    }

    public final void applyDialogText(Object object, PreferenceModel model) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getKey is looked up before any setter, so a target without it fails with
        // NoSuchMethodException before any text is changed.
        Method method = object.getClass().getMethod("getKey");
        String key = (String) method.invoke(object);

        // Each setter is looked up only when the model has a value for it, so the target only
        // needs the setters the model actually uses.
        if (model.getDialogMessage() != null) {
            method = object.getClass().getMethod("setDialogMessage", CharSequence.class);
            method.invoke(object, getString3(model.getDialogMessage(), null));
        }

        if (model.getDialogTitle() != null) {
            method = object.getClass().getMethod("setDialogTitle", CharSequence.class);
            method.invoke(object, getString3(model.getDialogTitle(), null));
        }

        if (model.getNegativeButtonText() != null) {
            method = object.getClass().getMethod("setNegativeButtonText", CharSequence.class);
            method.invoke(object, getString3(model.getNegativeButtonText(), null));
        }

        if (model.getPositiveButtonText() != null) {
            method = object.getClass().getMethod("setPositiveButtonText", CharSequence.class);
            method.invoke(object, getString3(model.getPositiveButtonText(), null));
        }
    }

    public final void applyPreferenceSummary(Object object, PreferenceModel model) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        // Only setSummaryOn and setSummaryOff are used, and each only when its model value is
        // non-null.
        if (model.getSummaryOn() != null) {
            Method method = object.getClass().getMethod("setSummaryOn", CharSequence.class);
            method.invoke(object, getString3(model.getSummaryOn(), null));
        }
        if (model.getSummaryOff() != null) {
            Method method = object.getClass().getMethod("setSummaryOff", CharSequence.class);
            method.invoke(object, getString3(model.getSummaryOff(), null));
        }
    }

    public final void postOnWorker(Runnable runnable) {
        // The thread and handler are created together on first use and reused afterwards.
        if (handlerThread == null || workerHandler == null) {
            handlerThread = new HandlerThread("Sydalio", -4);
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
        }

        workerHandler.postDelayed(runnable, 0);
    }

    public final void postDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    // region Screenshot manipulations

    public boolean setLanguage(String language) {
        // Null clears the stored language. The change takes effect on restart, and the locale is
        // not touched here.
        if (language == null) {
            // null value - remove any set language
            SharedPreferences.Editor edit = DeviceInfo.prefs.edit();
            edit.remove("SydalioLanguage");
            edit.apply();

            Logger.logDebug("Language has been reset and will revert to system language on restart.");
            return true;
        }

        String parsedLanguage = DeviceInfo.normalizeLanguage(language);
        Logger.logDebug("Language change requested with %s, was parsed to %s", language, parsedLanguage);
        // Unsupported languages return false and leave both the stored value and the locale
        // unchanged.
        if (!config.isSupported(parsedLanguage)) {
            Logger.logWarn("Language %s not supported! Please make sure the language has been added in the Sydalio dashboard!", parsedLanguage);
            return false;
        }

        String previousLanguage = DeviceInfo.prefs.getString("SydalioLanguage", null);
        Locale existing = DeviceInfo.toLocale(parsedLanguage);
        Logger.logDebug("Language change requested to locale %s", existing);

        // Skips the work only when both the stored language and the current default locale already
        // match. A stored match with a different default locale still resets the locale.
        if (parsedLanguage.equals(previousLanguage) && Locale.getDefault().equals(existing)) {
            Logger.logDebug("Current language already is %s", parsedLanguage);
            return true;
        }

        // The preference is written before the locale changes, and the caches are cleared last so
        // that later lookups use the new locale.
        SharedPreferences.Editor edit = DeviceInfo.prefs.edit();
        edit.putString("SydalioLanguage", parsedLanguage);
        edit.apply();

        setDeviceLocale(existing);

        DeviceInfo.clearCaches();

        Logger.logDebug("Language changed to %s from %s", parsedLanguage, previousLanguage);
        return true;
    }

    public void captureScreenshot(final String screenTag, final List<String> excludeKeys, final boolean overwriteLabelOnConflict, final Callback<Boolean> callback) {
        Logger.logDebug("captureScreenshot called with parameters screenTag: %s", screenTag);
        // Outside debugger, collecting or UI-test modes nothing is captured and the callback is
        // never invoked.
        if (DeviceInfo.isDebuggerConnected() || isCollecting() || DeviceInfo.isUiTestRunning() || DeviceInfo.isUiTesting()) {
            captureScreenshot2(screenTag, excludeKeys, overwriteLabelOnConflict, callback);
        } else {
            Logger.logError("captureScreenshot can only be executed in draft mode or debug mode or while running UITests!");
        }
    }

    public final int getRequestCode() {
        return 2002;
    }

    public final void uploadScreen(final String screenTag, final List<ScreenEntry> stringPositions, final byte[] data, boolean overwriteLabelOnConflict, Callback<Boolean> callback) {
        Logger.logDebug("uploadScreen called with parameters screenTag: %s, data: %s", screenTag, data);
        new ScreenshotUploadTask(this, screenTag, stringPositions, data, overwriteLabelOnConflict).execute(callback);
    }

    public final void captureScreenshotOfView(List<View> views, final String screenTag, final List<String> excludeKeys, boolean overwriteLabelOnConflict, Callback<Boolean> callback) {
        Logger.logDebug("captureScreenshotOfView called with parameters screenTag: %s", screenTag);

        // A missing label returns without invoking the callback.
        if (screenTag == null || screenTag.isEmpty()) {
            Logger.logError("No Label supplied! Supply a screen label to upload a screenshot.");
            return;
        }
        try {
            List<ScreenEntry> stringPositions = new ArrayList<>();
            for (View view : views) {
                stringPositions.addAll(collectStringsInView(view));
            }
            Logger.logDebug("number of stringPositions found %s", stringPositions.size());

            // For each non-empty key that isKeyExcluded accepts, an entry with no position (all
            // -1) and the key's current value is added.
            if (excludeKeys != null) {
                for (String exKey : excludeKeys) {
                    if (exKey == null || exKey.isEmpty())
                        continue;

                    if (isKeyExcluded(exKey))
                        stringPositions.add(new ScreenEntry(exKey, getString3(exKey, null)));
                }
            }

            // With a hostListener set, draft mode is started and no upload happens.
            if (hostListener != null) {
                hostListener.startDraft(new DraftHost.Listener() {});
            } else {
                // Upload screenshot
                uploadScreen(screenTag, stringPositions, DeviceInfo.encodeViews(views), overwriteLabelOnConflict, callback);
            }
        } catch (Exception e) {
            Logger.logDebug("Exception while capturing screenshot : %s", e);
        }

    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    // Synchronized on the instance. With overrideUrl set, the callback fires only after the
    // fallback send finishes, or with true once the override send succeeds.
    public synchronized void sendPendingTranslations(final List<String> keys, final List<String> languages, final BooleanCallback callback) {
        String overrideUrl = this.overrideUrl;
        if (overrideUrl != null) {
            // try the override host first and fall back to the default host on failure
            final Localizer localizer = this;
            sendTranslationsToHost(keys, languages, overrideUrl, new BooleanCallback() {
                @Override
                public void onResult(boolean status) {
                    if (!status) {
                        Localizer owner = localizer;
                        Localizer.retrySendTranslations(owner, keys, languages, Localizer.getBaseUrl(owner), callback);
                    } else {
                        BooleanCallback listener = callback;
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    }
                }
            });
        } else {
            sendTranslationsToHost(keys, languages, this.baseUrl, callback);
        }
    }

    // endregion

    // region Helper classes




    public class MissingTranslationsTimer extends CountDownTimer {

        public Localizer owner = null;
        public MissingTranslationsTimer(long millisInFuture, Localizer localizer) {
            // Ticks every second, and onTick does nothing. Only onFinish acts.
            super(millisInFuture, 1000);
            owner = localizer;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            int missingTranslationCount;
            // The count is read under the same lock the success path uses to clear.
            synchronized (getMissingTranslations(owner)) {
                missingTranslationCount = getMissingTranslations(owner).size();
            }

            if (missingTranslationCount > 0) {
                Logger.logVerbose("Send missing Translations.");
                owner.sendPendingTranslations(null, null, new BooleanCallback() {
                    @Override
                    public void onResult(boolean status) {
                        if (status) {
                            synchronized (getMissingTranslations(owner)) {
                                Logger.logInfo("Updated missing Translations.");
                                // Cleared only on a successful send. On failure the entries stay
                                // for a later attempt.
                                getMissingTranslations(owner).clear();
                            }
                        }
                    }
                });
            }
            // Runs right after the send is started, not when its callback arrives.
            setSending(owner,false);
        }
    }

    // endregion

    public class ScreenEntry {
        public String key = null;
        public String value = null;
        /**
         * -1 in position and size fields marks an entry with no on-screen location, as the
         * two-argument constructor creates.
         */
        public int posX = -1;
        public int posY = -1;
        public int width = -1;
        public int height = -1;

        public ScreenEntry(String _key, String _value) {
            this.key = _key;
            this.value = _value;
        }

        public ScreenEntry(String _key, String _value, int _x, int _y, int _width, int _height) {
            this.key = _key;
            this.value = _value;
            this.posX = _x;
            this.posY = _y;
            this.width = _width;
            this.height = _height;
        }

        @Override
        public String toString() {
            return ScreenEntry.class.getSimpleName() + System.getProperty("line.separator") +
                    "key : " + key + System.getProperty("line.separator") +
                    "value : " + value + System.getProperty("line.separator") +
                    "x : " + posX + System.getProperty("line.separator") +
                    "y : " + posY + System.getProperty("line.separator") +
                    "width : " + width + System.getProperty("line.separator") +
                    "height : " + height;

        }
    }
}
