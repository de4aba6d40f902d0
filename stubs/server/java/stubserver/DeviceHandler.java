/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a device registered for a booking's pushes (MbaasApiService.registerDevice).
 *   POST /v2/bookings/{reservationCode}/device  {"deviceToken", "protocol"}
 * Kept under "devices/{reservationCode}" and answered 201; a missing token is answered 400 and an
 * unknown reservation code 404.
 */
package stubserver;

import java.util.Map;

final class DeviceHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String reservationCode = request.pathParam("reservationCode");
        if (HomeCardsHandler.findBooking(data, reservationCode) == null) {
            return Response.error(404, "no booking " + reservationCode);
        }
        Object body = request.jsonBody();
        if (!(body instanceof Map) || ((Map<String, Object>) body).get("deviceToken") == null) {
            return Response.error(400, "deviceToken is required");
        }
        data.store("devices/" + reservationCode, body);
        return Response.status(201, null);
    }
}
