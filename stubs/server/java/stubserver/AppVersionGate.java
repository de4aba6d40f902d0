/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the backend's forced-update rule. A request whose "app-version" header is older than
 * app.json's minimumAppVersion is refused with the critical-update error the app turns into its
 * update dialog (error.type "critical").
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppVersionGate {

    private AppVersionGate() {
    }

    /** The error to answer with, or null when the request may go on. */
    @SuppressWarnings("unchecked")
    static Response check(Request request, Data data) {
        String appVersion = request.header("app-version");
        Map<String, Object> app = (Map<String, Object>) data.file("app.json");
        String minimum = (String) app.get("minimumAppVersion");
        if (appVersion == null || minimum == null || compareVersions(appVersion, minimum) >= 0) {
            return null;
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", 426);
        error.put("code", 426);
        error.put("type", "critical");
        error.putAll((Map<String, Object>) app.get("criticalUpdate"));
        error.put("message", "app version " + appVersion + " is older than " + minimum);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        return Response.status(426, body);
    }

    /** Compares dotted versions number by number: "12.8.103" is older than "12.10.0". */
    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
