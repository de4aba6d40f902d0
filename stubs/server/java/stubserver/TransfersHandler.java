/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's transfers (MbaasApiService.getTransferInformation -> List<TransferInfoResponse>).
 *   GET /v3/bookings/{reservationCode}/transfers[?transferDate=yyyy-MM-dd]
 * The arrival transfer on the first day (picked up 30 minutes after the outbound flight lands,
 * airport to hotel) and the departure transfer on the last (three hours before the return flight,
 * hotel to airport), along the destination's stops in bookinginfo.json. With transferDate only the
 * transfer of that day; 204 when there is none.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TransfersHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        Map<String, Object> place = BookingInfo.place(data, booking);
        Map<String, Object> destination = Trips.destination(data, booking);
        String hotelName = destination == null ? "Hotel" : (String) ((Map<String, Object>) destination.get("hotel")).get("name");
        String hotelId = destination == null ? null : (String) ((Map<String, Object>) destination.get("hotel")).get("hotelId");
        List<Map<String, Object>> stops = BookingInfo.list(place, "stops");

        List<Object> transfers = new ArrayList<>();
        Map<String, Object> out = BookingInfo.flight(details, true);
        Map<String, Object> back = BookingInfo.flight(details, false);
        if (out != null) {
            LocalTime pickup = LocalTime.parse((String) out.get("arrival")).plusMinutes(30);
            transfers.add(transfer(booking, details, place, hotelName, hotelId, "ARRIVAL", Trips.departure(booking),
                    pickup, out, (String) out.get("arrival"), stops, "Meet your driver in the arrivals hall"));
        }
        if (back != null) {
            LocalTime pickup = LocalTime.parse((String) back.get("departure")).minusHours(3);
            List<Map<String, Object>> reversed = new ArrayList<>(stops);
            java.util.Collections.reverse(reversed);
            transfers.add(transfer(booking, details, place, hotelName, hotelId, "DEPARTURE", Trips.returnDate(booking),
                    pickup, back, (String) back.get("departure"), reversed, "Wait for the coach at the hotel entrance"));
        }

        String date = request.query("transferDate");
        if (date != null && !date.isEmpty()) {
            transfers.removeIf(t -> !((String) ((Map<String, Object>) t).get("pickupDate")).startsWith(date));
        }
        return transfers.isEmpty() ? Response.status(204, null) : Response.ok(transfers);
    }

    private static Map<String, Object> transfer(Map<String, Object> booking, Map<String, Object> details,
                                                Map<String, Object> place, String hotelName, String hotelId,
                                                String type, LocalDate day, LocalTime pickup,
                                                Map<String, Object> flight, String flightTime,
                                                List<Map<String, Object>> stops, String pickupDescription) {
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("bookingId", booking.get("reservationCode"));
        transfer.put("receptiveId", 1);
        transfer.put("leadPaxLastName", BookingInfo.leadSurname(booking, details));
        transfer.put("totalPax", BookingInfo.list(details, "passengers").size());
        transfer.put("transferType", type);
        transfer.put("vehicleType", "SHARED");
        transfer.put("busSign", "TDA " + booking.get("destination"));
        transfer.put("pickupDate", BookingInfo.dateTime(day, pickup.toString()));
        transfer.put("pickupTime", pickup.toString());
        transfer.put("pickupDescription", pickupDescription);
        transfer.put("cmdHotelId", hotelId);
        transfer.put("hotelDescription", hotelName);
        transfer.put("airportId", flight.get("ARRIVAL".equals(type) ? "to" : "from"));
        transfer.put("airportDescription", place.getOrDefault("airportName", ""));
        transfer.put("flightNumber", flight.get("flightNumber"));
        transfer.put("flightDate", BookingInfo.dateTime(day, flightTime));
        transfer.put("flightTime", flightTime);
        List<Object> route = new ArrayList<>();
        LocalTime at = pickup;
        for (Map<String, Object> stop : stops) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("pickupOrder", route.size() + 1);
            r.put("pickupDescription", stop.get("name"));
            r.put("pickupDate", BookingInfo.dateTime(day, at.toString()));
            r.put("pickupTime", at.toString());
            r.put("pickupLatitude", stop.get("latitude"));
            r.put("pickupLongitude", stop.get("longitude"));
            r.put("isPickupStop", route.isEmpty());
            route.add(r);
            at = at.plusMinutes(15);
        }
        transfer.put("transferRoute", route);
        return transfer;
    }
}
