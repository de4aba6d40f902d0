/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the interim (info) pages (NodeApiService.getInterimScreen -> InterimScreenResponse).
 *   GET /api/app/interim/{type}?data=..&id=..
 * {"payload": the screen of interim.json for {type}} (404 for an unknown type). "id" is the reservation code of
 * the selected booking; a screen marked "requiresBooking" needs one of bookings.json (404 without),
 * and its "{field}" texts are filled from that booking. "{data}" is filled from the "data" query.
 * The "requiresBooking" and "bookingOnly" markers are not sent; sections marked "bookingOnly" are
 * kept only when a booking was found.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InterimHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String type = request.pathParam("type");
        Map<String, Object> screens = (Map<String, Object>) data.file("interim.json");
        Map<String, Object> screen = (Map<String, Object>) screens.get(type);
        if (screen == null) {
            return Response.error(404, "no interim screen " + type);
        }
        String reservationCode = request.query("id");
        Map<String, Object> booking = reservationCode == null || reservationCode.isEmpty()
                ? null : HomeCardsHandler.findBooking(data, reservationCode);
        boolean requiresBooking = Boolean.TRUE.equals(screen.remove("requiresBooking"));
        if (requiresBooking && booking == null) {
            return Response.error(404, "interim screen " + type + " needs a booking, got '" + reservationCode + "'");
        }

        List<Object> sections = new ArrayList<>();
        for (Object item : (List<Object>) screen.get("sections")) {
            Map<String, Object> section = (Map<String, Object>) item;
            if (Boolean.TRUE.equals(section.remove("bookingOnly")) && booking == null) {
                continue;
            }
            sections.add(section);
        }
        screen.put("id", type);
        screen.put("sections", sections);

        Map<String, String> values = new LinkedHashMap<>();
        if (booking != null) {
            booking.forEach((key, value) -> values.put(key, String.valueOf(value)));
        }
        String extra = request.query("data");
        values.put("data", extra == null ? "" : extra);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("payload", fill(screen, values));
        return Response.ok(body);
    }

    /** Replaces "{key}" in every text of [value]. */
    @SuppressWarnings("unchecked")
    private static Object fill(Object value, Map<String, String> values) {
        if (value instanceof String) {
            String text = (String) value;
            for (Map.Entry<String, String> entry : values.entrySet()) {
                text = text.replace("{" + entry.getKey() + "}", entry.getValue());
            }
            return text;
        }
        if (value instanceof Map) {
            ((Map<String, Object>) value).replaceAll((key, v) -> fill(v, values));
        } else if (value instanceof List) {
            ((List<Object>) value).replaceAll(v -> fill(v, values));
        }
        return value;
    }
}
