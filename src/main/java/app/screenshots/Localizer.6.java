package app.screenshots;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.preference.CheckBoxPreference;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import com.sydalio.android.Sydalio;
import com.sydalio.android.R;

import app.sydalio.meta.Logger;
import app.sydalio.meta.MenuAttributeInterceptor;
import app.sydalio.meta.MenuItemModel;
import app.support.meta.PreferenceAttributeInterceptor;
import app.sydalio.meta.PreferenceModel;
import app.sydalio.meta.ProjectModule;
import app.sydalio.meta.TextAttributeInterceptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import storage.settings.file.SettingsFile;

public class Localizer {

    /**
     * A string key and value with its position and size on the screen.
     */
    public class ScreenEntry {

        public ScreenEntry(String key, String value) {

            this.key = key;
            this.value = value;

        }

        public ScreenEntry(
                String key,
                String value,
                int positionX,
                int positionY,
                int width,
                int height
        ) {

            this.key = key;
            this.value = value;

            this.posX = positionX;
            this.posY = positionY;
            this.width = width;
            this.height = height;

        }

        @Override
        public String toString() {
            return ScreenEntry.class.getSimpleName() + System.getProperty("line.separator")
                    + "key : " + key + System.getProperty("line.separator")
                    + "value : " + value + System.getProperty("line.separator")
                    + "x : " + posX + System.getProperty("line.separator")
                    + "y : " + posY + System.getProperty("line.separator")
                    + "width : " + width + System.getProperty("line.separator")
                    + "height : " + height;
        }

        public String key;
        public String value;
        /**
         * Position and size stay -1 when the two-argument constructor is used, marking them as
         * unknown.
         */
        public int posX = -1;
        public int posY = -1;
        public int width = -1;
        public int height = -1;

    }

