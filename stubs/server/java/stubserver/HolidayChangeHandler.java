/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: POST /v1/packageHolidays/changeRooms, changeBoards, changeFlights and changeFlightExtras
 * (MbaasApiService -> ConfigurationPackageResponse). Rooms, boards and flights switch the package
 * of the "package-id" header to the package id of the chosen option (rooms[0], board or flights
 * .packageId of the body), which must be a combination of the same package; flight extras keep the
 * package and store in the session the seat and the travellers' bags of each leg of the body's
 * outbound and inbound (leg i of a direction is the flight's leg i there; a direction sent with a
 * single leg applies it to all its legs; a leg without seats or luggage keeps its choice). A known
 * promo code of the body is kept too. The answer is the package as changed, priced again.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HolidayChangeHandler implements Handler {

    private final String change;

    /** [change] is "rooms", "boards", "flights" or "flightExtras". */
    HolidayChangeHandler(String change) {
        this.change = change;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection current = packages.fromRequest(request);
        if (current == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        Object parsed = request.jsonBody();
        if (!(parsed instanceof Map)) {
            return Response.error(400, "no change request");
        }
        Map<String, Object> body = (Map<String, Object>) parsed;
        HolidayPackages.Session session = HolidayPackages.session(request, data);

        HolidayPackages.Selection changed = current;
        String chosenId = null;
        switch (change) {
            case "rooms":
                List<Object> rooms = (List<Object>) body.get("rooms");
                chosenId = rooms == null || rooms.isEmpty() ? null : (String) ((Map<String, Object>) rooms.get(0)).get("packageId");
                break;
            case "boards":
                chosenId = body.get("board") == null ? null : (String) ((Map<String, Object>) body.get("board")).get("packageId");
                break;
            case "flights":
                chosenId = body.get("flights") == null ? null : (String) ((Map<String, Object>) body.get("flights")).get("packageId");
                break;
            default:
                int outboundLegs = HolidayPackages.list(current.flight, "outbound").size();
                int inboundLegs = HolidayPackages.list(current.flight, "inbound").size();
                storeExtras(session, legs(body.get("outbound")), 0, outboundLegs);
                storeExtras(session, legs(body.get("inbound")), outboundLegs, inboundLegs);
        }
        if (!"flightExtras".equals(change)) {
            changed = packages.find(chosenId);
            if (changed == null || changed.pkg != current.pkg) {
                return Response.error(400, "package " + chosenId + " is no option of " + request.header("package-id"));
            }
        }
        Object promoCode = body.get("promoCode");
        if (promoCode instanceof String && packages.promoAmount((String) promoCode) != null) {
            session.promoCode = (String) promoCode;
        }
        HolidayPackages.save(session, data);
        return Response.ok(packages.configurationPackage(changed, session));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> legs(Object bound) {
        if (!(bound instanceof Map) || ((Map<String, Object>) bound).get("legs") == null) {
            return new ArrayList<>();
        }
        return (List<Object>) ((Map<String, Object>) bound).get("legs");
    }

    @SuppressWarnings("unchecked")
    private static void storeExtras(HolidayPackages.Session session, List<Object> requestLegs, int first, int count) {
        for (int j = 0; j < count && !requestLegs.isEmpty(); j++) {
            if (requestLegs.size() > 1 && j >= requestLegs.size()) {
                break;
            }
            Map<String, Object> leg = (Map<String, Object>) requestLegs.get(requestLegs.size() == 1 ? 0 : j);
            int i = first + j;
            while (session.seats.size() <= i) {
                session.seats.add(null);
            }
            while (session.luggage.size() <= i) {
                session.luggage.add(new LinkedHashMap<>());
            }
            List<Object> seats = (List<Object>) leg.get("seats");
            if (seats != null && !seats.isEmpty()) {
                session.seats.set(i, (String) ((Map<String, Object>) seats.get(0)).get("code"));
            }
            Map<String, Object> luggage = (Map<String, Object>) leg.get("luggage");
            List<Object> bags = luggage == null ? null : (List<Object>) luggage.get("checkInLuggage");
            if (bags != null) {
                for (Object item : bags) {
                    Map<String, Object> bag = (Map<String, Object>) item;
                    List<Object> paxIds = (List<Object>) bag.get("paxAssignment");
                    if (paxIds != null) {
                        for (Object paxId : paxIds) {
                            session.luggage.get(i).put(String.valueOf(paxId), (String) bag.get("code"));
                        }
                    }
                }
            }
        }
    }
}
