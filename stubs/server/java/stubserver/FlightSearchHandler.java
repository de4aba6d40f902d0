/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the flight search form's airports and dates (FlightSearchResponse)
 *   GET /api/v1/flightroutes/search (NodeApiService.getFlightRoutesSearch)
 *   GET /v1/flights/search (MbaasApiService.getTripsFlightSearch)
 * from the flight routes of search.json: flightsFrom lists every airport with a departure, an
 * airport available when it flies to the chosen destination ("to[]", any when none); flightsTo
 * lists the destinations of the chosen departure airport ("from[]", every destination when none);
 * departureDates are the route's days; returnDates the days of the way back after "departureDate"
 * (none for a one-way search); the date range runs from today to a year ahead. Airports come
 * grouped by country (group) and area (subgroup).
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class FlightSearchHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        SearchData search = new SearchData(data);
        LocalDate today = LocalDate.now();
        String from = request.query("from[]");
        String to = request.query("to[]");
        boolean oneWay = "true".equalsIgnoreCase(request.query("oneWay"));
        String departureDate = request.query("departureDate");
        List<Map<String, Object>> routes = search.list("flightRoutes");

        Set<String> origins = new LinkedHashSet<>();
        Set<String> availableOrigins = new LinkedHashSet<>();
        Set<String> destinations = new LinkedHashSet<>();
        Set<String> departures = new TreeSet<>();
        Set<String> returns = new TreeSet<>();
        for (Map<String, Object> route : routes) {
            String routeFrom = (String) route.get("from");
            String routeTo = (String) route.get("to");
            origins.add(routeFrom);
            if (isEmpty(to) || to.equals(routeTo)) {
                availableOrigins.add(routeFrom);
            }
            if (isEmpty(from) || from.equals(routeFrom)) {
                destinations.add(routeTo);
            }
            if (!isEmpty(from) && from.equals(routeFrom) && (isEmpty(to) || to.equals(routeTo))) {
                departures.addAll(dates(route, today, null));
            }
            if (!oneWay && !isEmpty(from) && !isEmpty(to) && to.equals(routeFrom) && from.equals(routeTo)) {
                returns.addAll(dates(route, today, departureDate));
            }
        }

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flightsFrom", groups(search, origins, availableOrigins));
        body.put("flightsTo", groups(search, destinations, destinations));
        body.put("departureDates", new ArrayList<>(departures));
        body.put("returnDates", new ArrayList<>(returns));
        body.put("startDate", today.toString());
        body.put("endDate", today.plusYears(1).toString());
        return Response.ok(body);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The route's dates, only those after [after] (yyyy-MM-dd) when given. */
    private static List<String> dates(Map<String, Object> route, LocalDate today, String after) {
        List<String> dates = new ArrayList<>();
        for (Object days : (List<?>) route.get("departureDays")) {
            LocalDate date = today.plusDays(((Number) days).longValue());
            if (after == null || after.isEmpty() || date.isAfter(LocalDate.parse(after.substring(0, 10)))) {
                dates.add(date.toString());
            }
        }
        return dates;
    }

    /** The airports of [ids] grouped by country and area, marked available when in [available]. */
    private static List<Object> groups(SearchData search, Set<String> ids, Set<String> available) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        Map<String, Map<String, Object>> subgroups = new LinkedHashMap<>();
        int priority = 0;
        for (Map<String, Object> airport : search.list("flightAirports")) {
            String id = (String) airport.get("id");
            if (!ids.contains(id)) {
                continue;
            }
            Map<String, Object> group = groups.computeIfAbsent((String) airport.get("group"), key -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("groupId", key);
                g.put("groupName", airport.get("groupName"));
                g.put("groupPriority", groups.size());
                g.put("subgroups", new ArrayList<>());
                return g;
            });
            Map<String, Object> subgroup = subgroups.computeIfAbsent((String) airport.get("subgroup"), key -> {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("subgroupId", key);
                s.put("subgroupName", airport.get("subgroupName"));
                s.put("subgroupPriority", subgroups.size());
                s.put("airports", new ArrayList<>());
                asList(group.get("subgroups")).add(s);
                return s;
            });
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("priority", priority++);
            answer.put("id", id);
            answer.put("name", airport.get("name"));
            answer.put("synonym", airport.get("synonym"));
            answer.put("available", available.contains(id));
            answer.put("countryCode", airport.get("countryCode"));
            answer.put("countryName", airport.get("countryName"));
            asList(subgroup.get("airports")).add(answer);
        }
        return new ArrayList<>(groups.values());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        return (List<Object>) value;
    }
}
