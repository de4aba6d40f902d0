/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the Account tab's settings menu (MbaasApiService.getPreferences -> PreferencesResponse).
 *   GET /v3/preferences
 * preferences.json holds a header for a signed-in and one for a signed-out user and the menu
 * sections. Signed in = the request carries a live session's token ("Authorization" or "mw-token", Accounts).
 * Items marked "countries" are kept only for those markets ("tui-app-country" header), items marked
 * "signedIn" only for that state; a section left without items or buttons is dropped. A link's
 * "{reservationCode}" names the signed-in account's first booking (an item left without one is dropped).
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
        Map<String, Object> user = Accounts.userOf(request, data);
        boolean signedIn = user != null;
        List<String> bookings = signedIn ? Accounts.bookingsOf(data, user) : List.of();
        String reservationCode = bookings.isEmpty() ? null : bookings.get(0);
        String country = request.header("tui-app-country");
        String market = notEmpty(country) ? country.toUpperCase(Locale.ROOT) : null;

        Map<String, Object> headers = (Map<String, Object>) menu.get("header");
        Map<String, Object> header = (Map<String, Object>) headers.get(signedIn ? "signedIn" : "signedOut");

        List<Object> sections = new ArrayList<>();
        for (Object item : (List<Object>) menu.get("sections")) {
            Map<String, Object> section = (Map<String, Object>) item;
            List<Object> items = keep((List<Object>) section.get("items"), market, signedIn, reservationCode);
            List<Object> buttons = keep((List<Object>) section.get("buttons"), market, signedIn, reservationCode);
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
    private static List<Object> keep(List<Object> entries, String market, boolean signedIn, String reservationCode) {
        List<Object> kept = new ArrayList<>();
        if (entries == null) {
            return kept;
        }
        for (Object item : entries) {
            Map<String, Object> entry = (Map<String, Object>) item;
            List<Object> countries = (List<Object>) entry.remove("countries");
            Object signedInOnly = entry.remove("signedIn");
            if (countries != null && (market == null || !countries.contains(market))) {
                continue;
            }
            if (signedInOnly != null && !signedInOnly.equals(signedIn)) {
                continue;
            }
            String link = (String) entry.get("targetURL");
            if (link != null && link.contains("{reservationCode}")) {
                if (reservationCode == null) {
                    continue;
                }
                entry.put("targetURL", link.replace("{reservationCode}", reservationCode));
            }
            kept.add(entry);
        }
        return kept;
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
