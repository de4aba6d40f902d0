/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /api/v1/holidays/search (NodeApiService.getHolidaySearchData -> HolidaySearchResponse).
 * The holiday search form's choices for the criteria sent, from the routes of search.json:
 *  - flightsFrom: the airport groups, an airport available when it flies to one of the chosen
 *    destinations ("to[]", any when none), with its distance in miles from "latitude"/"longitude";
 *  - destinationsList: the destination tree, a destination available when one of the chosen
 *    airports ("from[]", airport or group ids, any when none) flies to it or below it;
 *  - destinationSearchList: for a "searchQuery", the available destinations whose name holds it,
 *    one group per destination type;
 *  - departureDates and durations of the matching routes (of the chosen "duration" only), and the
 *    range the date picker allows (today to a year ahead).
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class HolidaySearchHandler implements Handler {

    private static final Map<String, String> TYPE_TITLES = new LinkedHashMap<>();

    static {
        TYPE_TITLES.put("country", "Countries");
        TYPE_TITLES.put("region", "Regions");
        TYPE_TITLES.put("resort", "Resorts");
    }

    @Override
    public Response handle(Request request, Data data) {
        SearchData search = new SearchData(data);
        LocalDate today = LocalDate.now();
        List<String> airports = airportsOf(search, request.queryValues("from[]"));
        List<String> resorts = search.resortsOf(request.queryValues("to[]"));
        String duration = request.query("duration");
        Double latitude = SearchData.number(request.query("latitude"));
        Double longitude = SearchData.number(request.query("longitude"));

        List<Map<String, Object>> routes = new ArrayList<>();
        for (Map<String, Object> route : search.list("holidayRoutes")) {
            boolean fromOk = airports.isEmpty() || airports.contains(route.get("from"));
            boolean toOk = resorts.isEmpty() || resorts.contains(route.get("to"));
            boolean durationOk = duration == null || duration.isEmpty() || ((List<?>) route.get("durations")).contains(duration);
            if (fromOk && toOk && durationOk) {
                routes.add(route);
            }
        }

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flightsFrom", flightsFrom(search, resorts, latitude, longitude));
        Map<String, Object> destinationsList = new LinkedHashMap<>();
        destinationsList.put("destinationsGroup", destinationTree(search, airports));
        destinationsList.put("groupIdSupported", true);
        body.put("destinationsList", destinationsList);
        body.put("destinationSearchList", destinationSearch(search, airports, request.query("searchQuery")));
        Set<String> dates = new TreeSet<>();
        Set<String> durationIds = new LinkedHashSet<>();
        for (Map<String, Object> route : routes) {
            for (Object days : (List<?>) route.get("departureDays")) {
                dates.add(today.plusDays(((Number) days).longValue()).toString());
            }
            for (Object id : (List<?>) route.get("durations")) {
                durationIds.add((String) id);
            }
        }
        body.put("departureDates", new ArrayList<>(dates));
        List<Object> durations = new ArrayList<>();
        for (Map<String, Object> option : search.list("durations")) {
            if (durationIds.contains(option.get("id"))) {
                durations.add(option);
            }
        }
        body.put("durations", durations);
        body.put("startDate", today.toString());
        body.put("endDate", today.plusYears(1).toString());
        return Response.ok(body);
    }

    /** The airport ids the chosen ids stand for (a group id stands for its airports). */
    static List<String> airportsOf(SearchData search, List<String> ids) {
        List<String> airports = new ArrayList<>();
        for (Map<String, Object> group : search.list("airportGroups")) {
            for (Object item : (List<?>) group.get("airports")) {
                Object id = ((Map<?, ?>) item).get("id");
                if (ids.contains(id) || ids.contains(group.get("id"))) {
                    airports.add((String) id);
                }
            }
        }
        return airports;
    }

    private static Map<String, Object> flightsFrom(SearchData search, List<String> resorts, Double latitude, Double longitude) {
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : search.list("airportGroups")) {
            List<Object> airports = new ArrayList<>();
            for (Object item : (List<?>) group.get("airports")) {
                Map<?, ?> airport = (Map<?, ?>) item;
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("id", airport.get("id"));
                answer.put("name", airport.get("name"));
                answer.put("synonym", airport.get("synonym"));
                answer.put("countryName", airport.get("countryName"));
                answer.put("available", servesAny(search, (String) airport.get("id"), resorts));
                Double distance = null;
                if (latitude != null && longitude != null) {
                    double miles = SearchData.miles(latitude, longitude,
                            ((Number) airport.get("latitude")).doubleValue(), ((Number) airport.get("longitude")).doubleValue());
                    distance = Math.round(miles * 10) / 10.0;
                }
                answer.put("distance", distance);
                airports.add(answer);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", group.get("id"));
            answer.put("name", group.get("name"));
            answer.put("airports", airports);
            groups.add(answer);
        }
        Map<String, Object> flightsFrom = new LinkedHashMap<>();
        flightsFrom.put("airportsGroup", groups);
        flightsFrom.put("groupIdSupported", true);
        return flightsFrom;
    }

    private static boolean servesAny(SearchData search, String airport, List<String> resorts) {
        for (Map<String, Object> route : search.list("holidayRoutes")) {
            if (airport.equals(route.get("from")) && (resorts.isEmpty() || resorts.contains(route.get("to")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean reachable(SearchData search, Map<String, Object> destination, List<String> airports) {
        List<String> below = SearchData.idsBelow(destination);
        for (Map<String, Object> route : search.list("holidayRoutes")) {
            if (below.contains(route.get("to")) && (airports.isEmpty() || airports.contains(route.get("from")))) {
                return true;
            }
        }
        return false;
    }

    private static List<Object> destinationTree(SearchData search, List<String> airports) {
        List<Object> tree = new ArrayList<>();
        for (Map<String, Object> country : search.list("destinations")) {
            tree.add(destinationNode(search, country, airports));
        }
        return tree;
    }

    private static Map<String, Object> destinationNode(SearchData search, Map<String, Object> node, List<String> airports) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", node.get("id"));
        answer.put("name", node.get("name"));
        answer.put("type", node.get("type"));
        answer.put("available", reachable(search, node, airports));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> child : SearchData.children(node)) {
            items.add(destinationNode(search, child, airports));
        }
        answer.put("destinationsGroupItems", items.isEmpty() ? null : items);
        return answer;
    }

    private static List<Object> destinationSearch(SearchData search, List<String> airports, String query) {
        List<Object> groups = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return groups;
        }
        String needle = query.trim().toLowerCase(Locale.ROOT);
        for (Map.Entry<String, String> type : TYPE_TITLES.entrySet()) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> destination : search.destinationsById().values()) {
                String name = (String) destination.get("name");
                if (type.getKey().equals(destination.get("type"))
                        && name.toLowerCase(Locale.ROOT).contains(needle)
                        && reachable(search, destination, airports)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", destination.get("id"));
                    item.put("name", name);
                    item.put("type", type.getKey());
                    item.put("selectionType", "searchType");
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", type.getKey());
                group.put("type", type.getKey());
                group.put("name", type.getValue());
                group.put("selectionItems", items);
                groups.add(group);
            }
        }
        return groups;
    }
}
