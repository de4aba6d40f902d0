/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: what can still be changed on a booking (NodeApiService.getManageBookingInformation ->
 * ManageBookingResponse: header and cta/list/paragraph sections).
 *   GET /api/bookings/{bookingRef}/manage/booking
 * The booking of bookings.json with that booking reference. More than 14 days before departure
 * names, dates and extras can still be changed online; closer to the trip, during or after it, or
 * once cancelled, only the contact centre of the booking's market can help.
 */
package stubserver;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ManageBookingHandler implements Handler {

    static final int CHANGES_CLOSE_DAYS = 14;

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = findByReference(data, request.pathParam("bookingRef"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("bookingRef"));
        }
        LocalDate today = LocalDate.now();
        boolean changeable = Trips.PRE_HOLIDAY.equals(Trips.phase(booking, today))
                && today.isBefore(Trips.departure(booking).minusDays(CHANGES_CLOSE_DAYS));

        Map<String, Object> paragraph = new LinkedHashMap<>();
        paragraph.put("text", changeable
                ? "You can still make changes online until " + Trips.departure(booking).minusDays(CHANGES_CLOSE_DAYS) + "."
                : "Changes can no longer be made online. Please call us on " + BookingInfo.market(data, booking).get("phone") + ".");
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("type", "bullet");
        list.put("entries", changeable
                ? List.of("Update passenger names", "Change travel dates", "Add or remove extras")
                : List.of("Speak to our contact centre"));

        Map<String, Object> layout = new LinkedHashMap<>();
        layout.put("type", "primary");
        layout.put("title", changeable ? "Manage my booking" : "Contact us");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("bookingNumber", booking.get("bookingReference"));
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", "external_link");
        action.put("target", changeable ? "https://www.tda.example/manage" : "tel:" + BookingInfo.market(data, booking).get("phone"));
        action.put("method", changeable ? "POST" : "GET");
        action.put("body", body);
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("layout", layout);
        cta.put("action", action);

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("header", header("Manage your booking", booking));
        response.put("sections", List.of(Map.of("paragraph", paragraph), Map.of("list", list), Map.of("cta", cta)));
        return Response.ok(response);
    }

    static Map<String, Object> header(String title, Map<String, Object> booking) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("image", "");
        header.put("title", title);
        header.put("subtitle", booking.get("destination") + ", " + booking.get("departureDate") + " - " + booking.get("returnDate"));
        return header;
    }

    /** The booking of bookings.json with [bookingReference] (or that reservation code), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> findByReference(Data data, String bookingReference) {
        Map<String, Object> bookings = (Map<String, Object>) data.file("bookings.json");
        for (Object item : (List<Object>) bookings.get("bookings")) {
            Map<String, Object> booking = (Map<String, Object>) item;
            // A signed-in account's booking is sent by its reservation code (BookingSummary's
            // bookingReference is its reservationCode).
            if (String.valueOf(bookingReference).equals(booking.get("bookingReference"))
                    || String.valueOf(bookingReference).equals(booking.get("reservationCode"))) {
                return booking;
            }
        }
        return null;
    }
}
