/*
 * Chooses a Sydalio plural category for an integer count by picking a per-language rule from the
 * language tag's prefix. currentRule feeds the device language from DeviceInfo into getPluralRule,
 * which tests the prefixes in a fixed order and hands the count to one static rule method. The
 * rules keep no state between calls. Tags with no matching prefix use the English rule.
 */
package app.sydalio.meta;

import com.sydalio.android.Sydalio;

import app.screenshots.DeviceInfo;

/**
 * Maps a count and a language tag to one Sydalio plural category. Each per-language method below
 * takes the count only.
 */
public class PluralRules {

    /**
     * Reads DeviceInfo.language on each call, so a changed language takes effect on the next
     * lookup.
     */
    public static Sydalio.PluralRule currentRule(int count) {
        return getPluralRule(count, DeviceInfo.language);
    }

    /**
     * lang must be non-null, because startsWith is called on it first. Matching is by prefix, so
     * en-GB uses enRule, while plain zh or zh-CN matches neither Chinese branch and ends with
     * enRule.
     */
    public static Sydalio.PluralRule getPluralRule(int count, String lang) {
        Sydalio.PluralRule pluralRule = Sydalio.PluralRule.Other;

        if (lang.startsWith("ar")) {
            return arRule(count);
        } else if (lang.startsWith("ca")) {
            return caRule(count);
        } else if (lang.startsWith("zh-Hans")) {
            return zhHansRule(count);
        } else if (lang.startsWith("zh-Hant")) {
            return zhHantRule(count);
        } else if (lang.startsWith("hr")) {
            return crRule(count);
        } else if (lang.startsWith("cs")) {
            return csRule(count);
        } else if (lang.startsWith("da")) {
            return daRule(count);
        } else if (lang.startsWith("nl")) {
            return nlRule(count);
        } else if (lang.startsWith("en")) {
            return enRule(count);
        } else if (lang.startsWith("fr")) {
            return frRule(count);
        } else if (lang.startsWith("de")) {
            return deRule(count);
        } else if (lang.startsWith("fi")) {
            return fiRule(count);
        } else if (lang.startsWith("el")) {
            return elRule(count);
        } else if (lang.startsWith("he")) {
            return heRule(count);
        } else if (lang.startsWith("hu")) {
            return huRule(count);
        } else if (lang.startsWith("id")) {
            return idRule(count);
        } else if (lang.startsWith("it")) {
            return itRule(count);
        } else if (lang.startsWith("ja")) {
            return jaRule(count);
        } else if (lang.startsWith("ko")) {
            return koRule(count);
        } else if (lang.startsWith("lv")) {
            return lvRule(count);
        } else if (lang.startsWith("ms")) {
            return msRule(count);
        } else if (lang.startsWith("nb")) {
            return nbRule(count);
        } else if (lang.startsWith("nn")) {
            return nnRule(count);
        } else if (lang.startsWith("pl")) {
            return plRule(count);
        } else if (lang.startsWith("pt")) {
            return ptRule(count);
        } else if (lang.startsWith("ro")) {
            return roRule(count);
        } else if (lang.startsWith("ru")) {
            return ruRule(count);
        } else if (lang.startsWith("es")) {
            return esRule(count);
        } else if (lang.startsWith("sk")) {
            return skRule(count);
        } else if (lang.startsWith("sv")) {
            return svRule(count);
        } else if (lang.startsWith("th")) {
            return thRule(count);
        } else if (lang.startsWith("tr")) {
            return trRule(count);
        } else if (lang.startsWith("uk")) {
            return ukRule(count);
        } else if (lang.startsWith("vi")) {
            return viRule(count);
        }

        // unknown languages use the english rule
        return enRule(count);
    }

    // region - Language pluralRules

    public static Sydalio.PluralRule arRule(int count) {
        // return [0, 1, 2, 3-10, 11...]
        if (count == 0) {
            return Sydalio.PluralRule.Zero;
        } else if (count == 1) {
            return Sydalio.PluralRule.One;
        } else if (count == 2) {
            return Sydalio.PluralRule.Two;
        } else if (count%100 >= 3 && count%100 <= 10) {
            // Reached for counts other than 0, 1 and 2, using the last two digits: 103 gives 3 and
            // so Few, and 111 gives 11 and so Many.
            return Sydalio.PluralRule.Few;
        } else if (count%100 >= 11) {
            return Sydalio.PluralRule.Many;
        }

        // Remainders 0 to 2 land here, so 100 and 102 are Other. So is every negative count,
        // because Java's % keeps the sign of the dividend (-5 % 100 is -5).
        return Sydalio.PluralRule.Other;
    }

    /**
     * Only 1 is One; 0 and every other count are Other. The rules for da, nl, en, fi, de, el, hu,
     * it, nb, nn, pt, es and sv below take the same shape.
     */
    public static Sydalio.PluralRule caRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * Serves the hr prefix and never returns Other. It tests the last digit together with the last
     * two digits: 21 is One, 11 is Many, 22 is Few, 12 is Many, and 0 or 5 is Many.
     */
    public static Sydalio.PluralRule crRule(int count) {
        // ? return [Few, Many, One]
        int j = count%10;
        int j100 = count%100;

        if (j == 1 && j100 != 11) {
            return Sydalio.PluralRule.One;
        } else if ((j == 2 || j == 3 || j == 4) && (j100 != 12 && j100 != 13  && j100 != 14)) {
            return Sydalio.PluralRule.Few;
        } else {
            return Sydalio.PluralRule.Many;
        }
    }

