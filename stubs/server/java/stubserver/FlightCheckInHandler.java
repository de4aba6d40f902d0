/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the online check-in of a booking's flights.
 *   GET /api/bookings/{reservationCode}/flightcheckin (NodeApiService.getFlightCheckIn ->
 *       FlightCheckInResponse): each flight of the booking in bookinginfo.json with its airports and
 *       times, and each passenger checked in for it (BookingInfo.checkedIn: as the data says, once
 *       the flight's check-in window has opened) with a seat and the boarding pass that
 *       BoardingPassesHandler serves ("<flightNumber>-<passengerId>").
 *   GET /v1/bookings/{bookingId}/flightCheckInStatus[/{serviceId}] (MbaasApiService
 *       .getFlightsCheckInStatus -> CheckInDirectionList, getFlightCheckInStatus -> one direction):
 *       per flight, when check-in opens (before it has), else the number of passengers checked in
 *       and, when there is one, a link to the boarding passes.
 * 404 for an unknown booking or flight.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
                List<Map<String, Object>> checkedIn = BookingInfo.checkedIn(data, booking, details, flight);
                flights.add(status ? direction(booking, flight, passengers.size(), checkedIn.size(), BookingInfo.checkInOpens(data, booking, flight))
                        : flight(booking, flight, passengers, checkedIn, row));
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
                                              List<Map<String, Object>> passengers, List<Map<String, Object>> checkedIn, int row) {
        LocalDate day = Boolean.TRUE.equals(flight.get("outbound")) ? Trips.departure(booking) : Trips.returnDate(booking);
        List<Object> passes = new ArrayList<>();
        for (int i = 0; i < passengers.size(); i++) {
            Map<String, Object> passenger = passengers.get(i);
            if (!checkedIn.contains(passenger)) {
                continue;
            }
            Map<String, Object> pax = new LinkedHashMap<>();
            pax.put("paxNo", Integer.parseInt((String) passenger.get("passengerId")));
            pax.put("firstName", passenger.get("firstName"));
            pax.put("lastName", passenger.get("lastName"));
            Map<String, Object> pass = new LinkedHashMap<>();
            pass.put("id", flight.get("flightNumber") + "-" + passenger.get("passengerId"));
            pass.put("passenger", pax);
            pass.put("status", "checked-in");
            pass.put("seqNo", passes.size() + 1);
            pass.put("seat", row + String.valueOf((char) ('A' + i)));
            passes.add(pass);
        }
        Map<String, Object> checkIn = new LinkedHashMap<>();
        checkIn.put("checkInCount", checkedIn.size());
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

    private static Map<String, Object> direction(Map<String, Object> booking, Map<String, Object> flight, int passengers,
                                                 int checkedIn, LocalDateTime opens) {
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("title", "View boarding passes");
        cta.put("target", "{market}://mobile_boarding_pass?reservationCode=" + booking.get("reservationCode"));
        cta.put("style", "SECONDARY");
        Map<String, Object> item = new LinkedHashMap<>();
        if (LocalDateTime.now().isBefore(opens)) {
            item.put("text", "Online check-in for " + flight.get("flightNumber") + " opens on "
                    + opens.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)));
        } else {
            item.put("text", checkedIn + " of " + passengers + " passengers checked in for " + flight.get("flightNumber"));
            item.put("icon", checkedIn == passengers ? "tick" : null);
            item.put("cta", checkedIn > 0 ? cta : null);
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("flightNumber", flight.get("flightNumber"));
        leg.put("items", List.of(item));
        Map<String, Object> direction = new LinkedHashMap<>();
        direction.put("id", flight.get("serviceId"));
        direction.put("flightLegs", List.of(leg));
        return direction;
    }
}
