/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's flight directions (MbaasApiService.getFlightsDirections -> FlightDirectionList,
 * getFlightDirection -> one FlightDirection).
 *   GET /v1/bookings/{bookingId}/flights
 *   GET /v1/bookings/{bookingId}/flights/{serviceId}
 * One direction per flight of the booking in bookinginfo.json (outbound on the departure day,
 * return on the return day), one leg each, with the booking's passengers; 404 for an unknown
 * booking or service.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FlightDirectionsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("bookingId"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("bookingId"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        String serviceId = request.pathParam("serviceId");
        List<Object> directions = new ArrayList<>();
        for (Map<String, Object> flight : BookingInfo.list(details, "flights")) {
            if (serviceId == null || serviceId.equals(flight.get("serviceId"))) {
                directions.add(direction(data, booking, details, flight));
            }
        }
        if (serviceId != null) {
            return directions.isEmpty() ? Response.error(404, "no flight " + serviceId) : Response.ok(directions.get(0));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("flightDirections", directions);
        return Response.ok(list);
    }

    private static Map<String, Object> direction(Data data, Map<String, Object> booking, Map<String, Object> details,
                                                 Map<String, Object> flight) {
        boolean outbound = Boolean.TRUE.equals(flight.get("outbound"));
        LocalDate day = outbound ? Trips.departure(booking) : Trips.returnDate(booking);

        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("flightNumber", flight.get("flightNumber"));
        leg.put("title", flight.get("fromName") + " - " + flight.get("toName"));
        leg.put("departure", legInfo(day, (String) flight.get("departure"), flight.get("from"), flight.get("fromName")));
        leg.put("arrival", legInfo(day, (String) flight.get("arrival"), flight.get("to"), flight.get("toName")));
        Map<String, Object> carrier = new LinkedHashMap<>();
        String code = ((String) flight.get("flightNumber")).substring(0, 3);
        carrier.put("code", code);
        carrier.put("text", BookingInfo.airlines(data).get(code) + " " + flight.get("flightNumber"));
        leg.put("carrier", carrier);

        List<Object> passengers = new ArrayList<>();
        for (String name : BookingInfo.passengerNames(details)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", "Booking reference");
            item.put("text", details.get("pnr"));
            Map<String, Object> passenger = new LinkedHashMap<>();
            passenger.put("name", name);
            passenger.put("items", List.of(item));
            passengers.add(passenger);
        }
        Map<String, Object> passengersSection = new LinkedHashMap<>();
        passengersSection.put("title", "Passengers");
        passengersSection.put("passengers", passengers);

        Map<String, Object> direction = new LinkedHashMap<>();
        direction.put("id", flight.get("serviceId"));
        direction.put("title", outbound ? "Outbound flight" : "Return flight");
        direction.put("flightLegs", List.of(leg));
        direction.put("passengersSection", passengersSection);
        direction.put("disclaimers", List.of("Times are local to each airport."));
        return direction;
    }

    private static Map<String, Object> legInfo(LocalDate day, String time, Object code, Object name) {
        Map<String, Object> airport = new LinkedHashMap<>();
        airport.put("code", code);
        airport.put("name", name);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("scheduledTime", BookingInfo.dateTime(day, time));
        info.put("airportDetails", airport);
        return info;
    }
}