    /**
     * Only the exact counts 2, 3 and 4 are Few, so 22 is Other and 0 is Other.
     */
    public static Sydalio.PluralRule csRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else if (count == 2 || count == 3 || count == 4) {
            return Sydalio.PluralRule.Few;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule daRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule nlRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule enRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule fiRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * Unlike enRule, 0 is also One here; 2 and up, and negatives, are Other.
     */
    public static Sydalio.PluralRule frRule(int count) {
        if (count == 0 || count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule deRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule elRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * Exact 1 and 2 get One and Two, and 3 to 10 get Other through the switch. Past that, a last
     * digit of 0 means Many: 20 and 100 are Many while 11 is Other. 0 itself skips the switch and
     * becomes Many, since 0 % 10 is 0.
     */
    public static Sydalio.PluralRule heRule(int count) {
        int j = count%10;
        switch (count) {
            case 1: return Sydalio.PluralRule.One;
            case 2: return Sydalio.PluralRule.Two;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: return Sydalio.PluralRule.Other;
        }
        if (j == 0) {
            return Sydalio.PluralRule.Many;
        }
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule huRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * Ignores the count. The ja, ko, ms, th, tr and vi rules also always return Other.
     */
    public static Sydalio.PluralRule idRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule itRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule jaRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule koRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    /**
     * Never returns Other. 0 is Zero, and a last digit of 1 is One unless the last two digits are
     * 11, so 1, 21 and 101 are One while 11 and 111 are Many. Everything else, such as 2 or 10, is
     * Many.
     */
    public static Sydalio.PluralRule lvRule(int count) {
        int i = count%10;
        int j = count%100;

        if (count == 0) {
            return Sydalio.PluralRule.Zero;
        } else if (count == 1) {
            return Sydalio.PluralRule.One;
        } else if (i == 1 && j != 11) {
            return Sydalio.PluralRule.One;
        }
        return Sydalio.PluralRule.Many;
    }

    public static Sydalio.PluralRule msRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule nbRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule nnRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * Only the exact count 1 is One, so 21 is Many. A last digit of 2 to 4 gives Few unless the
     * last two digits are 12 to 14: 22 is Few, while 12, 0 and 5 are Many. Negative counts give
     * negative remainders and so Many.
     */
    public static Sydalio.PluralRule plRule(int count) {
        int j = count%10;
        int j100 = count%100;

        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else if ((j >= 2 && j <= 4) && (j100 < 12 || j100 > 14)) {
            return Sydalio.PluralRule.Few;
        } else {
            return Sydalio.PluralRule.Many;
        }
    }

    public static Sydalio.PluralRule ptRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * 1 is One. 0 and any count whose last two digits are 2 to 19 are Few, so 2, 19 and 102 are
     * Few, while 20, 101 and 120 are Other.
     */
    public static Sydalio.PluralRule roRule(int count) {
        int i = count%100;

        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else if (count == 0 || (i > 1 && i <= 19)) {
            return Sydalio.PluralRule.Few;
        }
        return Sydalio.PluralRule.Other;
    }

    /**
     * The 11 to 14 test runs before the last-digit tests, so 11 is Many rather than One and 12 is
     * Many rather than Few. After it, 21 is One, 23 is Few, and 0, 5 or 25 fall through to Many.
     * Other is never returned.
     */
    public static Sydalio.PluralRule ruRule(int count) {
        int i = count%10;
        int j = count%100;

        if (j == 11 || j == 12 || j == 13 || j == 14) {
            return Sydalio.PluralRule.Many;
        } else if (i == 1) {
            return Sydalio.PluralRule.One;
        } else if (i == 2 || i == 3 || i == 4) {
            return Sydalio.PluralRule.Few;
        }
        return Sydalio.PluralRule.Many;
    }

    public static Sydalio.PluralRule esRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    /**
     * Same steps as csRule: only exact 2 to 4 are Few, so 24 is Other.
     */
    public static Sydalio.PluralRule skRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else if (count == 2 || count == 3 || count == 4) {
            return Sydalio.PluralRule.Few;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule svRule(int count) {
        if (count == 1) {
            return Sydalio.PluralRule.One;
        } else return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule thRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule trRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    /**
     * Same steps as ruRule: 111 is Many, 101 is One, 102 is Few and 105 is Many.
     */
    public static Sydalio.PluralRule ukRule(int count) {
        int j = count%10;
        int j100 = count%100;

        if (j100 == 11 || j100 == 12 || j100 == 13 || j100 == 14) {
            return Sydalio.PluralRule.Many;
        } else if (j == 1) {
            return Sydalio.PluralRule.One;
        } else if (j == 2 || j == 3 || j == 4) {
            return Sydalio.PluralRule.Few;
        }
        return Sydalio.PluralRule.Many;
    }

    public static Sydalio.PluralRule viRule(int count) {
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule zhHansRule(int count) {
        // ? return [Other]
        return Sydalio.PluralRule.Other;
    }

    public static Sydalio.PluralRule zhHantRule(int count) {
        // ? return [Other]
        return Sydalio.PluralRule.Other;
    }

    // endregion

}
