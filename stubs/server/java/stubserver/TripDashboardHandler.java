/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the trip dashboard (MbaasApiService.getTripDashboard -> TripDashboardResponse).
 *   GET /v1/bookings/{reservationCode}/dashboard?bookingStatus=
 * Header from the booking of bookings.json (destination, travel dates), the sections of
 * tripdashboard.json that fit where the trip stands today (a section's "phases"), their tile targets
 * filled with the reservation code, and the footer. A cancelled booking (by "bookingStatus" or the
 * booking) is refused with the backend's 403 / 620 error and its details.
 */
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TripDashboardHandler implements Handler {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM", Locale.UK);
    private static final DateTimeFormatter DAY_YEAR = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK);

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        String phase = Trips.phase(booking, LocalDate.now());
        if (Trips.CANCELLED.equals(phase) || Trips.CANCELLED.equals(request.query("bookingStatus"))) {
            return cancelled(booking);
        }
        Map<String, Object> template = (Map<String, Object>) data.file("tripdashboard.json");

        Map<String, Object> tripSwitcher = new LinkedHashMap<>();
        tripSwitcher.put("title", booking.get("destination"));
        tripSwitcher.put("subtitle", Trips.departure(booking).format(DAY) + " - " + Trips.returnDate(booking).format(DAY_YEAR));
        tripSwitcher.put("target", template.get("tripSwitcherTarget"));
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("image", "");
        header.put("tripSwitcher", tripSwitcher);

        List<Object> sections = new ArrayList<>();
        for (Object item : (List<Object>) template.get("sections")) {
            Map<String, Object> section = (Map<String, Object>) item;
            List<Object> phases = (List<Object>) section.remove("phases");
            if (phases != null && !phases.contains(phase)) {
                continue;
            }
            for (Object tile : (List<Object>) section.get("tiles")) {
                Map<String, Object> tileMap = (Map<String, Object>) tile;
                tileMap.put("target", Trips.fill((String) tileMap.get("target"), booking));
            }
            sections.add(section);
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("header", header);
        answer.put("sections", sections);
        answer.put("footer", template.get("footer"));
        return Response.ok(answer);
    }

    private static Response cancelled(Map<String, Object> booking) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("bookingRef", booking.get("bookingReference"));
        details.put("bookingStatus", Trips.CANCELLED);
        details.put("bookingStatusTitle", "Booking cancelled");
        details.put("userMessage", "Your booking " + booking.get("reservationCode") + " to "
                + booking.get("destination") + " has been cancelled.");
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("title", "Contact us");
        cta.put("target", "{market}://contacts?reservationCode=" + booking.get("reservationCode"));
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", 403);
        error.put("code", 620);
        error.put("message", "booking cancelled");
        error.put("errorDetails", details);
        error.put("cta", cta);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        return Response.status(403, body);
    }
}
