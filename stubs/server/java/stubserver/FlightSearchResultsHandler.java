/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: where a flight search's results are shown (FlightSearchResultsResponse: a web link the
 * app opens in its browser)
 *   GET /api/v2/flightroutes/searchresults (NodeApiService.getFlightSearchResults)
 *   GET /v1/flights/searchresults (MbaasApiService.getTripsFlightSearchResults)
 * The link is the results page of the configured base URL with the route, dates and party of the
 * request; a route search.json does not fly on that day answers 404.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FlightSearchResultsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        SearchData search = new SearchData(data);
        String from = request.query("from[]");
        String to = request.query("to[]");
        String departureDate = request.query("departureDate");
        if (from == null || to == null || departureDate == null || !flies(search, from, to, departureDate)) {
            return Response.error(404, "no flight " + from + "-" + to + " on " + departureDate);
        }
        Map<String, Object> configuration = (Map<String, Object>) search.forMarket("flightConfiguration", request);
        String base = (String) ((Map<String, Object>) configuration.get("defaults")).get("baseDeepLinkUrl");
        StringBuilder link = new StringBuilder(base).append("/results?from=").append(encode(from))
                .append("&to=").append(encode(to)).append("&departureDate=").append(encode(departureDate));
        if (request.query("returnDate") != null) {
            link.append("&returnDate=").append(encode(request.query("returnDate")));
        }
        link.append("&adults=").append(encode(request.query("numberOfAdults")));
        if (request.query("numberOfChildren") != null) {
            link.append("&children=").append(encode(request.query("numberOfChildren")));
        }
        for (String age : request.queryValues("childrenAges[]")) {
            link.append("&childAge=").append(encode(age));
        }
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("weblink", link.toString());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("searchResults", results);
        return Response.ok(body);
    }

    private static boolean flies(SearchData search, String from, String to, String departureDate) {
        LocalDate today = LocalDate.now();
        for (Map<String, Object> route : search.list("flightRoutes")) {
            if (from.equals(route.get("from")) && to.equals(route.get("to"))) {
                for (Object days : (List<?>) route.get("departureDays")) {
                    if (today.plusDays(((Number) days).longValue()).toString().equals(departureDate.substring(0, Math.min(10, departureDate.length())))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
