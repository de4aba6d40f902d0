package app.screenshots;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.sydalio.meta.Logger;
import app.sydalio.meta.MenuItemModel;
import app.sydalio.meta.PluralRules;
import com.sydalio.android.Sydalio;
import com.sydalio.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Localizer {

    /*
     * Flexible storage for additional infos
     */
    public class ScreenEntry {
        public String key;
        public String value;

        /**
         * -1 marks a position or size that was not given; the two-argument constructor leaves all
         * four at -1.
         */
        public int posX = -1;
        public int posY = -1;
        public int width = -1;
        public int height = -1;

        public ScreenEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public ScreenEntry(String key, String value, int posX, int posY, int width, int height) {
            this.key = key;
            this.value = value;
            this.posX = posX;
            this.posY = posY;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(ScreenEntry.class.getSimpleName()).append(System.getProperty("line.separator"));
            builder.append("key : ").append(this.key).append(System.getProperty("line.separator"));
            builder.append("value : ").append(this.value).append(System.getProperty("line.separator"));
            builder.append("x : ").append(this.posX).append(System.getProperty("line.separator"));
            builder.append("y : ").append(this.posY).append(System.getProperty("line.separator"));
            builder.append("width : ").append(this.width).append(System.getProperty("line.separator"));
            builder.append("height : ").append(this.height);
            return builder.toString();
        }
    }

    public Context context;
    public Resources resources;
    public RefreshTimer refreshTimer;

    public String baseUrl = "https://sdkapicdn.sydalio.com";
    public String apiKey = null;

    public boolean initialized = false;

    /* Map<Language, Map<Key, Value>> */
    public final HashMap<String, HashMap<String, String>> translations = new HashMap<String, HashMap<String, String>>();

    public boolean loaded = false;

    public LanguageConfig config = new LanguageConfig(null);

    public Handler workerHandler = null;

    /* enables verbose logging of resolved strings */
    public boolean cancelled = false;
    public boolean enabled4 = true;

    /* Plurals */
    public HashMap<Sydalio.PluralRule, String> pluralForms = null;

    /* Overlay View */
    public ViewGroup overlayView = null;

    public ViewGroup issueOverlay = null;

    /**
     * Resolves a key in this order: default, device and fallback language translations, then the
     * app's string resource of that name, then the caller's default. A null key returns null. A
     * key that is empty after removing line separators returns "".
     */
    public String getString3(String key, final String resource) {
        final String emptyString = "";
        if (key == null) {
            Logger.logWarn("A null key was used: " + resource);
            return null;
        }

        // Line separators are removed before any lookup, so a key containing one is resolved and
        // reported without it.
        if(key.contains(System.getProperty("line.separator"))) {
            key = key.replace(System.getProperty("line.separator"), emptyString);
            Logger.logWarn("storeMissingEntry key %s contains a new line, this is not fully supported, please use single line keys", key);
        }

        if (key == null || key.isEmpty()) {
            return emptyString;
        }
        // When disabled, translations are bypassed and the app resource is returned, or the key
        // itself if there is none.
        if (!config.enabled || !enabled4) {
            return getResourceString(key);
        }
        
        String resString;
        if (resource == null) {
            resString = "";
        } else {
            resString = resource;
        }

        /* check translations of default, device and fallback language */
        String  defaultLang = DeviceInfo.defaultLanguage;
        String  deviceLang  = DeviceInfo.deviceLanguage;
        String  fallbackLang= config.fallbackLanguage;
        String  value       = getTranslation(key, defaultLang);
        boolean needsFetch  = false;
        boolean notFound    = false;
        boolean useResText  = false;

        // The device language is tried only when it differs from the default language and the
        // default gave no non-empty value. The fallback language is tried last.
        if (!deviceLang.contentEquals(defaultLang) 
            && (value == null || value.isEmpty())) {
                value = getTranslation(key, deviceLang);
        } 
        if (value == null || value.isEmpty()) {
            value = getTranslation(key, fallbackLang);
        }
        if (value == null || value.isEmpty()) {
            needsFetch = true;
            // This separates a key that is absent in every checked language (null) from one
            // present but empty; only the absent case may be reported as missing below.
            notFound = value == null;
        }

        if (needsFetch) {
            try {
                final int id = resources.getIdentifier(key, "string", context.getPackageName());
                // getIdentifier returns 0 when no such resource exists.
                if (id > 0) {
                    value      = resources.getString(id);
                    useResText = true;
                }
            } catch (final Exception e) {
                // On failure the value stays null or empty, so the caller's default is used next.
                useResText = false;
            }
            if (value == null || value.isEmpty()) {
                value = resString;
            }
            // Only a key with no translation at all (null, not an empty string) whose final value
            // is the caller's non-empty default is reported as missing, and it is stored under the
            // fallback language.
            if (notFound && !resString.isEmpty() && resString.equals(value)) {
                storeMissingEntry(fallbackLang, key, resString);
            }
        }

        // An empty string resource counts as a real value and stays empty; only when nothing
        // produced text does the key itself become the result.
        if (value.isEmpty() && !useResText) {
            value = key;
        }

        if (cancelled) {
            Logger.logVerbose("getString called - key: '%s' value: '%s'", key, value);
        }

        /* Resolve Strings that link to resources */
        if (value.startsWith("@string/")) {
            // For example "@string/title" gives the linked key "title".
            final String linkedKey = value.substring("@string/".length());
            if (cancelled) {
                Logger.logVerbose("String with reference found: key : %s, value : %s", key, value);
            }
            // A linked value is used only when the lookup gave something other than the linked
            // key, which getString3 returns when nothing was found. Otherwise the original
            // "@string/..." text is kept. A string linking to itself falls back to the app
            // resource of the same key.
            if (!linkedKey.equals(key)) {
                final String linkedValue = getString3(linkedKey, null);
                if (!linkedKey.equals(linkedValue)) {
                    /* could find the link key normal behaviour */
                    value = linkedValue;
                }
            } else {
                /* the string links to itself, use the resource string */
                value = getResourceString(key);
            }
        }
        return value;
    }

    public final boolean shouldSendMau() {
        final SharedPreferences prefs = DeviceInfo.prefs;
        long time = prefs.getLong("SydalioLastMAU", -1);
        if(time < 0) {
            return true;
        }
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(time);
        Calendar currentCal = Calendar.getInstance();

        // Returns true when the month or the year differs from the stored timestamp, in the
        // default time zone. Stored Jan 31 and now Feb 1 gives true. The same month one year later
        // also gives true. With no stored time (-1) it is always true.
        boolean result = currentCal.get(Calendar.MONTH) != lastCal.get(Calendar.MONTH) || currentCal.get(Calendar.YEAR) != lastCal.get(Calendar.YEAR);
        Logger.logDebug("should send Mau now month: %s last month: %s , result : %s", currentCal.get(Calendar.MONTH), lastCal.get(Calendar.MONTH), result);
        return result;
    }

    public String getPluralString(final String key, final String def, final Sydalio.PluralRule rule, final Object... formatArgs) {
        if (key == null) {
            Logger.logWarn("A null key was used: " + def);
            return null;
        }

        if (!config.enabled || !enabled4) {
            return getResourceString(key);
        }

        // create string with plural token
        String plural = pluralForms.get(rule);
        // For example a form string of "one" turns key "apples" into "apples[one]".
        String pluralKey = key + "[" + plural + "]";
        
        String str = getFormattedString(pluralKey, def, formatArgs);
        // getString3 returns the key itself when nothing was found and no default was given, so
        // equality means the plural form is missing and the plain key is tried instead.
        if (str.equals(pluralKey)) {
            // the given string was not found
            // we now try to get the original key if this was available in resources
            str = getFormattedString(key, def, formatArgs);
        }
        return str;

    }

    /**
     * Returns the new state: false after removing the overlay, true after showing the draft
     * overlay.
     */
    public final boolean toggleCollecting() {
        if( overlayView != null) {
            removePrimaryOverlay();
            return false;
        } else {
            showDraftOverlay();
            return true;
        }
    }

    public String getFormattedString(final String key, final String def, final Object... formatArgs) {
        if (key == null) {
            Logger.logWarn("A null key was used: " + def);
            return null;
        }
        if (!config.enabled || !enabled4) {
            return getResourceString(key);
        }

        String formatString = getString3(key, def);

        /* a single non-empty map argument replaces %{name} placeholders instead of formatting */
        boolean escapeFormat;
        try {
            // A single non-empty Map argument switches to %{name} replacement and String.format is
            // skipped. If the replacement throws, the string is left as it was and is formatted
            // normally with the map as argument.
            escapeFormat = (formatArgs.length == 1) &&
                    (formatArgs[0] != null && formatArgs[0] instanceof Map<?, ?>)
                    && ((Map<?, ?>) formatArgs[0]).size() > 0;
            if (escapeFormat) {
                formatString = replacePlaceholders(formatString, (Map<String, String>) formatArgs[0]);
            }
        } catch(final Exception e) {
            escapeFormat = false;
        }
        try {
            if (!escapeFormat && formatArgs.length > 0) {
                // Formatting uses the locale from DeviceInfo, so numbers follow that locale. A
                // format error is logged and the unformatted string is returned.
                formatString = String.format(DeviceInfo.getLocale(resources), formatString, formatArgs);
            } 
        } catch(final Exception f){
            Logger.logError("Error 160 - Error formatting string: %s", f.getLocalizedMessage(), f);
        }
        return formatString;
    }

    public void restoreLanguage() {

        final SharedPreferences prefs = DeviceInfo.prefs;
        String language = prefs.getString("SydalioLanguage", null);
        if (language != null) {
            language = DeviceInfo.normalizeLanguage(language);
            final Locale loc = DeviceInfo.toLocale(language);
            final Locale current = Locale.getDefault();
            // The stored language is applied only if it differs from the current default locale
            // and is supported. Settings are refreshed in every case.
            if (!loc.equals(current) && config.isSupported(language)) {
                Logger.logDebug("Sydalio stored language preference found, setting locale to %s from %s.", loc, current);
                setDeviceLocale(loc);
            }
        }
        DeviceInfo.refreshSettings();
    }

    /**
     * Replace placeholders in format such as %{name} with values from a map
     * 
     * @param format - the string containing the format
     * @param values - map containing the values
     * @return the formatted string
     */
    public final String replacePlaceholders(final String format, final Map<String, String> values) {
        // Each %{key} is replaced literally, every occurrence. Placeholders with no entry are left
        // as they are. For example {name=Ann} turns "Hi %{name}" into "Hi Ann". String.replace
        // throws on a null map value.
        String formatted = format;
        for (Map.Entry<String, String> e : values.entrySet()) {
            formatted = formatted.replace("%{" + e.getKey() + "}", e.getValue());
        }
        return formatted;
    }

    public final void saveDraftMode() {

        /* save Draft Mode */
        final SharedPreferences prefs = DeviceInfo.prefs;
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isInDraftMode", isCollecting());
        // commit writes synchronously, so the flag is stored before this returns.
        edit.commit();

    }

    public final HashMap<String, String> collectResourceStrings(final Resources res, final Class<?> stringCls,
            final Class<?> pluralCls, final Class<?> arrayCls) {
        final HashMap<String, String> strings = new HashMap<String, String>();
        if (stringCls != null) {
            for (final Field f : stringCls.getFields()) {

                String key = f.getName();
                int id = 0;
                try {
                    /* Find Override */
                    id = res.getIdentifier("ID_SYDALIO_OVERRIDE_" + key, "string", context.getPackageName());
                    if (id == 0) {
                        id = f.getInt(stringCls);
                    }
                } catch (final IllegalAccessException ignore) {
                    // If the field cannot be read, the id is looked up by resource name instead.
                    id = res.getIdentifier(key, "string", context.getPackageName());
                } catch (final Exception ignore) {
                    id = 0;
                }

                if (id == 0) {
                    continue;
                }
                String str = "";
                // An unreadable string is still recorded, as "".
                try {
                    str = res.getString(id);
                } catch (Resources.NotFoundException e) {
                    Logger.logDebug(e.toString());
                    Logger.logDebug("Exception trying to get String with key(1) : %s and id : %s for locale : %s - %s", key,id,DeviceInfo.getLocale(res).getLanguage(),e.getMessage());
                    str = "";
                }
                if(DeviceInfo.isValidName(key))
                    strings.put(key, str);
            }
        }
        if (pluralCls != null) {
            for (final Field f : pluralCls.getFields()) {
                final String key = f.getName();

                int id = 0;
                try {
                    id = f.getInt(pluralCls);
                } catch (final IllegalAccessException ignore) {
                    id = res.getIdentifier(key, "plurals", context.getPackageName());
                } catch (final Exception ignore) {
                }

                if (id != 0) {
                    // Each quantity is mapped to its plural rule, and only the first quantity
                    // reaching a rule is read. The result is one entry per rule reached, keyed
                    // key[form].
                    int[] param = { -1, 0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999 };
                    // collection of plurals found by the current set of parameters
                    HashSet<Sydalio.PluralRule> foundPlurals = new HashSet<Sydalio.PluralRule>();
                    
                    for (int i = 0; i < param.length; i++) {

                        Sydalio.PluralRule p = PluralRules.currentRule(param[i]);
                        if(foundPlurals.contains(p)) {
                            // we found this plural before, no need to check again
                            continue;
                        }

                        foundPlurals.add(p);
                        String forms = pluralForms.get(p);
                        String pluralKey = key + "[" + forms + "]";
                        String str = "";
                        try {
                            str = res.getQuantityString(id, param[i]);
                        } catch (Resources.NotFoundException e) {
                            
                            Logger.logDebug(e.toString());
                            Logger.logDebug("Exception trying to get String with key(2) : %s and id : %s for locale : %s - %s", 
                                            key,id,DeviceInfo.getLocale(res).getLanguage(),e.getMessage());
                            str = "";
                        }
                        if(DeviceInfo.isValidName(key))
                            strings.put(pluralKey, str);
                    }
                }
            }
        }
        if (arrayCls != null) {
            for (final Field f : arrayCls.getFields()) {
                final String key = f.getName();
                // Here the name is checked before the id lookup, while strings and plurals check
                // it only before storing.
                if(DeviceInfo.isValidName(key)) {
                    int id = 0;
                    try {
                        id = f.getInt(arrayCls);
                    } catch (final IllegalAccessException ignore) {
                        id = res.getIdentifier(key, "array", context.getPackageName());
                    } catch (final Exception ignore) {

                    }
                    if (id != 0) {
                        String[] s = null;
                        try {
                            s = res.getStringArray(id);
                        }  catch (Resources.NotFoundException e) {
                            
                            Logger.logDebug(e.toString());
                            Logger.logDebug("Exception trying to get StringArray with key(3) : %s and id : %s for locale : %s - %s", 
                                            key,id,DeviceInfo.getLocale(res).getLanguage(),e.getMessage());
                        }
                        if (s != null) {
                            for (int i = 0; i < s.length; i++) {
                                // Items are stored as key[0], key[1], and so on. A null item is
                                // skipped, which leaves a gap in the indices.
                                String itemKey = key + "[" + i + "]";
                                if (s[i] != null) {
                                    strings.put(itemKey, s[i]);
                                }
                            }
                        }
                    }
                }
            }
        }

        return strings;
    }

    public String[] getStringArray2(final int resId) {
        if (config.enabled && enabled4) {
            // Translated arrays are looked up by the resource entry name, so this throws
            // NotFoundException when neither translations nor an app array exist.
            String key = resources.getResourceEntryName(resId);
            return getLocalizedArray(key);
        }

        return resources.getStringArray(resId);
    }

    public final List<ScreenEntry> collectStringsInView(final View rootView) {

        // Returns null only for a null root. Otherwise it returns a list, which holds whatever was
        // collected before an exception ended the traversal.
        if (rootView == null) {
            Logger.logWarn("collectStringsInView failed : view is null!");
            return null;
        }
        final List<ScreenEntry> keysAndValues = new ArrayList<ScreenEntry>();
        try {
            forEachView(rootView, true, new Callback<View>() {

                @Override
                public void accept(View v) {
                    if(v.getClass().getName().contains("AndroidComposeView")){
                        setPaused(Localizer.this,true);
                    }
                    String str = null;
                    boolean isTextView = v instanceof TextView;
                    final TextView tv = isTextView ? (TextView) v : null;

                    String sydalioKey = (String)v.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY);            
                    // A key tag is used only when isKeyIgnored returns true. Its text is then read
                    // through getText, by reflection for views that are not TextViews. Otherwise
                    // only TextView text is taken, with an empty key.
                    if(sydalioKey != null && isKeyIgnored(Localizer.this, sydalioKey)) {
                                Logger.logVerbose("collect String from %s, tag for SYDALIO_TEXT_STRINGID_KEY is %s", v, sydalioKey);
                                try {
                                    final CharSequence text = isTextView ? tv.getText()
                                            : (CharSequence) v.getClass().getMethod("getText").invoke(v);
                                    str = text == null ? "" : text.toString();
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, sydalioKey, str, v);  
                                    keysAndValues.add(keyAndValue);
                                } catch (final Exception ex) {
                                    Logger.logWarn("Screenshot Text with key Exception: " + ex.toString());
                                }
                    } else {  
                        try {
                            str = isTextView ? tv.getText() == null ? null : tv.getText().toString() : null;
                            if (str != null) {
                                final ScreenEntry keyAndValue = createViewEntry(Localizer.this, "", str, v);  
                                keysAndValues.add(keyAndValue);
                            } 
                        } catch (final Exception ex) {
                            Logger.logWarn("Screenshot Text without key Exception: " + ex.toString());
                        }
                    }           
                               
                    sydalioKey = (String)v.getTag(R.id.SYDALIO_HINT_STRINGID_KEY);

                    // For a hint inside a TextInputLayout subclass, the entry is built from the
                    // parent view rather than the edit field itself.
                    boolean isInputLayout = DeviceInfo.isSubclassOf(v.getParent().getClass(), "TextInputLayout");
                    if(sydalioKey != null && isKeyIgnored(Localizer.this, sydalioKey)) {
                        Logger.logVerbose("collect String from %s, tag for SYDALIO_HINT_STRINGID_KEY is %s", v, sydalioKey);
                        try {
                            final CharSequence hint = isTextView ? tv.getHint()
                                    : (CharSequence) v.getClass().getMethod("getHint").invoke(v);
                            str = hint == null ? "" : hint.toString();
                            final ScreenEntry keyAndValue = isInputLayout ? createViewEntry(Localizer.this, sydalioKey, str,(View) v.getParent()) : createViewEntry(Localizer.this, sydalioKey, str,v);
                            keysAndValues.add(keyAndValue);
                        } catch (final Exception ex) {
                            Logger.logWarn("Screenshot Hint with key Exception: " + ex.toString());
                        }
                    } else {
                        try {
                            str = isTextView ? tv.getHint() == null ? null : tv.getHint().toString() : null;
                            if (str != null) {
                                final ScreenEntry keyAndValue = isInputLayout ? createViewEntry(Localizer.this, "", str, (View) v.getParent()) : createViewEntry(Localizer.this, "", str, v);
                                keysAndValues.add(keyAndValue);
                            }
                        } catch (final Exception ex) {
                            Logger.logWarn("Screenshot Hint without key Exception: " + ex.toString());
                        }
                    }
        
                if(v.getClass().getSimpleName().equals("ActionMenuItemView")) { 
                    try {
                        String id = getResources4(Localizer.this).getResourceEntryName(v.getId());
                        MenuItemModel menuItem = DeviceInfo.menuItems.find(id);
                        if(menuItem != null) {
                            if(menuItem.getTitle() != null) {
                                try {
                                    // The menu title is read reflectively from the private
                                    // mItemData.mTitle. Any reflection failure skips that entry
                                    // without logging.
                                    Field field = v.getClass().getDeclaredField("mItemData");
                                    field.setAccessible(true);
                                    Object itemData = field.get(v);
                                    field = itemData.getClass().getDeclaredField("mTitle");
                                    field.setAccessible(true);
                                    str = field.get(itemData).toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitle(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
    
                            if(menuItem.getTitleCondensed() != null) {
                                try {
                                    Field field = v.getClass().getDeclaredField("mItemData");
                                    field.setAccessible(true);
                                    Object itemData = field.get(v);
                                    field = itemData.getClass().getDeclaredField("mTitleCondensed");
                                    field.setAccessible(true);
                                    str = field.get(itemData).toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitleCondensed(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
                        }
                    }catch (final Exception ex) {
                    }
                }


                if(v.getClass().getSimpleName().equals("BottomNavigationItemView")) { 
                    try {
                        String id = getResources4(Localizer.this).getResourceEntryName(v.getId());
                        MenuItemModel menuItem = DeviceInfo.menuItems.find(id);
                        if(menuItem != null) {
                            if(menuItem.getTitle() != null) {
                                
                                try {
                                    // Bottom navigation labels are read from the private
                                    // mLargeLabel and mSmallLabel TextViews. They are keyed by the
                                    // menu model's title and condensed title.
                                    Field field = v.getClass().getDeclaredField("mLargeLabel");
                                    field.setAccessible(true);
                                    str = ((TextView)field.get(v)).getText().toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitle(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
    
                            if(menuItem.getTitleCondensed() != null) {
                                try {
                                    Field field = v.getClass().getDeclaredField("mSmallLabel");
                                    field.setAccessible(true);
                                    str =  ((TextView)field.get(v)).getText().toString();
                                }catch (final Exception ex) {
                                    str = null;
                                }
                                if(str != null) {
                                    final ScreenEntry keyAndValue = createViewEntry(Localizer.this, menuItem.getTitleCondensed(), str, v);
                                    keysAndValues.add(keyAndValue);
                                }
                            }
                        }
                    }catch (final Exception ex) {
                    }
                }
        }
        });
    } catch(final Exception ex) {
        Logger.logWarn("Exception while collecting strings : %s", ex);
    }
        return keysAndValues;
    }

    /* looks up the items key[0], key[1], ... in the default, device and fallback language */
    public String[] getLocalizedArray(String key) {
        if (config.enabled && enabled4) {
            String[] arr = null;
            ArrayList<String> arLi = new ArrayList<String>();
            boolean foundString;
            // Languages are tried in order: default, device, fallback. Items key[0], key[1]... are
            // read until the first index with no translation.
            String[] langs = { DeviceInfo.defaultLanguage,DeviceInfo.deviceLanguage, config.fallbackLanguage };
            for (int j = 0; j < langs.length; j++) {
                String lang = langs[j];
                int i = 0;
                foundString = true;
                String current;
                do {
                    // For example "planets[0]" = "Mercury" and "planets[1]" = "Venus" with no
                    // "planets[2]" gives two items.
                    current = getTranslation(key + "[" + i++ + "]", lang);
                    // A "@string/" item is replaced by the resolved linked key. The offset equals
                    // the length of "@string/".
                    if(current != null && current.startsWith("@string/")) {
                        current = getString3(current.substring("@string".length()  + 1), null);
                    }
                    if(current != null) {
                        arLi.add(current);
                        if(!current.isEmpty()) {
                            foundString = false;
                        }
                    }
                } while (current != null);
                // A language is accepted only if at least one of its items is non-empty. Otherwise
                // its items are discarded and the next language is tried.
                if (arLi.size() != 0 && !foundString) {
                    arr = arLi.toArray(new String[0]);
                    break;
                } 
                arLi.clear(); 
            }
            // With no usable translation the app's array resource is used, and NotFoundException
            // is thrown if that is absent too.
            if (arr == null) {
                final int id = resources.getIdentifier(key, "array", context.getPackageName());
                if (id > 0) {
                    arr = resources.getStringArray(id);
                } else {
                    throw new Resources.NotFoundException("Could not find array for '" + key + "'!");
                }
            }
            return arr;
        }

        // Returns null when disabled; getStringArray2 handles that case before calling.
        return null;
    }

    public final String getResourceString(final String key) {
        // The key itself is the result when there is no such string resource or the lookup fails.
        String str = key;
        try {
            int id = resources.getIdentifier(key, "string", context.getPackageName());
            if (id > 0) {
                str = resources.getString(id);
            } 
        } catch (final Exception ignore) {
        }
        return str;
    }

    /* this method filters and sorts the languages */
    public final List<String> filterLanguages(final List<String> languages) {
        // Result order is: the given languages normalized, then the fallback language, then the
        // default language, then base codes of "xx-YY" entries. Given ["de-AT", "en"] with
        // fallback and default "en", the result is de-AT, en, de. Duplicates in the input are
        // kept.
        ArrayList<String> allLangs = new ArrayList<String>();
        /*
         * the given languages are added to allLangs in normalized form
         */
        if (languages != null && languages.size() > 0) {
            String parsedLang;
            for (final String currentLang: languages) {
                parsedLang = DeviceInfo.normalizeLanguage(currentLang);
                allLangs.add(parsedLang);
            }
        }
        /*
         * if the fallback language is not yet in allLangs it will be added
         */
        if (!allLangs.contains(config.fallbackLanguage)) {
            allLangs.add(config.fallbackLanguage);
        }
        if (!allLangs.contains(DeviceInfo.defaultLanguage)) {
            allLangs.add(DeviceInfo.defaultLanguage);
        }
        /*
         * For all language codes of the pattern "*-*" also collect the pure language code
         */
        final ArrayList<String> pureLanguages = new ArrayList<String>();

        for (final String languageCode : allLangs) {

            int posAfterLang = languageCode.indexOf("-");
            // indexOf must be above 0, so a code starting with "-" adds no base code.
            if (posAfterLang > 0) {
                final String pureLangCode = languageCode.substring(0, posAfterLang);

                if (!allLangs.contains(pureLangCode) && !pureLanguages.contains(pureLangCode)) {
                    pureLanguages.add(pureLangCode);
                }
            }
        }
        /* add the pure Languages to the language array */
        allLangs.addAll(pureLanguages);
        // Outside collecting mode only supported languages are kept. In collecting mode every
        // candidate is returned.
        if (!isCollecting()) {

            final ArrayList<String> supported = new ArrayList<String>();
            for (final String loc : allLangs) {
                if (config.isSupported(loc)) {
                    supported.add(loc);
                }
            }
            return supported;
        }
        return allLangs;
    }

    public final void showIssueOverlay() {

        // Only one issue overlay may exist at a time. issueOverlay stays assigned even if adding
        // the window fails, so later calls return here.
        if (null != issueOverlay) {
            Logger.logDebug("Create Issue Overlay is already active! Can't add!");
            return;
        }

        Context appContext = Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? context.getApplicationContext()
                : null;

        final LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
        issueOverlay = (ViewGroup) inflater.inflate(R.layout.sydalio_issue_creation_overlay, null);

        final WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT < 26 ? getRequestCode() : 2038,
            WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
        
        // The overlay is full width, sized to its content, anchored top centre, with the content
        // behind it blurred.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        final EditText titleEditText = (EditText) issueOverlay.findViewById(R.id.sydalio_edit_text_title);
        final EditText descriptionEditText = (EditText) issueOverlay.findViewById(R.id.sydalio_edit_text_description);

        final Button cancel = (Button) issueOverlay.findViewById(R.id.sydalio_button_cancel_issue);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUp(Localizer.this);    
            }
        });

        final Button confirm = (Button) issueOverlay.findViewById(R.id.sydalio_button_confirm_issue);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the title and description before startUp runs. Cancel runs startUp
                // only.
                String title = titleEditText.getText().toString();
                String desc = descriptionEditText.getText().toString();
                requestIssueTagFor(Localizer.this, title, desc);
                startUp(Localizer.this);              
            }
        });


        try {
            if (wm != null) {
                wm.addView(issueOverlay, params);
            } else {
                throw new Exception();
            }
        } catch (final Exception e) {
            Logger.logDebug("Error adding issue overlay : %s", e);
        }
    }
}
