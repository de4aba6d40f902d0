package app.system.locale;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The locale the app shows its texts in. LocaleConfig.updateLocale makes the market's chosen
 * locale the default one, so this is the default locale.
 */
public class LocaleProvider {

    private static final LocaleProvider INSTANCE = new LocaleProvider();

    @NonNull
    public static LocaleProvider getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
