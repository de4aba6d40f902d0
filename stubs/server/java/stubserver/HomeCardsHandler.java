/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the home feed (NodeApiService.getAnonymousHomeCards / getHomeCards -> HighlightsResponse).
 *   GET /api/v10/homecards
 *   GET /api/v10/bookings/{reservationCode}/homecards
 * The cards of homecards.json that fit the request: the market from the "tui-app-country" header
 * (or the "search-country" query), cards needing a location only when latitude and longitude are
 * sent, booking cards only for a booking of bookings.json (its status from "bookingStatus" or the
 * booking). "{field}" in a booking card's texts is filled from the booking; {destinationId} is its
 * destination's guide id (bookinginfo.json), {flightDeparture} its outbound flight's departure (as the
 * trip dashboard counts to it), {daysToGo} counts the days from today to its departure.
 */
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HomeCardsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = null;
        String reservationCode = request.pathParam("reservationCode");
        if (reservationCode != null) {
            booking = findBooking(data, reservationCode);
            if (booking == null) {
                return Response.error(404, "no booking " + reservationCode);
            }
            booking.put("destinationId", BookingInfo.place(data, booking).get("id"));
            booking.put("flightDeparture", BookingInfo.dateTime(Trips.departure(booking),
                    (String) BookingInfo.flight(BookingInfo.details(data, booking), true).get("departure")));
        }
        String country = firstNonEmpty(request.header("tui-app-country"), request.query("search-country"));
        boolean hasLocation = request.query("latitude") != null && request.query("longitude") != null;
        String bookingStatus = booking == null ? null
                : firstNonEmpty(request.query("bookingStatus"), (String) booking.get("status"));

        Map<String, Object> feed = (Map<String, Object>) data.file("homecards.json");
        List<Object> cards = new ArrayList<>();
        for (Object item : (List<Object>) feed.get("cards")) {
            Map<String, Object> card = (Map<String, Object>) item;
            List<Object> countries = (List<Object>) card.remove("countries");
            boolean needsLocation = Boolean.TRUE.equals(card.remove("requiresLocation"));
            boolean needsBooking = Boolean.TRUE.equals(card.remove("requiresBooking"));
            List<Object> statuses = (List<Object>) card.remove("bookingStatus");
            if (countries != null && (country == null || !countries.contains(country.toUpperCase(Locale.ROOT)))) {
                continue;
            }
            if (needsLocation && !hasLocation) {
                continue;
            }
            if (needsBooking && booking == null) {
                continue;
            }
            if (statuses != null && (bookingStatus == null || !statuses.contains(bookingStatus))) {
                continue;
            }
            cards.add(booking == null ? card : fill(card, booking));
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cards", cards);
        answer.put("backgroundImage", feed.get("backgroundImage"));
        answer.put("messages", feed.get("messages"));
        return Response.ok(answer);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> findBooking(Data data, String reservationCode) {
        Map<String, Object> bookings = (Map<String, Object>) data.file("bookings.json");
        for (Object item : (List<Object>) bookings.get("bookings")) {
            Map<String, Object> booking = (Map<String, Object>) item;
            if (reservationCode.equals(booking.get("reservationCode"))) {
                return booking;
            }
        }
        return null;
    }

    /** Fills "{field}" placeholders of every text in [value] from [booking]. */
    @SuppressWarnings("unchecked")
    private static <T> T fill(T value, Map<String, Object> booking) {
        if (value instanceof String) {
            String text = (String) value;
            for (Map.Entry<String, Object> field : booking.entrySet()) {
                text = text.replace("{" + field.getKey() + "}", String.valueOf(field.getValue()));
            }
            Object departure = booking.get("departureDate");
            if (departure != null) {
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse((String) departure));
                text = text.replace("{daysToGo}", String.valueOf(Math.max(days, 0)));
            }
            return (T) text;
        }
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            map.replaceAll((key, v) -> fill(v, booking));
            return value;
        }
        if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            list.replaceAll(v -> fill(v, booking));
            return value;
        }
        return value;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : (b != null && !b.isEmpty() ? b : null);
    }
}
