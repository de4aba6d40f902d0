/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the online check-in of a booking's flights.
 *   GET /api/bookings/{reservationCode}/flightcheckin (NodeApiService.getFlightCheckIn ->
 *       FlightCheckInResponse): each flight of the booking in bookinginfo.json with its airports and
 *       times, every passenger checked in with a seat and the boarding pass that
 *       BoardingPassesHandler serves ("<flightNumber>-<passengerId>").
 *   GET /v1/bookings/{bookingId}/flightCheckInStatus[/{serviceId}] (MbaasApiService
 *       .getFlightsCheckInStatus -> CheckInDirectionList, getFlightCheckInStatus -> one direction):
 *       per flight, the number of passengers checked in and a link to the boarding passes.
 * 404 for an unknown booking or flight.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FlightCheckInHandler implements Handler {

    private final boolean status;

    FlightCheckInHandler(boolean status) {
        this.status = status;
    }

    @Override
    public Response handle(Request request, Data data) {
        String reference = request.pathParam(status ? "bookingId" : "reservationCode");
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, reference);
        if (booking == null) {
            return Response.error(404, "no booking " + reference);
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        List<Map<String, Object>> passengers = BookingInfo.list(details, "passengers");
        String serviceId = request.pathParam("serviceId");
        List<Object> flights = new ArrayList<>();
        int row = 12;
        for (Map<String, Object> flight : BookingInfo.list(details, "flights")) {
            if (serviceId == null || serviceId.equals(flight.get("serviceId"))) {
                flights.add(status ? direction(booking, flight, passengers.size()) : flight(booking, flight, passengers, row));
            }
            row++;
        }
        if (serviceId != null) {
            return flights.isEmpty() ? Response.error(404, "no flight " + serviceId) : Response.ok(flights.get(0));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (status) {
            answer.put("flightDirections", flights);
        } else {
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("flights", flights);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("bookingRef", booking.get("bookingReference"));
            payload.put("flightCheckInSummary", summary);
            answer.put("booking", payload);
        }
        return Response.ok(answer);
    }

    private static Map<String, Object> flight(Map<String, Object> booking, Map<String, Object> flight,
                                              List<Map<String, Object>> passengers, int row) {
        LocalDate day = Boolean.TRUE.equals(flight.get("outbound")) ? Trips.departure(booking) : Trips.returnDate(booking);
        List<Object> passes = new ArrayList<>();
        for (int i = 0; i < passengers.size(); i++) {
            Map<String, Object> passenger = passengers.get(i);
            Map<String, Object> pax = new LinkedHashMap<>();
            pax.put("paxNo", Integer.parseInt((String) passenger.get("passengerId")));
            pax.put("firstName", passenger.get("firstName"));
            pax.put("lastName", passenger.get("lastName"));
            Map<String, Object> pass = new LinkedHashMap<>();
            pass.put("id", flight.get("flightNumber") + "-" + passenger.get("passengerId"));
            pass.put("passenger", pax);
            pass.put("status", "checked-in");
            pass.put("seqNo", i + 1);
            pass.put("seat", row + String.valueOf((char) ('A' + i)));
            passes.add(pass);
        }
        Map<String, Object> checkIn = new LinkedHashMap<>();
        checkIn.put("checkInCount", passengers.size());
        checkIn.put("requiredCheckInCount", passengers.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("departure", airport(flight.get("from"), flight.get("fromName"), day, flight.get("departure")));
        result.put("arrival", airport(flight.get("to"), flight.get("toName"), day, flight.get("arrival")));
        result.put("flightNumber", flight.get("flightNumber"));
        result.put("boardingPasses", passes);
        result.put("checkInStatus", checkIn);
        result.put("mbp", Map.of("isSupported", true));
        return result;
    }

    private static Map<String, Object> airport(Object code, Object name, LocalDate day, Object time) {
        Map<String, Object> airport = new LinkedHashMap<>();
        airport.put("airportCode", code);
        airport.put("airportName", name);
        airport.put("dateTime", day + "T" + time + ":00");
        return airport;
    }

    private static Map<String, Object> direction(Map<String, Object> booking, Map<String, Object> flight, int passengers) {
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("title", "View boarding passes");
        cta.put("target", "tuitdamt://mobile_boarding_pass?reservationCode=" + booking.get("reservationCode"));
        cta.put("style", "SECONDARY");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("text", passengers + " of " + passengers + " passengers checked in for " + flight.get("flightNumber"));
        item.put("icon", "tick");
        item.put("cta", cta);
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("flightNumber", flight.get("flightNumber"));
        leg.put("items", List.of(item));
        Map<String, Object> direction = new LinkedHashMap<>();
        direction.put("id", flight.get("serviceId"));
        direction.put("flightLegs", List.of(leg));
        return direction;
    }
}
