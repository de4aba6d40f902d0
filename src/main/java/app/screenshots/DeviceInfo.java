package app.screenshots;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.View;

import com.sydalio.android.Sydalio;

import app.sydalio.meta.ProjectModule;
import app.sydalio.meta.SydalioMeta;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * What the strings SDK knows about the device and the app: the fields sent with each request
 * (model, OS, bundle, device id, languages, screen size), the SDK's preferences, the plugin's
 * metadata (sydalio_meta.xml assets), the activity on screen, and helpers for locales, request
 * signatures and screenshots. Creating one (Localizer.init2) fills the static fields.
 */
public class DeviceInfo {

    public static SharedPreferences prefs;
    /** The same preferences as prefs. */
    public static SharedPreferences preferences;
    public static SydalioMeta metadata = new SydalioMeta();

    public static String deviceModel = Build.MODEL;
    public static String platform = "Android";
    public static String operatingSystem = Build.VERSION.RELEASE;
    public static String bundleIdentifier;
    public static String bundleVersion;
    /** A random id kept in the preferences; did and deviceId are the same value. */
    public static String did;
    public static String deviceId;
    /** "true" unless the app runs on an emulator. */
    public static String genuine = "true";
    public static int width;
    public static int height;

    /** The current locale as a language tag ("de-DE"), tried first for every key. */
    public static String defaultLanguage = "en";
    /** Its language alone ("de"), tried next. */
    public static String deviceLanguage = "en";
    public static String deviceLanguageLong = "en";
    public static String deviceLocale = "en";
    public static String language = "en";
    public static String languageLong = "en";
    public static String fallbackLanguage = "en";
    public static String currentLanguage = "en";

    public static Context appContext;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static Application trackedApplication;

    public DeviceInfo(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = appContext.getSharedPreferences("Sydalio", Context.MODE_PRIVATE);
        preferences = prefs;
        bundleIdentifier = appContext.getPackageName();
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(bundleIdentifier, 0);
            bundleVersion = info.versionName;
        } catch (Exception e) {
            bundleVersion = "";
        }
        did = prefs.getString("SydalioDeviceId", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            prefs.edit().putString("SydalioDeviceId", did).apply();
        }
        deviceId = did;
        genuine = isEmulator() ? "false" : "true";
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        metadata = new SydalioMeta();
        metadata.loadMeta(appContext);
        refreshSettings();
        if (appContext instanceof Application && appContext != trackedApplication) {
            trackedApplication = (Application) appContext;
            trackedApplication.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /** Keeps the activity that is on screen. */
    static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { currentActivity = new WeakReference<>(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { currentActivity = new WeakReference<>(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }

    // region languages and locales

    /** Takes the language fields from the current default locale. */
    public static void refreshSettings() {
        Locale locale = Locale.getDefault();
        defaultLanguage = normalizeLanguage(locale.toLanguageTag());
        deviceLanguage = locale.getLanguage();
        deviceLanguageLong = defaultLanguage;
        deviceLocale = locale.toString();
        language = defaultLanguage;
        languageLong = defaultLanguage;
        fallbackLanguage = deviceLanguage;
        currentLanguage = defaultLanguage;
    }

    /** "de_de", "DE-de" and "de-DE" all give "de-DE"; a script keeps its case ("zh-Hant"). */
    public static String normalizeLanguage(String language) {
        String[] parts = language.trim().replace('_', '-').split("-");
        StringBuilder result = new StringBuilder(parts[0].toLowerCase(Locale.ROOT));
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].isEmpty()) {
                continue;
            }
            result.append('-').append(parts[i].length() == 2 ? parts[i].toUpperCase(Locale.ROOT) : parts[i]);
        }
        return result.toString();
    }

    public static Locale toLocale(String language) {
        return Locale.forLanguageTag(normalizeLanguage(language));
    }

    /**
     * Splits an asset locale ("de", "de-DE", "de-rDE") into language, language tag and country;
     * the country is null for a language-only locale.
     */
    public static String[] parseLocaleParts(String langCountry) {
        String[] parts = langCountry.replace("-r", "-").replace('_', '-').split("-");
        String lang = parts[0];
        String country = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null;
        return new String[]{lang, country == null ? lang : normalizeLanguage(lang + "-" + country), country};
    }

    public static void setConfigLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }

    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    public static String getLocaleName(Resources resources) {
        return getLocale(resources).toString();
    }

