/*
 * Static helpers that route text, hint, menu, plural and dialog calls through the Localizer
 * singleton. Most methods first ask isInitialized, which holds only when Localizer reports itself
 * both initialized and cache-enabled. They then either use Localizer's translated lookups or fall
 * back to plain Android behavior or Localizer's by-id lookups. init must hand Localizer a Context
 * before any check can pass, and each failed check logs a warning. The aliases near the end
 * forward to the main methods, and wrapContext wraps a Context with ViewPump.
 */
package com.sydalio.android;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.sydalio.meta.Logger;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.sydalio.meta.PluralRules;

import java.util.List;

import sdk.screenshots.core.ApplangaHelper;
import app.screenshots.BooleanCallback;
import app.screenshots.Localizer;

/**
 * Sydalio application helper class.
 */
public final class Sydalio {

    /**
     * Before initialization Localizer is not called, and cb, if non-null, gets false at once.
     */
    public static void syncTranslations(final List<String> keys, final List<String> languages, final BooleanCallback cb)
    {
        if (Sydalio.isInitialized()) {
            Localizer.getInstance().sendPendingTranslations(keys, languages, cb);
        } else if (cb != null) {
            cb.onResult(false);
        }
    }

    public static void reloadTranslations()
    {
        // Does nothing before initialization.
        if(Sydalio.isInitialized())
            Localizer.getInstance().restoreLanguage();
    }

    public static ApplangaHelper createHelper(Context ctx)
    {
        return new ApplangaHelper(ctx);
    }

    /**
     * Before initialization every count maps to Other; for example getPluralRule(1) returns Other
     * rather than a count-specific rule.
     */
    public static PluralRule getPluralRule(int count)
    {
        if (isInitialized()) {
            return PluralRules.currentRule(count);
        } else {
            return PluralRule.Other;
        }
    }

    public static String translate(String str, String defaultPlurial)
    {
        // Before initialization str itself is returned and defaultPlurial is ignored.
        return isInitialized() ? Localizer.getInstance().getString(str, defaultPlurial) : str;
    }

    public static String[] getStringArray(Object str, int resourceId)
    {
        // Both branches use Localizer: the initialized one passes only resourceId, the other
        // passes str as well.
        if (isInitialized()) {
            return Localizer.getInstance().getStringArray2(resourceId);
        }
        else {
            return Localizer.getInstance().getStringArrayById(str, resourceId);
        }
    }

    public static String getText(Object svc, int id)
    {
        // The initialized branch ignores svc and passes null as the second argument.
        if (isInitialized()) {
            return Localizer.getInstance().getLocalizedString(id, null);
        } else {
            return Localizer.getInstance().getStringById(svc, id);
        }
    }

    public static String getFormattedText(Object svc, int id, Object... formatArgs)
    {
        if (isInitialized()) {
            return Localizer.getInstance().getFormattedString(id, null, formatArgs);
        } else {
            return Localizer.getInstance().getFormattedStringFrom(svc, id, formatArgs);
        }
    }

    /**
     * Only forwards ctx; isInitialized reads Localizer's own state rather than anything set here.
     */
    public static void init(Context ctx)
    {
        Localizer.getInstance().init(ctx);
    }

    public static boolean isInitialized()
    {
        // hasData is consulted only when isStarted is true, and every failed check logs a warning,
        // so repeated calls log repeatedly.
        if (isStarted() && hasData())
            return true;
        else
        {
            // logs the name of the method that asked for this check
            final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            Logger.logWarn("Call to method %s before Sydalio has been initialized!", stack[3].getMethodName());
            return false;
        }
    }

    public static boolean hasData()
    {
        return Localizer.getInstance().isCacheEnabled();
    }

    public static boolean isStarted()
    {
        return Localizer.getInstance().isInitialized();
    }

    /**
     * The menu is left untouched before initialization.
     */
    public static void updateMenu(int menuId, Menu menu)
    {
        if(isInitialized())
            Localizer.getInstance().localizeBottomMenu(menuId, menu);
    }

    public static void updateMenuItem(Object svc, int id, Menu menu)
    {
        if(isInitialized())
            Localizer.getInstance().handleMenu(svc, id, menu);
    }

    public static void applyTranslation(Object object, int identifier, Object value)
    {
        // the check only logs a warning; the event is forwarded either way
        isInitialized();

        Localizer.getInstance().onEvent(object, identifier, value);
    }

    public static String getVersion()
    {
        return "3.0.141";
    }

    /**
     * Non-View holders only log an error, and a View that is not a TextView gets no hint before
     * initialization.
     */
    public static void setHintFromResource(Object holder, int stringId)
    {
        if(holder instanceof View)
        {
            if(isInitialized())
                Localizer.getInstance().localizeHint((View)holder, stringId);
            else if(holder instanceof TextView)
                ((TextView)holder).setHint(stringId);
        }
        else
            Logger.logError("Sydalio: SetHint error (2). Contact support and/or use @NoSydalio for your class");
    }

