/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: retrieving a booking by its reference and the lead passenger's surname
 * (NodeApiService.addBooking, the "add a booking" form).
 *   GET /api/v3/bookings?expand=all&id=<reservation code or booking reference>&surname=..
 * The booking of bookings.json with that reference and surname (any case), as a garda booking, with
 * the booking's middleware token in the "mw-token" header; 404 with the backend's error body when
 * there is none.
 */
package stubserver;

import java.util.Map;

final class AddBookingHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = Accounts.findBooking(data, request.query("id"), request.query("surname"));
        if (booking == null) {
            return Response.error(404, "We couldn't find a booking with these details.");
        }
        return Response.ok(Trips.bookingResponse(booking, Trips.gardaBooking(data, booking)))
                .withHeader(Accounts.TOKEN_HEADER, Accounts.bookingToken((String) booking.get("reservationCode")));
    }
}
