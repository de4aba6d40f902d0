/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the bookings of the signed-in customer (Gigya) account (MbaasApiService's
 * /v2/bookingsummaries calls), keyed by the account's session as the Gigya calls are (the
 * "Authorization: Bearer <JWT>" of accounts.getJWT); 401 without one.
 *   GET    /v2/bookingsummaries
 *     [CustomerAccountBookingResponse]: a summary of each booking of the account (Accounts.bookingsOf),
 *     a holiday of bookings.json or an excursion order of excursions.json.
 *   POST   /v2/bookingsummaries  [{"bookingId", "additionalInfo", "associationMethod", "departureDate"}]
 *     associates each booking with the account: a holiday of bookings.json whose reservation code or
 *     booking reference is "bookingId", or an excursion order whose reservation code or order id is,
 *     and whose surname is "additionalInfo" when the user typed them in ("associationMethod" MANUAL);
 *     a booking the app already holds (AUTOMATIC, the bookings it migrates) needs no surname. Answers
 *     {"timestamp", "bookings": [{"bookingId", "success", "retry"}]}, one entry a booking asked for:
 *     the reservation code associated, or the id sent when none was found ("success": false).
 *   DELETE /v2/bookingsummaries?bookingId=<reservation code>
 *     removes the booking from the account; 204, or 404 when the account doesn't hold it.
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CustomerAccountBookingsHandler implements Handler {

    private static final String MANUAL = "MANUAL";

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> user = Accounts.userOf(request, data);
        if (user == null) {
            return Response.error(401, "not signed in");
        }
        ExcursionsData excursions = new ExcursionsData(data);
        if ("DELETE".equals(request.method())) {
            String code = request.query("bookingId");
            if (code == null || !Accounts.bookingsOf(data, user).contains(code)) {
                return Response.error(404, "The account holds no booking " + code);
            }
            Accounts.removeBooking(data, user, code);
            return Response.status(204, null);
        }
        if ("POST".equals(request.method())) {
            Object body = request.jsonBody();
            List<Object> asked = body instanceof List ? (List<Object>) body : List.of();
            List<Object> results = new ArrayList<>();
            for (Object item : asked) {
                Map<String, Object> association = item instanceof Map ? (Map<String, Object>) item : Map.of();
                String id = (String) association.get("bookingId");
                String surname = MANUAL.equals(association.get("associationMethod"))
                        ? String.valueOf(association.getOrDefault("additionalInfo", "")) : null;
                String code = associated(data, excursions, id, surname);
                if (code != null) {
                    Accounts.addBooking(data, user, code);
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("bookingId", code != null ? code : id);
                result.put("success", code != null);
                result.put("retry", false);
                results.add(result);
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("timestamp", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            response.put("bookings", results);
            return Response.ok(response);
        }
        List<Object> summaries = new ArrayList<>();
        for (String code : Accounts.bookingsOf(data, user)) {
            Map<String, Object> booking = HomeCardsHandler.findBooking(data, code);
            Map<String, Object> order = order(excursions, code);
            if (booking != null) {
                summaries.add(summary(data, booking));
            } else if (order != null) {
                summaries.add(ExcursionBookingSummariesHandler.summary(excursions, order));
            }
        }
        return Response.ok(summaries);
    }

    /**
     * The reservation code of the holiday or excursion order that [id] names, whose surname is
     * [surname] unless that is null; or null.
     */
    private static String associated(Data data, ExcursionsData excursions, String id, String surname) {
        Map<String, Object> booking = holiday(data, id);
        Map<String, Object> order = order(excursions, id);
        Map<String, Object> found = booking != null ? booking : order;
        if (found == null || surname != null && !surname.trim().equalsIgnoreCase((String) found.get("surname"))) {
            return null;
        }
        return (String) found.get("reservationCode");
    }

    /** The holiday of bookings.json whose reservation code or booking reference is [id] (any case), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> holiday(Data data, String id) {
        for (Object item : (List<Object>) ((Map<String, Object>) data.file("bookings.json")).get("bookings")) {
            Map<String, Object> booking = (Map<String, Object>) item;
            if (id != null && (id.trim().equalsIgnoreCase((String) booking.get("reservationCode"))
                    || id.trim().equalsIgnoreCase((String) booking.get("bookingReference")))) {
                return booking;
            }
        }
        return null;
    }

    /** The excursion order whose reservation code or order id is [id] (any case), or null. */
    private static Map<String, Object> order(ExcursionsData excursions, String id) {
        for (Map<String, Object> order : excursions.list("orders")) {
            if (id != null && (id.trim().equalsIgnoreCase((String) order.get("reservationCode"))
                    || id.trim().equalsIgnoreCase((String) order.get("uuid")))) {
                return order;
            }
        }
        return null;
    }

    /**
     * CustomerAccountBookingResponse of a holiday: its code, package type, dates, destination as its
     * title, the account as its owner, and the passengers of its bookinginfo.json details.
     */
    private static Map<String, Object> summary(Data data, Map<String, Object> booking) {
        List<Object> pax = new ArrayList<>();
        for (Map<String, Object> passenger : BookingInfo.list(BookingInfo.details(data, booking), "passengers")) {
            pax.add(Map.of("firstName", passenger.get("firstName"), "lastName", passenger.get("lastName")));
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("startDate", booking.get("departureDate"));
        details.put("endDate", booking.get("returnDate"));
        details.put("ownershipRole", "OWNER");
        details.put("title", List.of(booking.get("destination")));
        details.put("destination", booking.get("destination"));
        details.put("pax", pax);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("reservationCode", booking.get("reservationCode"));
        summary.put("packageType", booking.get("packageType"));
        summary.put("bookingDetails", details);
        summary.put("includeInHighlights", true);
        return summary;
    }
}
