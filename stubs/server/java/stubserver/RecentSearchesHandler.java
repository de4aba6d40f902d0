/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a signed-in customer's recent searches
 *   GET /v1/searches/packageHolidays (MbaasApiService.getHolidayRecentSearches -> List<HolidayRecentSearch>)
 *   GET /v1/searches/flightHolidays (MbaasApiService.getFlightRecentSearches -> List<FlightRecentSearch>)
 * from search.json, those of the token's account in the request's market ("tui-app-country"),
 * with their dates (kept as days from today) as yyyy-MM-dd. Without a user's token the answer is
 * 401, as for every call the app marks mandatory.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RecentSearchesHandler implements Handler {

    private final String kind;

    RecentSearchesHandler(String kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> user = Accounts.userOf(request, data);
        if (user == null) {
            return Response.error(401, "not signed in");
        }
        Map<String, Object> all = (Map<String, Object>) new SearchData(data).root.get("recentSearches");
        Map<String, Object> byUser = (Map<String, Object>) all.getOrDefault(
                ((String) user.get("username")).toLowerCase(Locale.ROOT), Map.of());
        Map<String, Object> recent = (Map<String, Object>) byUser.getOrDefault(
                String.valueOf(request.header("tui-app-country")).toUpperCase(Locale.ROOT), Map.of());
        LocalDate today = LocalDate.now();
        List<Object> searches = new ArrayList<>();
        for (Object item : (List<Object>) recent.getOrDefault(kind, List.of())) {
            Map<String, Object> search = (Map<String, Object>) item;
            Object departure = search.remove("departureInDays");
            Object back = search.remove("returnInDays");
            search.put("departureDate", today.plusDays(((Number) departure).longValue()).toString());
            search.put("returnDate", back == null ? null : today.plusDays(((Number) back).longValue()).toString());
            searches.add(search);
        }
        return Response.ok(searches);
    }
}
