/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a new middleware token for a retrieved booking (NodeApiService.requestToken, sent when
 * the booking's token has expired).
 *   GET /api/auth/requestToken?id=<reservation code or booking reference>&surname=..
 * 200 with the booking's token in the "mw-token" header when bookings.json holds a booking with
 * that reference and surname; 401 otherwise.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class RequestTokenHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = Accounts.findBooking(data, request.query("id"), request.query("surname"));
        if (booking == null) {
            return Response.error(401, "no booking for these details");
        }
        return Response.ok(new LinkedHashMap<String, Object>())
                .withHeader(Accounts.TOKEN_HEADER, Accounts.bookingToken((String) booking.get("reservationCode")));
    }
}
