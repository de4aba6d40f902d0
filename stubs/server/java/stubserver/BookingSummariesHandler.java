/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the signed-in user's bookings ("My bookings").
 *   GET /api/bookings/bookingsummaries  (mw-token of a user login)
 *     {"bookingSummaries": [..]}: a summary of each booking of the account.
 *   PUT /api/bookings/bookingsummaries  {"reservationCode", "firstName", "lastName", "startDate"}
 *     adds the booking of bookings.json with that reference and surname (lastName) to the account
 *     and answers with its summary alone; 404 when there is none.
 * 401 without a user's token.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookingSummariesHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> user = Accounts.userOf(request, data);
        if (user == null) {
            return Response.error(401, "not signed in");
        }
        List<Object> summaries = new ArrayList<>();
        if ("PUT".equals(request.method())) {
            Object body = request.jsonBody();
            Map<String, Object> added = body instanceof Map ? (Map<String, Object>) body : Map.of();
            Map<String, Object> booking = Accounts.findBooking(data,
                    (String) added.get("reservationCode"), (String) added.get("lastName"));
            if (booking == null) {
                return Response.error(404, "We couldn't find a booking with these details.");
            }
            Accounts.addBooking(data, user, (String) booking.get("reservationCode"));
            summaries.add(summary(data, user, booking));
        } else {
            for (String code : Accounts.bookingsOf(data, user)) {
                Map<String, Object> booking = HomeCardsHandler.findBooking(data, code);
                if (booking != null) {
                    summaries.add(summary(data, user, booking));
                }
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("bookingSummaries", summaries);
        return Response.ok(response);
    }

    /**
     * BookingSummary: the booking's code, dates, destination, brand, image type and package type, and
     * the passengers of its bookinginfo.json details.
     */
    private static Map<String, Object> summary(Data data, Map<String, Object> user, Map<String, Object> booking) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("reservationCode", booking.get("reservationCode"));
        summary.put("brand", booking.get("brand"));
        summary.put("userName", user.get("username"));
        summary.put("startDate", booking.get("departureDate"));
        summary.put("endDate", booking.get("returnDate"));
        List<Object> passengers = new ArrayList<>();
        for (Map<String, Object> passenger : BookingInfo.list(BookingInfo.details(data, booking), "passengers")) {
            Map<String, Object> pax = new LinkedHashMap<>();
            pax.put("fullName", passenger.get("firstName") + " " + passenger.get("lastName"));
            pax.put("firstName", passenger.get("firstName"));
            pax.put("surname", passenger.get("lastName"));
            pax.put("leadBookerIndicator", Boolean.TRUE.equals(passenger.get("lead")));
            passengers.add(pax);
        }
        summary.put("passengers", passengers);
        summary.put("imageType", booking.get("imageType"));
        summary.put("destination", List.of(booking.get("destination")));
        summary.put("includeInHighlights", true);
        summary.put("packageType", booking.get("packageType"));
        return summary;
    }
}
