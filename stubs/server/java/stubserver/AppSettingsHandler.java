/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /api/v5/app/settings (NodeApiService.getSettings -> SettingsResponse), read by
 * LaunchingIntentService at every start. The payload of settings.json, with the review prompt in the
 * language of the "app-locale" header and only the flight carriers of the "tui-app-country" market.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AppSettingsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> settings = (Map<String, Object>) data.file("settings.json");
        Map<String, Object> payload = (Map<String, Object>) settings.get("payload");

        Map<String, Object> prompts = (Map<String, Object>) settings.get("reviewPrompts");
        Object prompt = prompts.get(language(request.header("app-locale")));
        Map<String, Object> review = (Map<String, Object>) payload.get("nativeReview");
        review.put("prompt", prompt != null ? prompt : prompts.get("en"));

        String country = request.header("tui-app-country");
        if (country != null && !country.isEmpty()) {
            List<Object> carriers = new ArrayList<>();
            for (Object carrier : (List<Object>) payload.get("carriers")) {
                List<Object> markets = (List<Object>) ((Map<String, Object>) carrier).get("market");
                if (markets == null || markets.contains(country.toUpperCase(Locale.ROOT))) {
                    carriers.add(carrier);
                }
            }
            payload.put("carriers", carriers);
        }

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("payload", payload);
        return Response.ok(body);
    }

    /** "de-DE" or "de_DE" gives "de"; no header gives "en". */
    private static String language(String appLocale) {
        if (appLocale == null || appLocale.isEmpty()) {
            return "en";
        }
        return appLocale.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }
}
