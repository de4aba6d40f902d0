/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/packageHolidays/flightExtraOptions (MbaasApiService.getFlightExtraOptions ->
 * FlightExtraOptionsResponse). For every leg of the flight of the package of the "package-id" header,
 * outbound then inbound: the package's seats (priced for all travellers) and, per traveller type, its
 * hold bags (priced per traveller), the session's choices marked selected and the free ones
 * included; with the luggage allowance texts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.HolidayPackages.list;
import static stubserver.HolidayPackages.map;
import static stubserver.HolidayPackages.num;

final class HolidayFlightExtraOptionsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.fromRequest(request);
        if (selection == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        HolidayPackages.Session session = HolidayPackages.session(request, data);
        int outboundLegs = list(selection.flight, "outbound").size();
        List<Object> outbound = new ArrayList<>();
        List<Object> inbound = new ArrayList<>();
        for (int leg = 0; leg < selection.legs().size(); leg++) {
            (leg < outboundLegs ? outbound : inbound).add(leg(packages, selection, session, leg));
        }
        List<Object> luggageInfo = List.of(
                map("luggageType", "handLuggage", "title", "Hand luggage", "additionalText", "10kg",
                        "description", List.of("One bag up to 10kg and 55 x 40 x 20 cm")),
                map("luggageType", "checkInLuggage", "title", "Hold luggage",
                        "additionalText", list(selection.pkg, "luggage").get(0).get("value") + "kg",
                        "description", List.of("Included in your holiday", "More can be added per flight")));
        return Response.ok(map(
                "holidayConfigSessionId", session.id,
                "currency", packages.currency(),
                "pax", packages.pax(selection),
                "outbound", map("legs", outbound),
                "inbound", map("legs", inbound),
                "luggageInfo", luggageInfo,
                "moreInfo", HolidayPackages.str(packages.file, "bookingUrl") + "/luggage"));
    }

    private static Map<String, Object> leg(HolidayPackages packages, HolidayPackages.Selection selection,
                                           HolidayPackages.Session session, int leg) {
        List<String> paxIds = packages.paxIds(selection);
        Map<String, Object> chosenSeat = HolidayPackages.seat(selection, session, leg);
        List<Object> seats = new ArrayList<>();
        for (Map<String, Object> seat : list(selection.pkg, "seats")) {
            double price = num(seat, "price").doubleValue();
            seats.add(map(
                    "code", seat.get("code"),
                    "seatClass", seat.get("seatClass"),
                    "title", seat.get("title"),
                    "description", seat.get("description"),
                    "selected", seat == chosenSeat,
                    "included", price == 0,
                    "prices", List.of(map("type", "TOTAL", "price", price * paxIds.size())),
                    "paxAssignment", paxIds));
        }
        // One entry per bag and traveller type, assigned to that type's travellers.
        Map<Object, List<String>> paxIdsByType = new LinkedHashMap<>();
        for (Map<String, Object> pax : packages.pax(selection)) {
            paxIdsByType.computeIfAbsent(pax.get("type"), type -> new ArrayList<>()).add((String) pax.get("paxId"));
        }
        List<Object> bags = new ArrayList<>();
        for (Map.Entry<Object, List<String>> type : paxIdsByType.entrySet()) {
            Map<String, Object> chosenBag = HolidayPackages.bag(selection, session, leg, type.getValue().get(0));
            for (Map<String, Object> bag : list(selection.pkg, "luggage")) {
                double price = num(bag, "price").doubleValue();
                bags.add(map(
                        "code", bag.get("code"),
                        "seatClass", bag.get("seatClass"),
                        "selected", bag == chosenBag,
                        "included", price == 0,
                        "description", bag.get("description"),
                        "allowance", map("type", type.getKey(), "value", bag.get("value"), "price", price),
                        "paxAssignment", type.getValue()));
            }
        }
        return map("seats", seats, "luggage", map("checkInLuggage", bags));
    }
}
