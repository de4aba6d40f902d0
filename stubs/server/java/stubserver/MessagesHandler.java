/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the guide chat of a booking (MbaasApiService.getOnlineMessages -> MessagesOnlineResponse,
 * sendMessage(SendMessageRequest)).
 *   GET  /v2/bookings/{reservationCode}/messages
 *   POST /v2/bookings/{reservationCode}/messages  {"sendMessage": {"body", "created"}}
 * The guide's messages are those of messages.json for the booking's destination; what the
 * traveller posts is kept per reservation code (an empty body is answered 400) and read back after
 * them. An unknown reservation code is answered 404.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessagesHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String reservationCode = request.pathParam("reservationCode");
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, reservationCode);
        if (booking == null) {
            return Response.error(404, "no booking " + reservationCode);
        }
        String sent = "messages/" + reservationCode;
        if ("POST".equals(request.method())) {
            Object body = request.jsonBody();
            Map<String, Object> message = body instanceof Map ? (Map<String, Object>) ((Map<String, Object>) body).get("sendMessage") : null;
            if (message == null || message.get("body") == null || String.valueOf(message.get("body")).trim().isEmpty()) {
                return Response.error(400, "sendMessage.body is required");
            }
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("id", "sent-" + (data.stored(sent).size() + 1));
            stored.put("timestamp", message.get("created"));
            stored.put("channel", "APP");
            stored.put("type", "CUSTOMER");
            stored.put("alert", false);
            stored.put("deliveryStatus", "SENT");
            stored.put("sentDispatchId", -1);
            stored.put("body", message.get("body"));
            data.store(sent, stored);
            return Response.status(201, null);
        }
        List<Object> messages = new ArrayList<>();
        Map<String, Object> guide = guide(data, booking);
        if (guide != null) {
            messages.addAll((List<Object>) guide.get("messages"));
        }
        messages.addAll(data.stored(sent));
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("bookingId", booking.get("bookingReference"));
        list.put("timestamp", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        list.put("messages", messages);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("messageList", list);
        return Response.ok(answer);
    }

    /** The guide of the booking's destination in messages.json, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> guide(Data data, Map<String, Object> booking) {
        return (Map<String, Object>) ((Map<String, Object>) data.file("messages.json")).get(booking.get("destination"));
    }

    /**
     * The garda booking's "guideOnline": writable before and during the trip, read-only after it,
     * closed when cancelled; none where the destination has no guide.
     */
    static Map<String, Object> guideOnline(Data data, Map<String, Object> booking, String phase) {
        Map<String, Object> guide = guide(data, booking);
        if (guide == null) {
            return null;
        }
        Map<String, Object> guideOnline = new LinkedHashMap<>();
        guideOnline.put("isAvailableForBooking", !Trips.CANCELLED.equals(phase));
        guideOnline.put("status", Trips.CANCELLED.equals(phase) ? "CLOSED"
                : Trips.POST_HOLIDAY.equals(phase) ? "READ_ONLY" : "READ_WRITE");
        guideOnline.put("smsNumber", guide.get("smsNumber"));
        return guideOnline;
    }
}