    public static Context createConfigContext(Context context, Configuration configuration) {
        return context.createConfigurationContext(configuration);
    }

    public static Context createLocalizedContext(Context context, Configuration configuration) {
        return context.getApplicationContext().createConfigurationContext(configuration);
    }

    /** The activity's configuration turned into a context for the same resources. */
    public static Context createActivityContext(Activity activity, Resources resources, Configuration configuration) {
        return activity.createConfigurationContext(configuration);
    }

    // endregion

    // region activity and views

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** The root view of the activity on screen; empty without one. */
    public static List<View> getActivityViews() {
        List<View> views = new ArrayList<>();
        Activity activity = getCurrentActivity();
        if (activity != null && activity.getWindow() != null) {
            views.add(activity.getWindow().getDecorView().getRootView());
        }
        return views;
    }

    /** Draws the views, each at its place on screen, into one PNG. */
    public static byte[] encodeViews(List<View> views) {
        int w = Math.max(width, 1);
        int h = Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            canvas.save();
            canvas.translate(location[0], location[1]);
            view.draw(canvas);
            canvas.restore();
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        bitmap.recycle();
        return png.toByteArray();
    }

    /** Whether a screenshot may overwrite a label that already exists: no. */
    public static boolean getCaptureOption() {
        return false;
    }

    // endregion

    // region class checks

    /** True when the class or one of its superclasses has this simple name. */
    public static boolean isInstanceOf(Class<?> cls, String simpleName) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // endregion

    // region keys, modules and app

    /** Only keys the plugin listed in AllowStrings may be collected and uploaded. */
    public static boolean isKeyAllowed(String key) {
        return key != null && metadata.getAllowStrings().contains(key);
    }

    public static boolean isTranslatableKey(String key) {
        return isKeyAllowed(key);
    }

    public static Set<ProjectModule> getModules() {
        return metadata.getProjectModules();
    }

    /** All modules the plugin lists use one plugin version. */
    public static boolean isModuleVersionConsistent() {
        String version = null;
        for (ProjectModule module : getModules()) {
            if (version != null && !version.equals(module.version)) {
                return false;
            }
            version = module.version;
        }
        return true;
    }

    /** Every module's plugin version is the SDK's version. */
    public static boolean isPluginVersionConsistent() {
        for (ProjectModule module : getModules()) {
            if (!Sydalio.getVersion().equals(module.version)) {
                return false;
            }
        }
        return true;
    }

    /** The package named in sydalio_meta.xml, whose R classes hold the app's strings. */
    public static String getAppId() {
        return metadata.getPackageName();
    }

    /** The package itself when it has an R class, else null. */
    public static String lookupApiKey(String packageName) {
        if (packageName == null) {
            return null;
        }
        return hasClass(packageName + ".R") ? packageName : null;
    }

    public static boolean isNativeIntegration() {
        return metadata.isMetaFound();
    }

    public static boolean isReactNative() {
        return hasClass("com.facebook.react.ReactActivity");
    }

    public static boolean isFlutter() {
        return hasClass("io.flutter.embedding.android.FlutterActivity");
    }

    public static boolean isPrimaryMode() {
        return !isReactNative() && !isFlutter();
    }

    public static boolean allowsReinit() {
        return false;
    }

    // endregion

    // region modes

    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    public static boolean isDebugMode() {
        return appContext != null && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isUiTestRunning() {
        return hasClass("androidx.test.espresso.Espresso");
    }

    public static boolean isUiTesting() {
        return hasClass("androidx.test.uiautomator.UiDevice");
    }

    public static boolean isRobolectric() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    // endregion

    // region request signatures

    /** HMAC-SHA256 of the data under the secret, as lower-case hex. */
    public static String computeHmac(String data, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // endregion
}
