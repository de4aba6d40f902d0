/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: one booking's details (NodeApiService.getBookingById -> BookingResponse with its garda).
 *   GET /api/v3/bookings/{reservationCode}?expand=all
 * The booking of bookings.json with that reservation code, as a garda booking (Trips.gardaBooking).
 */
package stubserver;

import java.util.Map;

final class BookingDetailsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        return Response.ok(Trips.bookingResponse(booking, Trips.gardaBooking(data, booking)));
    }
}
