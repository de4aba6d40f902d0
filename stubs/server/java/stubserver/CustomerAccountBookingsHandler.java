/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the bookings of a Gigya customer account (MbaasApiService getCustomerAccountBookingSummaries,
 * associateBookingToCustomerAccount, deleteCustomerAccountBooking), with the account's JWT
 * ("Authorization: Bearer ...", GigyaAccountsHandler's accounts.getJWT).
 *   GET    /v2/bookingsummaries               a CustomerAccountBookingResponse for each booking of the account.
 *   POST   /v2/bookingsummaries  [{bookingId, additionalInfo, associationMethod, departureDate}]
 *          links each booking of bookings.json with that reference and surname (additionalInfo) to the
 *          account: {"timestamp", "bookings": [{bookingId, success, retry}]}, success false for one unknown.
 *   DELETE /v2/bookingsummaries?bookingId=   unlinks the booking from the account.
 * 401 without a signed-in account.
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CustomerAccountBookingsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> user = Accounts.userOf(request, data);
        if (user == null) {
            return Response.error(401, "not signed in");
        }
        if ("DELETE".equals(request.method())) {
            Accounts.removeBooking(data, user, request.query("bookingId"));
            return Response.ok(Map.of());
        }
        if ("POST".equals(request.method())) {
            Object body = request.jsonBody();
            List<Object> results = new ArrayList<>();
            for (Object item : body instanceof List ? (List<Object>) body : List.of()) {
                Map<String, Object> asked = (Map<String, Object>) item;
                Map<String, Object> booking = Accounts.findBooking(data, (String) asked.get("bookingId"), (String) asked.get("additionalInfo"));
                if (booking != null) {
                    Accounts.addBooking(data, user, (String) booking.get("reservationCode"));
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("bookingId", asked.get("bookingId"));
                result.put("success", booking != null);
                result.put("retry", false);
                results.add(result);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            answer.put("bookings", results);
            return Response.ok(answer);
        }
        List<Object> bookings = new ArrayList<>();
        for (String code : Accounts.bookingsOf(data, user)) {
            Map<String, Object> booking = HomeCardsHandler.findBooking(data, code);
            if (booking != null) {
                bookings.add(summary(booking));
            }
        }
        return Response.ok(bookings);
    }

    /** CustomerAccountBookingResponse: a package holiday the account owns. */
    private static Map<String, Object> summary(Map<String, Object> booking) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("startDate", booking.get("departureDate"));
        details.put("endDate", booking.get("returnDate"));
        details.put("ownershipRole", "OWNER");
        details.put("title", List.of(booking.get("destination")));
        details.put("destination", booking.get("destination"));
        details.put("pax", List.of());
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("reservationCode", booking.get("reservationCode"));
        summary.put("packageType", "HOLIDAY");
        summary.put("gardaReference", booking.get("bookingReference"));
        summary.put("bookingDetails", details);
        summary.put("includeInHighlights", true);
        return summary;
    }
}