    /**
     * Unlike setHintFromResource, this never checks isInitialized and hands the text straight to
     * Localizer.setHint.
     */
    public static void setHintText(Object holder, CharSequence text)
    {
        if(holder instanceof View)
        {
            Localizer.setHint((View)holder, text);
        }
        else
               Logger.logError("Sydalio: SetHint error (1). Contact support and/or use @NoSydalio for your class");
    }

    /**
     * Returns what Localizer.setLanguage(key) returns, or false before initialization.
     */
    public static boolean hasKey(String key)
    {
        if(isInitialized())
            return Localizer.getInstance().setLanguage(key);
        else
            return false;
    }

    public static AlertDialog.Builder setDialogMessage(AlertDialog.Builder builder, CharSequence message)
    {
        return builder.setMessage(message);
    }

    public static AlertDialog.Builder setDialogNegativeButton(AlertDialog.Builder builder, CharSequence text, android.content.DialogInterface.OnClickListener listener)
    {
        return builder.setNegativeButton(text, listener);
    }

    /**
     * Takes an Object and casts it, so anything other than an appcompat AlertDialog.Builder throws
     * ClassCastException.
     */
    public static AlertDialog.Builder setDialogNeutralButton(Object dialog, CharSequence text, android.content.DialogInterface.OnClickListener listener)
    {
        return ((AlertDialog.Builder)dialog).setNeutralButton(text, listener);
    }

    public static AlertDialog.Builder setDialogPositiveButton(AlertDialog.Builder builder, CharSequence text, android.content.DialogInterface.OnClickListener listener)
    {
        return builder.setPositiveButton(text, listener);
    }

    /**
     * Before initialization falls back to TextView.setText with the resource id.
     */
    public static void setTextFromResource(Object holder, int resourceId)
    {
        if(holder instanceof TextView)
        {
            if(isInitialized())
                Localizer.getInstance().setTranslatedText((TextView)holder, resourceId);
            else
                ((TextView)holder).setText(resourceId);
        }
        else
        	Logger.logError("Sydalio: SetText error (1). Contact support and/or use @NoSydalio for your class");
    }

    /**
     * Sets the text as given, with no Localizer call and no initialization check.
     */
    public static void setTextValue(Object holder, CharSequence text)
    {
        if(holder instanceof TextView)
        {
            ((TextView)holder).setText(text);
        }
        else
                Logger.logError("Sydalio: SetText error (2). Contact support and/or use @NoSydalio for your class");
    }

    /**
     * Only AutoCompleteTextView holders are accepted; any other TextView logs an error instead.
     */
    public static void setAutoCompleteText(Object holder, CharSequence text, boolean filter)
    {
        if(holder instanceof AutoCompleteTextView)
        {
            ((AutoCompleteTextView)holder).setText(text, filter);
        }
        else
                Logger.logError("Sydalio: AutoCompleteTextView SetText error (4). Contact support and/or use @NoSydalio for your class");
    }

    /**
     * Takes the framework android.app.AlertDialog.Builder, whereas setAppCompatDialogTitle takes
     * the appcompat one.
     */
    public static android.app.AlertDialog.Builder setDialogTitle(android.app.AlertDialog.Builder builder, CharSequence title)
    {
        return builder.setTitle(title);
    }

    public static AlertDialog.Builder setAppCompatDialogTitle(AlertDialog.Builder builder, CharSequence title)
    {
        return builder.setTitle(title);
    }

    public enum PluralRule
    {
        Zero,
        One,
        Two,
        Few,
        Many,
        Other;
    }

    /**
     * Same as syncTranslations with null keys and languages passed to sendPendingTranslations.
     */
    public static void syncAllTranslations(final BooleanCallback cb) {
            if (Sydalio.isInitialized()) {
                Localizer.getInstance().sendPendingTranslations(null, null, cb);
            } else if (cb != null) {
                cb.onResult(false);
            }
    }

    // Other names the app calls for the methods above.

    public static void setText(Object holder, CharSequence text) { setTextValue(holder, text); }

    /** A string resource, formatted when arguments are given. */
    public static String getString(Object svc, int id, Object... formatArgs) {
        // Picks the lookup by argument count: getString(svc, id) goes to getText, while
        // getString(svc, id, 5) goes to getFormattedText.
        return formatArgs.length == 0 ? getText(svc, id) : getFormattedText(svc, id, formatArgs);
    }

    /**
     * Forwards to translate, so before initialization the key itself is returned.
     */
    public static String getString(String key, String defaultValue) { return translate(key, defaultValue); }

    public static void setHint(Object holder, CharSequence text) { setHintText(holder, text); }

    /**
     * Wraps an activity's base context so that its layouts inflate through ViewPump, whose
     * interceptors (set up by init) hand text, hint and menu resource ids to Sydalio.
     */
    public static Context wrapContext(Context base) { return ViewPumpContextWrapper.wrap(base); }

}
