/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the Account tab's settings menu (MbaasApiService.getPreferences -> PreferencesResponse).
 *   GET /v3/preferences
 * preferences.json holds a header for a signed-in and one for a signed-out user and the menu
 * sections. Signed in = the request carries a live session's token ("Authorization" or "mw-token", Accounts).
 * The menu is the one of the market the request names ("app-name" header, the app's scheme):
 * entries marked "accountTypes" are kept only for markets of those account types (preferences.json's
 * "accountTypes", as the app's AppScheme has them), so a booking-centric market's menu offers no log
 * in. Items marked "countries" are kept only for those countries ("tui-app-country" header, else the
 * country of the "app-locale" header, the market's own), items marked "signedIn" only for that state; a
 * section left without items or buttons is dropped.
 * A link's "{reservationCode}" names the signed-in account's first booking (an item left without one is dropped).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PreferencesHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> menu = (Map<String, Object>) data.file("preferences.json");
        String appScheme = request.header("app-name");
        Object accountType = ((Map<String, Object>) menu.get("accountTypes")).get(appScheme);
        if (accountType == null) {
            return Response.error(404, "no menu for app " + appScheme);
        }
        Map<String, Object> user = Accounts.userOf(request, data);
        boolean signedIn = user != null;
        List<String> bookings = signedIn ? Accounts.bookingsOf(data, user) : List.of();
        String reservationCode = bookings.isEmpty() ? null : bookings.get(0);
        String country = request.header("tui-app-country");
        String[] locale = String.valueOf(request.header("app-locale")).split("[-_]");
        if (!notEmpty(country) && locale.length > 1) {
            // Until a country is picked the app names none: the market's own, its locale's ("de_DE").
            country = locale[1];
        }
        String market = notEmpty(country) ? country.toUpperCase(Locale.ROOT) : null;

        Map<String, Object> headers = (Map<String, Object>) menu.get("header");
        Map<String, Object> header = (Map<String, Object>) headers.get(signedIn ? "signedIn" : "signedOut");
        for (String list : new String[] {"items", "buttons"}) {
            if (header.containsKey(list)) {
                header.put(list, keep((List<Object>) header.get(list), appScheme, accountType, market, signedIn, reservationCode));
            }
        }

        List<Object> sections = new ArrayList<>();
        for (Object item : (List<Object>) menu.get("sections")) {
            Map<String, Object> section = (Map<String, Object>) item;
            List<Object> items = keep((List<Object>) section.get("items"), appScheme, accountType, market, signedIn, reservationCode);
            List<Object> buttons = keep((List<Object>) section.get("buttons"), appScheme, accountType, market, signedIn, reservationCode);
            if (items.isEmpty() && buttons.isEmpty()) {
                continue;
            }
            section.put("items", items);
            section.put("buttons", buttons);
            sections.add(section);
        }

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("header", header);
        body.put("sections", sections);
        return Response.ok(body);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> keep(List<Object> entries, String appScheme, Object accountType, String market,
                                     boolean signedIn, String reservationCode) {
        List<Object> kept = new ArrayList<>();
        if (entries == null) {
            return kept;
        }
        for (Object item : entries) {
            Map<String, Object> entry = (Map<String, Object>) item;
            List<Object> countries = (List<Object>) entry.remove("countries");
            Object signedInOnly = entry.remove("signedIn");
            List<Object> accountTypes = (List<Object>) entry.remove("accountTypes");
            if (countries != null && (market == null || !countries.contains(market))) {
                continue;
            }
            if (signedInOnly != null && !signedInOnly.equals(signedIn)) {
                continue;
            }
            if (accountTypes != null && !accountTypes.contains(accountType)) {
                continue;
            }
            String link = (String) entry.get("targetURL");
            if (link.contains("{reservationCode}")) {
                if (reservationCode == null) {
                    continue;
                }
                link = link.replace("{reservationCode}", reservationCode);
            }
            entry.put("targetURL", link);
            kept.add(entry);
        }
        return kept;
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
