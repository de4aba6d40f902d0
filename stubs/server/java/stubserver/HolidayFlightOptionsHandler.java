/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/packageHolidays/flightOptions (MbaasApiService.getHolidaysFlightOptions ->
 * FlightOptionsResponse). The package of the "package-id" header flies on its departure date: one
 * date tab ("startDate"/"date" other than it find no flights) whose options are the package's
 * flights, each with the package id choosing it, its legs both ways and the holiday's price with
 * it; paged by "pageNumber" (from 1) and "numberOfResultsPerPage" (all when absent).
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.HolidayPackages.list;
import static stubserver.HolidayPackages.map;

final class HolidayFlightOptionsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.fromRequest(request);
        if (selection == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        HolidayPackages.Session session = HolidayPackages.session(request, data);
        LocalDate departure = HolidayPackages.departure(selection);
        String date = request.query("date") != null ? request.query("date") : request.query("startDate");
        boolean onDeparture = date == null || date.isEmpty() || date.startsWith(departure.toString());

        List<Map<String, Object>> flights = onDeparture ? list(selection.pkg, "flights") : new ArrayList<>();
        int perPage = intQuery(request, "numberOfResultsPerPage", Math.max(flights.size(), 1));
        int pages = Math.max(1, (flights.size() + perPage - 1) / perPage);
        int page = Math.min(Math.max(intQuery(request, "pageNumber", 1), 1), pages);

        List<Object> options = new ArrayList<>();
        double cheapest = Double.MAX_VALUE;
        for (int i = 0; i < flights.size(); i++) {
            Map<String, Object> flight = flights.get(i);
            HolidayPackages.Selection option = selection.withFlight(flight);
            Map<String, Object> price = HolidayRoomAndBoardOptionsHandler.price(packages, option, session);
            cheapest = Math.min(cheapest, ((Number) price.get("perPerson")).doubleValue());
            if (i / perPage + 1 != page) {
                continue;
            }
            List<Object> legs = new ArrayList<>();
            legs.addAll(legs(option, flight, "outbound", flight == selection.flight));
            legs.addAll(legs(option, flight, "inbound", flight == selection.flight));
            options.add(map(
                    "packageId", option.packageId(),
                    "multiLeg", list(flight, "outbound").size() > 1 || list(flight, "inbound").size() > 1,
                    "price", price,
                    "selected", flight == selection.flight,
                    "legs", legs));
        }
        Map<String, Object> tab = map(
                "date", departure.getDayOfMonth() + " " + departure.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.UK),
                "isoDate", departure.toString(),
                "selected", true,
                "clubOutboundInbound", true,
                "price", map("perPerson", cheapest == Double.MAX_VALUE ? null : cheapest),
                "numberOfPages", pages,
                "currentPage", page,
                "resultsPerPage", perPage,
                "options", options);
        return Response.ok(map(
                "holidayConfigSessionId", session.id,
                "currency", packages.currency(),
                "pax", packages.pax(selection),
                "dates", List.of(tab)));
    }

    private static List<Object> legs(HolidayPackages.Selection option, Map<String, Object> flight, String direction, boolean selected) {
        List<Object> legs = new ArrayList<>();
        List<Map<String, Object>> stops = list(flight, direction);
        for (Map<String, Object> leg : HolidayPackages.legs(option, flight, direction, true)) {
            leg.put("direction", direction.toUpperCase(java.util.Locale.ROOT));
            leg.put("selected", selected);
            leg.put("carrierName", flight.get("carrier"));
            leg.put("directFlight", stops.size() == 1);
            if (stops.size() > 1) {
                List<Object> stopOver = new ArrayList<>();
                for (int i = 0; i < stops.size() - 1; i++) {
                    stopOver.add(map("id", stops.get(i).get("toCode"), "stop", stops.get(i).get("to")));
                }
                leg.put("stopOver", stopOver);
            }
            legs.add(leg);
        }
        return legs;
    }

    private static int intQuery(Request request, String name, int fallback) {
        try {
            String value = request.query(name);
            return value == null ? fallback : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