    /**
     * Localizes a bottom navigation menu.
     *
     * @param menuId The id of the menu in the R.menu.XXX
     * @param menu The menu to localize.
     */
    public void localizeBottomMenu(int menuId, Menu menu) {
        Logger.logInfo("localize BottomNavigationMenu!");
        // Passing false keeps only the bottom-menu log line, without a second "localize Menu!"
        // message.
        localizeMenu(menuId, menu,false);
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean enabled = true;

    public HashMap<Sydalio.PluralRule, String> pluralForms = null;
    public static boolean debugLogging = true;
    public static int requestCode = 997;
    public static boolean initialUpdate = true;


    /** Context that is stored on setup of the library. */
    public Context context;
    public Resources resources;
    public String baseUrl = "https://sdkapicdn.sydalio.com";
    public String apiKey = null;

    public boolean enabled2 = false;
    public boolean translateWebViews = false;
    public volatile boolean initialised = false;
    public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();
    public List<String> missingKeys;
    public List<String> pendingKeys;
    public boolean collecting = false;
    public boolean active = true;
    public LanguageConfig config =  new LanguageConfig(null);
    public RefreshTimer countdown;
    public MissingTranslationsTimer missingTimer;
    public Handler workerHandler = null;
    public boolean overlayEnabled = false;
    public boolean paused = false;
    public String apiKey2;
    public ViewGroup issueOverlay = null;
    public static DraftHost hostListener;
    public boolean cancelled = false;
    public boolean enabled4 = true;
    public List<String> allowedHosts;


    public final void initContext(Context context) {
        // A null context changes nothing, so fields set by an earlier call stay as they are.
        if (context == null) {
            Logger.logDebug("The given context was null.");
            return;
        }

        // Only the first context passed is kept. Storing the application context keeps a
        // short-lived Activity from being held by this long-lived object.
        if (this.context == null) {
            // Get the application context for later use.

            this.context = context instanceof Application
                    ? context : context.getApplicationContext();

            Logger.logDebug("Context set.");
        }

        // Resources come from the stored context, not from the argument, so they match the context
        // that was kept.
        if (this.resources == null) {
            this.resources = this.context.getResources();
            Logger.logDebug("Resources set.");
        }
    }

    /**
     * Localizes a menu.
     *
     * @param menuId The id of the menu in the R.menu.XXX
     * @param menu The menu to localize.
     */
    public void localizeMenu(int menuId, Menu menu, boolean logInfo) {
        if(logInfo){
            Logger.logInfo("localize Menu!");
        }

        String resourceId = resources.getResourceEntryName(menuId);

        boolean check = config.ready;
        int i, n;
        n = menu.size();
        for (i = 0; i < n; i++) {
            MenuItem menuItem = menu.getItem(i);
            // Metadata is looked up by resource entry name, which needs a positive item id; items
            // without one are left untranslated.
            if(menuItem.getItemId() > 0){
                String menuItemId = resources.getResourceEntryName(menuItem.getItemId());
                if(menuItemId == null){
                    Logger.logError("Could not find menuId!");
                }
                MenuItemModel menuItemModel = DeviceInfo.metadata.findMenuItem(resourceId, menuItemId);
                if(menuItemModel == null){
                    Logger.logError("Could not find menu metadata for: "+resourceId + " with id: "+menuItemId);
                }else{
                    String title = menuItemModel.getTitle();
                    String titleCondensed = menuItemModel.getTitleCondensed();
                    if(title != null){
                        // An empty default is passed for menu titles, while preference texts below
                        // pass null.
                        menuItem.setTitle(getString3(title,""));
                    }
                    if(titleCondensed != null){
                        menuItem.setTitleCondensed(getString3(titleCondensed,""));
                    }
                }
                // translate any submenu
                if (menuItem.hasSubMenu()) {
                    // Submenus are looked up under the parent menu's resource id, since their
                    // metadata is stored with the menu they appear in.
                    localizeMenu(menuId,menuItem.getSubMenu(),false);
                }
            }else {
                Logger.logWarn("Menu item with title : '%s' has no id! Sydalio can translate menus only if each item has a different id - rebuild your project and review your gradle logs or Sydalio documentation.", menuItem.getTitle());
            }
        }
    }

    /**
     * Localizes the given preference group.
     *
     * @param preferenceId the resource id of the preferences xml
     */
    public void localizePreferences(int preferenceId, PreferenceGroup group) {
        int version = Build.VERSION.SDK_INT;

        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            boolean isPreferenceGroup =preference instanceof PreferenceGroup;
            if (isPreferenceGroup) {
                localizePreferences(preferenceId,(PreferenceGroup) preference);
            }
            // get PreferenceModel
            String preferenceName = resources.getResourceEntryName(preferenceId);
            // Preferences are matched by their key inside this preferences resource; without
            // matching metadata the item keeps its original texts.
            PreferenceModel preferenceModel = DeviceInfo.metadata.findPreference(preferenceName, preference.getKey());
            // Could not find PreferenceModel! It's not localized then.
            if(preferenceModel == null){
                Logger.logWarn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.",preference.getTitle());
                continue;
            }

            // title
            if(preferenceModel.getTitle() != null){
                preference.setTitle(getString3(preferenceModel.getTitle(), null));
            }
            // summary
            if(preferenceModel.getSummary() != null){
                preference.setSummary(getString3(preferenceModel.getSummary(), null));
            }

            // basic preferences
            if (preference instanceof DialogPreference) {
                DialogPreference dialogPreference = (DialogPreference) preference;
                if(preferenceModel.getDialogMessage() != null){
                    dialogPreference.setDialogMessage(getString3(preferenceModel.getDialogMessage(), null));
                }
                if(preferenceModel.getDialogTitle() != null){
                    dialogPreference.setDialogTitle(getString3(preferenceModel.getDialogTitle(), null));
                }
                if(preferenceModel.getNegativeButtonText() != null){
                    dialogPreference.setNegativeButtonText(getString3(preferenceModel.getNegativeButtonText(), null));
                }
                if(preferenceModel.getPositiveButtonText() != null){
                    dialogPreference.setPositiveButtonText(getString3(preferenceModel.getPositiveButtonText(), null));
                }
                // complex types
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    if(preferenceModel.getEntries() != null){
                        listPreference.setEntries(getLocalizedArray(preferenceModel.getEntries()));
                    }
                }else if (version >= 11 && preference instanceof MultiSelectListPreference) {
                    MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) preference;
                    String entries = preferenceModel.getEntries();
                    if(entries != null){
                        multiSelectListPreference.setEntries(getLocalizedArray(entries));
                    }
                }
            } else if (version >= 14) {
                if (preference instanceof TwoStatePreference) {
                    TwoStatePreference twoStatePreference = (TwoStatePreference) preference;
                    if(preferenceModel.getSummaryOn() != null){
                        twoStatePreference.setSummaryOn(getString3(preferenceModel.getSummaryOn(), null));
                    }
                    if(preferenceModel.getSummaryOff() != null){
                        twoStatePreference.setSummaryOff(getString3(preferenceModel.getSummaryOff(), null));
                    }
                    if (preference instanceof SwitchPreference) {
                        SwitchPreference switchPreference = (SwitchPreference) preference;
                        if(preferenceModel.getSwitchTextOn() != null){
                            switchPreference.setSwitchTextOn(getString3(preferenceModel.getSwitchTextOn(),null));
                        }
                        if(preferenceModel.getSwitchTextOff() != null) {
                            switchPreference.setSwitchTextOff(getString3(preferenceModel.getSwitchTextOff(),null));
                        }
                    }
                }
            } else {
                // On API levels below 14 only CheckBoxPreference gets its on/off summaries; from
                // 14 up it is covered as a TwoStatePreference above.
                if (preference instanceof CheckBoxPreference) {
                    CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                    if(preferenceModel.getSummaryOn() != null){
                        checkBoxPreference.setSummaryOn(getString3(preferenceModel.getSummaryOn(),null));
                    }
                    if(preferenceModel.getSummaryOff() != null){
                        checkBoxPreference.setSummaryOff(getString3(preferenceModel.getSummaryOff(),null));
                    }
                }
            }
            if(isPreferenceGroup){
                localizePreferences(preferenceId,(PreferenceGroup) preference);
            }
        }
    }

    // Sets the localized list entries on a preference object through reflection.
    public final void setListEntries(Object target, PreferenceModel model) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        if (model.getEntries() != null) {
            // The array is wrapped in an Object[] so invoke passes it as the one CharSequence[]
            // argument instead of spreading its elements as separate arguments. Any class with a
            // public setEntries(CharSequence[]) works; without one this throws
            // NoSuchMethodException to the caller.
            target.getClass().getMethod("setEntries", CharSequence[].class)
                    .invoke(target, new Object[]{getLocalizedArray(model.getEntries())});
        }
    }

    /**
     * Localizes the given PreferenceFragment or PreferenceScreen
     *
     * @param preference either PreferenceFragment or PreferenceScreen
     */
    public void localizePreference(int preferenceId, Object preference) {
        // Anything that is not a PreferenceGroup, including null, goes to the support-preference
        // path.
        if(preference instanceof PreferenceGroup){
            Logger.logInfo("localize Preferences!");
            localizePreferences(preferenceId,(PreferenceGroup) preference);
        }else{
            Logger.logInfo("localize SupportPreferences!");
            localizeSupportPreferences(preferenceId,preference);
        }
    }

    /**
     * Set enable/disable for application.
     *
     * @param value pass true to enable or false to disable application.
     */
    public void setEnabled2(final boolean value) {
        // Setting the state it already has is a no-op, so nothing is persisted or logged beyond
        // this line.
        if(enabled4 == value){
            Logger.logInfo("Sydalio is already " + (value ? "enabled." : "disabled."));
            return;
        }

        // The new state is persisted first; clearing initialised means init2 has to run again
        // before the library works in the new state.
        saveEnabledPref(value);
        this.initialised = false;
        enabled4 = value;

        if (value) {
            Logger.setLogLevel(4);
            Logger.logInfo("Sydalio is now enabled.");

            if (!this.initialised){
                Logger.logInfo("Call Sydalio.init(Context c) to initialize Sydalio.");
            }

        } else {
            Logger.logInfo("Sydalio is now disabled.");
            Logger.setLogLevel(7);
        }
    }

    /**
     * Initialises the library: view interceptors, timers, the settings read
     * from the manifest meta-data and the gesture callback.
     */
    public final void init2(Context c) {
        new DeviceInfo(c);
        // The current interceptor list is read before the new builder is made, so the entries
        // already configured can be appended after the three added here rather than being dropped.
        List<io.github.inflationx.viewpump.Interceptor> calligraphyConfigs = io.github.inflationx.viewpump.ViewPump.get().interceptors();
        // injecting the library's interceptors
        io.github.inflationx.viewpump.ViewPump.Builder builderCal =io.github.inflationx.viewpump.ViewPump.builder();
        builderCal.addInterceptor(new TextAttributeInterceptor());
        builderCal.addInterceptor(new PreferenceAttributeInterceptor());
        builderCal.addInterceptor(new MenuAttributeInterceptor());
        // re-adding other interceptors  if exist
        int i;
        for (i = 0; i < calligraphyConfigs.size();  i++) {
            builderCal.addInterceptor(calligraphyConfigs.get(i));
        }
        io.github.inflationx.viewpump.ViewPump.init(builderCal.build());

        // set enabled state only if it changed
        if(enabled4 != isSdkEnabled()){
            setEnabled2(!enabled4);
        }

        // A second init returns here unless DeviceInfo allows reinitialising; the timers, plural
        // map and settings below are then left as they are.
        if(initialised && !DeviceInfo.allowsReinit()){
            Logger.logWarn("Sydalio.init called twice.");
            return;
        }

        Logger.logInfo("Version: %s", Sydalio.m());

        allowedHosts = new ArrayList<String>();
        allowedHosts.add("customer-one.example");
        allowedHosts.add("customer-two.example");

        // Missing translations are sent after 10 seconds and the refresh timer runs for 5 seconds.
        this.missingTimer = new MissingTranslationsTimer(10000L, this);
        this.countdown= new RefreshTimer(5000L, this);
        // Each plural rule maps to its standard plural category name, as used in translation keys.
        pluralForms = new HashMap<Sydalio.PluralRule, String>();
        pluralForms.put(Sydalio.PluralRule.Zero, "zero");
        pluralForms.put(Sydalio.PluralRule.One, "one");
        pluralForms.put(Sydalio.PluralRule.Two, "two");
        pluralForms.put(Sydalio.PluralRule.Few, "few");
        pluralForms.put(Sydalio.PluralRule.Many, "many");
        pluralForms.put(Sydalio.PluralRule.Other, "other");

        // WebView.setWebContentsDebuggingEnabled exists from KitKat on. It is posted to the main
        // looper with no delay because WebView calls have to run on the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is switched on only for builds flagged debuggable.
            if(context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
                postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }
                },0L);
            }
        }

        // initialize context
        initContext(c);

        try{
            Bundle aBundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            if(aBundle != null) {
                String value = aBundle.getString("SydalioLogLevel");
                if(value != null){
                    Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogLevel", value);
                }
                Logger.setLogLevelFromName(value);
            }
        }catch (Exception PackageManagerNotFoundException){
            Logger.logDebug("Error getting loglevel. %s", PackageManagerNotFoundException.getMessage());
        }

        Logger.logDebug("LogLevel: %d", Logger.getLogLevel());

        this.config =  new LanguageConfig(context);
        // DBTest
        getString3("Sydalio_DBTest_1337", null);

        if(DeviceInfo.getModules() != null) {
            for(ProjectModule module : DeviceInfo.getModules()) {
                Logger.logInfo("Plugin version: %s Module: '%s'", module.version, module.name);
            }
        }

        if(!DeviceInfo.isModuleVersionConsistent() || !DeviceInfo.isPluginVersionConsistent()) {
            if(DeviceInfo.getModules()!=null) {
                Logger.logWarn("All Modules should use the same Sydalio plugin version!");
            }
            Logger.logWarn("Sydalio SDK version and Sydalio plugin version should be equal!");
        }

        boolean check = this.config.ready;
        // Settings are read only when the language config is ready and the library is enabled.
        // When it is not ready, the overlay is set up instead. When it is ready but disabled,
        // neither happens.
        if(check && enabled4)
        {
            setOverlayActive(isInDraftMode());

            // Populate default list of update groups
            this.missingKeys = new ArrayList<String>();
            // "main" is always the first update group, before any from the manifest.
            this.missingKeys.add("main");
            this.pendingKeys = new ArrayList<String>();

            this.apiKey2 = DeviceInfo.lookupApiKey(DeviceInfo.getAppId());

            // Falls back to a lookup by the package name when none is found for the app id.
            if (this.apiKey2 == null) {
                this.apiKey2 = DeviceInfo.lookupApiKey(c.getApplicationContext().getPackageName());
            }

            if (!isCollecting() && !DeviceInfo.isDebugMode()) {
                Logger.logInfo("Strings will NOT be uploaded. Neither the debugger is connected nor the app is in draft mode!");
            }

            Logger.logVerbose("App is in debug mode: %s", DeviceInfo.isDebugMode());

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String value = aBundle.getString("SydalioUpdateGroups");

                    if (value != null && value.length() > 0) {
                        // The entries are split on commas, trimmed and added only if not present.
                        // For example, "main, news ,main" leaves the list as [main, news], because
                        // "main" is always added first.
                        String[] tags = value.split(",");
                        for (String tag : tags) {
                            tag = tag.trim();
                            if (!this.missingKeys.contains(tag)) {
                                this.missingKeys.add(tag);
                            }
                        }
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioUpdateGroups", value);
                    }
                }
            }catch (Exception PackageManagerNotFoundException){
                Logger.logDebug("Error trying to read SydalioUpdateGroups. %s", PackageManagerNotFoundException.getMessage());
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String value = aBundle.getString("SydalioUpdateLanguages");

                    if (value != null && value.length() > 0) {
                        // The same parsing as the update groups, but this list starts empty. For
                        // example, "de, fr,de" gives [de, fr].
                        String[] tags = value.split(",");
                        for (String tag : tags) {
                            tag = tag.trim();
                            if (!this.pendingKeys.contains(tag)) {
                                this.pendingKeys.add(tag);
                            }
                        }
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioUpdateLanguages", value);
                    }
                }
            }catch (Exception PackageManagerNotFoundException){
                Logger.logDebug("Error trying to read SydalioUpdateLanguages. %s", PackageManagerNotFoundException.getMessage());
            }

            restoreLanguage();

            // This resets to the default on every init, so removing SydalioHost from the manifest
            // takes effect. A failed lookup also falls back to the default.
            this.baseUrl = "https://sdkapicdn.sydalio.com";
            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String sBaseUrl = aBundle.getString("SydalioHost");
                    if (sBaseUrl != null) {
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioHost", sBaseUrl);
                        this.baseUrl = sBaseUrl;
                    }
                }
            }catch (Exception ex){
                this.baseUrl = "https://sdkapicdn.sydalio.com";
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    String apiKey = aBundle.getString("SydalioProxyHost");

                    if (apiKey != null) {
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioProxyHost", apiKey);
                        this.apiKey = apiKey;
                    }
                }
            }catch (Exception ex){
                // The field is only overwritten when the entry exists; a failed lookup clears it.
                this.apiKey = null;
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    // Bundle.getBoolean returns false for a missing key, so leaving this entry out
                    // of the manifest turns the flag off again if it was on. The same holds for
                    // the next three boolean settings.
                    Boolean enabled2 = aBundle.getBoolean("SydalioTranslateWebViews");

                    if(enabled2 != translateWebViews) {
                        translateWebViews = enabled2;
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioTranslateWebViews", translateWebViews);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    Boolean enabled2 = aBundle.getBoolean("SydalioListenOnLayoutChange");

                    if(enabled2 != paused) {
                        paused = enabled2;
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioListenOnLayoutChange", paused);
                    }
                }
            } catch (Exception e) {
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    Boolean enabled2 = aBundle.getBoolean("SydalioLogGetString");

                    if(enabled2 != cancelled) {
                        cancelled = enabled2;
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogGetString", cancelled);
                    }
                }
            } catch (Exception e) {
            }

            try {
                Bundle aBundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

                if(aBundle != null) {
                    Boolean value = aBundle.getBoolean("SydalioLogPrintError");

                    if(value != Logger.isPrintStackTraces()) {
                        Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogPrintError", value);
                        Logger.setPrintStackTraces(value);
                    }
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                // Unlike the settings above, containsKey guards this one, so a missing entry keeps
                // the current static value instead of resetting it to false.
                if(ai.metaData != null && ai.metaData.containsKey("SydalioInitialUpdate")) {
                    Boolean enabled2 = ai.metaData.getBoolean("SydalioInitialUpdate");

                    Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioInitialUpdate", enabled2);

                    initialUpdate = enabled2;
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                // Guarded by containsKey, so without the entry the draft mode flag keeps its field
                // default of true.
                if(ai.metaData != null && ai.metaData.containsKey("SydalioDraftModeEnabled")) {
                    Boolean enabled2 = ai.metaData.getBoolean("SydalioDraftModeEnabled");

                    Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioDraftModeEnabled", enabled2);

                    this.active = enabled2;
                }
            } catch (Exception e) {
            }
			
			if (DeviceInfo.isNativeIntegration())
			{
				try {
					Bundle aBundle = context.getPackageManager()
							.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

					if(aBundle != null) {
						Boolean enabled2 = aBundle.getBoolean("SydalioSkipAllowStrings");

						if(enabled2 != this.overlayEnabled) {
							this.overlayEnabled = enabled2;
							Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioSkipAllowStrings", enabled2);
						}
					}
				} catch (Exception e) {
				}
            }
			else
			{
				// For React Native or Flutter apps that are not a native integration, the flag is
				// forced on and the manifest entry is not read at all.
				if (DeviceInfo.isReactNative() || DeviceInfo.isFlutter()) {
                    this.overlayEnabled = true;

                    Logger.logInfo("Skipping allow strings because vanilla React Native or Flutter app");
                }
				else
				{
					try {
						Bundle aBundle = context.getPackageManager()
								.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

						if(aBundle != null) {
							Boolean enabled2 = aBundle.getBoolean("SydalioSkipAllowStrings");

							if(enabled2 != this.overlayEnabled) {
								this.overlayEnabled = enabled2;
								Logger.logInfo("Sydalio Setting found: %s value: %s", "SydalioSkipAllowStrings", enabled2);
							}
						}
					} catch (Exception e) {
					}
				}
			}

            Logger.logVerbose("Current Language: %s", DeviceInfo.currentLanguage);
        }
        else if(!check)
        {
            initOverlay(DeviceInfo.getCurrentContext());
        }

        if (DeviceInfo.isPrimaryMode()) {
            // The item type depends only on whether DeviceInfo is in primary mode.
            this.listeners.add(new IndexedDraftItem(1));
        } else {
            this.listeners.add(new IndexedDraftItem(2));
        }

        // Register to tab gesture.
        this.callbacks.add(new Callback<Object>() {
                @Override
                public void onResult(Object result) {
                    Logger.logDebug("Executing gesture callback - toggleOverlay");
                    checkReady(Localizer.this);
                }
            });


        Logger.logVerbose("Local cache initialised");
        // Set last. Because the field is volatile, a thread that reads true here also sees every
        // field written above it in this method.
        this.initialised = true;
    }

	

    public interface DraftItem {}

    public class DraftPlaceholder {}

    public class IndexedDraftItem implements DraftItem {
        public IndexedDraftItem(int type) {
            new HashMap<>();
        }
    }

    public List<DraftItem> listeners = new ArrayList<>();
    public List<Callback<Object>> callbacks = new ArrayList<>();

    public class MissingTranslationsTimer extends CountDownTimer
    {
        public MissingTranslationsTimer(long startTime, Localizer localizer)
        {
            // Ticks every second; onTick does nothing, so only onFinish has an effect.
            super(startTime, 1000L);

            parent = localizer;
        }

        @Override
        public void onTick(long timeMillis)
        {

        }

        @Override
        public void onFinish()
        {
            int size = 0;

            // The same object returned by getMissingTranslations is the lock for every read and
            // clear, so any other code touching that collection must synchronize on it too.
            synchronized(getMissingTranslations(parent))
            {
                size = getMissingTranslations(parent).size();
            }

            // An empty collection means nothing is sent, and only the sending flag is reset.
            if(size > 0)
            {
                Logger.logVerbose("Send missing Translations.");

                BooleanCallback cb = new BooleanCallback()
                {
                    @Override
                    public void onResult(boolean aResult)
                    {
                        if(aResult)
                        {
                            synchronized(getMissingTranslations(parent)) {
                                Logger.logInfo("Updated missing Translations.");
                                // Entries are cleared only when the send reports success; after a
                                // failed send they stay and go out on the next timer run.
                                getMissingTranslations(parent).clear();
                            }
                        }
                    }
                };

                parent.sendPendingTranslations(null, null, cb);
            }

            // This runs whether or not anything was sent, and right after the send is started, so
            // the sending flag never stays set after the countdown ends.
            setSending(parent, false);
        }

        public Localizer parent = null;
    }

    /** Overlay **/

    public final void showNotInitializedError(final Context c, final int count) {
        Logger.logDebug("showNotInitializedError called, count: "+count);

        if (c == null) {
            Logger.logError("Failed to show error dialog! count: "+count);
            // Retries while count is 3 or less: a first call with count 0 schedules up to four
            // retries, with counts 1 through 4, each 2 ms apart, and the call with count 4 gives
            // up.
            if (count <=3){
                postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        setupWithMode(Localizer.this, DeviceInfo.getCurrentContext(), count + 1);
                    }
                },2L);
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        if (SettingsFile.state == SettingsFile.State.NO_MEMORY_LEFT) {
            // Only the low-memory case can be dismissed, through the OK button or by cancelling.
            builder.setCancelable(true);
            builder.setMessage(resources.getString(R.string.ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR));
            builder.setTitle(resources.getString(R.string.ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE));
            builder.setPositiveButton("OK", null);

        } else {
            // This dialog cannot be cancelled and has no button, so it stays on screen once shown.
            builder.setCancelable(false);
            builder.setMessage(resources.getString(R.string.ID_SYDALIO_SETTINGS_FILE_OUTDATED));
            builder.setTitle(resources.getString(R.string.ID_SYDALIO_TITLE_ERROR));
        }
        // Create and show the dialog
        builder.show();
    }

    public final boolean hasTranslation(String key, String language) {
        // The language must be configured first; the translation is not looked up otherwise.
        return this.config.hasLanguage(language)
                && getTranslation(key, language) != null;
    }

    /**
     * Localize a hint of view.
     */
    public void localizeHint(View aView, int stringId) {
        if (aView instanceof TextView) {
            TextView tv = (TextView) aView;
            CharSequence hintText = tv.getHint();
            // A TextView with no hint is localized against an empty string as the default.
            String newText = getLocalizedString(stringId,hintText != null ? hintText.toString(): "");
            tv.setHint(newText);
        }else{
            try {
                // reflect getHint()
                Method gettHook = aView.getClass().getMethod("getHint", new Class[] {});
                CharSequence hintText = (CharSequence) gettHook.invoke(aView, new Object[] {});

                //reflect set hint
                Method setHook = aView.getClass().getMethod("setHint", new Class[]{CharSequence.class});
                // Any failure on this reflective path, including a view without getHint/setHint or
                // with a null hint, logs a warning and returns before the tag is set.
                String newText = getLocalizedString(stringId, hintText.toString());
                setHook.invoke(aView, new Object[]{newText});
            } catch (Exception e) {
                Logger.logWarn("Error localizing view (hint) : %s", e.toString());
                e.printStackTrace();
                return;
            }
        }
        // The tag keeps the string's entry name on the view so later passes know which key it
        // shows.
        aView.setTag(R.id.SYDALIO_HINT_STRINGID_KEY, resources.getResourceEntryName(stringId));
    }

}
