/*
 * Exercises the Sydalio strings SDK under Robolectric, started the way the app starts it. Each
 * test gets a fresh Localizer, loads a JSON text table through the same response parser that reads
 * a server reply, and reads texts back through Sydalio's static helpers or the Localizer itself.
 * Together the tests cover the resource shown before any table is loaded, positional and named
 * formatting, the lookup order for a missing key, and plural forms picked by the current
 * language's rule. The default locale is restored after every test, so tests that switch it to
 * German or Croatian cannot change the language of later tests.
 */
package com.sydalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.valraren.tda.R;
import com.valraren.tda.i18n.SydalioEngine;

import app.screenshots.DeviceInfo;
import app.screenshots.Localizer;
import app.sydalio.meta.response.ResponseReader;

import java.io.StringReader;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SydalioTest {

    /**
     * Captured when the test instance is built, before any test changes the JVM-wide default, so
     * restoreLocale can put back the locale the run began with.
     */
    private final Locale startLocale = Locale.getDefault();
    private Context context;

    @Before
    public void startSdk() {
        // Drops the static Localizer left by an earlier test, so a table that test loaded is not
        // still held when the engine below starts the SDK again.
        Localizer.instance = null;
        context = RuntimeEnvironment.getApplication();
        // as the app starts it: LocaleConfig's engine initialises Sydalio
        new SydalioEngine(context);
    }

    @After
    public void restoreLocale() {
        // Two tests set German or Croatian as the default; without this the next test would
        // resolve texts and plural rules in that language.
        Locale.setDefault(startLocale);
    }

    /**
     * A table the parser rejects fails the test here rather than as a confusing untranslated text
     * later. Texts nest as data, then language code, then "main", then key.
     */
    private static void loadTexts(String json) throws Exception {
        assertTrue(Localizer.getInstance().config.parseResponse(new ResponseReader(new StringReader(json))));
    }

    @Test
    public void textSetThroughSydalioShowsTheResourceUntilATranslationIsLoaded() throws Exception {
        // Confirms the SDK took its setup from the test configuration, which points at a local
        // host, before any text is read.
        assertEquals("http://localhost:8765", Localizer.getInstance().baseUrl);
        TextView view = new TextView(context);

        // No table is loaded yet, so both the view and getText fall back to the app's own string
        // resource for this id.
        Sydalio.setTextFromResource(view, R.string.button_continue);
        assertEquals("Button continue", view.getText().toString());
        assertEquals("Button continue", Sydalio.getText(context, R.string.button_continue));

        // The English table has an entry named like the resource, so the same id now resolves to
        // the translation on both paths.
        loadTexts("{\"version\": 2, \"data\": {\"en\": {\"main\": {\"button_continue\": \"Carry on\"}}}}");
        Sydalio.setTextFromResource(view, R.string.button_continue);
        assertEquals("Carry on", view.getText().toString());
        assertEquals("Carry on", Sydalio.getText(context, R.string.button_continue));

        // setTextValue puts the given string on the view as is and replaces the translated text
        // set just before.
        Sydalio.setTextValue(view, "As given");
        assertEquals("As given", view.getText().toString());
    }

    @Test
    public void formattedTextUsesTheTranslatedPatternAndNamedPlaceholders() throws Exception {
        // "%1$d / %2$d" is a positional Java format pattern; "%{name}" is a named placeholder
        // filled from a map.
        loadTexts("{\"data\": {\"en\": {\"main\": {\"carousel_position\": \"%1$d / %2$d\", \"greeting\": \"Hi %{name}\"}}}}");

        // 2 and 5 fill the translated positional pattern in order, giving "2 / 5".
        assertEquals("2 / 5", Sydalio.getFormattedText(context, R.string.carousel_position, 2, 5));
        assertEquals("Hi Ann", Localizer.getInstance().getFormattedString("greeting", "", Collections.singletonMap("name", "Ann")));
    }

    @Test
    public void aMissingKeyFallsBackToTheFallbackLanguageThenTheDefaultThenTheKey() throws Exception {
        // With a German default and only an "en" table, "only_english" is found through the
        // English fallback, and "link" holds a reference to that key, which resolves to the same
        // "English".
        loadTexts("{\"data\": {\"en\": {\"main\": {\"only_english\": \"English\", \"link\": \"@string/only_english\"}}}}");
        Locale.setDefault(Locale.GERMANY);
        DeviceInfo.refreshSettings();

        assertEquals("English", Sydalio.translate("only_english", ""));
        assertEquals("English", Sydalio.translate("link", ""));
        // A key found in no table returns the given default, and with an empty default the key
        // itself.
        assertEquals("Default", Sydalio.translate("nowhere", "Default"));
        assertEquals("nowhere", Sydalio.translate("nowhere", ""));
    }

    @Test
    public void aPluralFormFollowsTheLanguageRuleAndFallsBackToThePlainKey() throws Exception {
        // Keys suffixed [one] and [other] hold plural forms; "rooms" has no suffixed forms at all.
        loadTexts("{\"data\": {\"en\": {\"main\": {\"nights[one]\": \"%s night\", \"nights[other]\": \"%s nights\", \"rooms\": \"%s rooms\"}}}}");
        Localizer localizer = Localizer.getInstance();

        // Under English, 1 picks "one" and 3 picks "other". "rooms" has no "[one]" entry, so it
        // falls back to the plain key and gives "1 rooms".
        assertEquals("1 night", localizer.getPluralString("nights", "", Sydalio.getPluralRule(1), "1"));
        assertEquals("3 nights", localizer.getPluralString("nights", "", Sydalio.getPluralRule(3), "3"));
        assertEquals("1 rooms", localizer.getPluralString("rooms", "", Sydalio.getPluralRule(1), "1"));
    }

    @Test
    public void aCroatianPluralFormFollowsTheCroatianRule() throws Exception {
        // Croatian has one, few, many and other forms; by the CLDR plural rules 2 and 22 both fall
        // under "few" (last digit 2 to 4, but not 12 to 14).
        loadTexts("{\"data\": {\"hr\": {\"main\": {\"persons[one]\": \"%s osoba\", \"persons[few]\": \"%s osobe\", \"persons[many]\": \"%s osoba\", \"persons[other]\": \"%s osoba\"}}}}");
        Locale.setDefault(new Locale("hr", "HR"));
        DeviceInfo.refreshSettings();
        Localizer localizer = Localizer.getInstance();

        assertEquals("2 osobe", localizer.getPluralString("persons", "", Sydalio.getPluralRule(2), "2"));
        assertEquals("22 osobe", localizer.getPluralString("persons", "", Sydalio.getPluralRule(22), "22"));
    }
}
