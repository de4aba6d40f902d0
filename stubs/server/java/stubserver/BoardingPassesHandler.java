/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's mobile boarding passes (NodeApiService.getBoardingPass -> BoardingPassResponse,
 * read under its "booking" root name).
 *   GET /api/bookings/{reservationCode}/boardingpasses?type=aztec
 * One pass per passenger and flight of the booking in bookinginfo.json, id "<flightNumber>-<paxNo>",
 * holding the Aztec code text "<pnr>/<flightNumber>/<surname>/<first name>"; 404 for an unknown
 * booking.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BoardingPassesHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        List<Object> passes = new ArrayList<>();
        for (Map<String, Object> flight : BookingInfo.list(details, "flights")) {
            for (Map<String, Object> passenger : BookingInfo.list(details, "passengers")) {
                Map<String, Object> pax = new LinkedHashMap<>();
                pax.put("paxNo", Integer.parseInt((String) passenger.get("passengerId")));
                pax.put("firstName", passenger.get("firstName"));
                pax.put("lastName", passenger.get("lastName"));
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("type", request.query("type"));
                code.put("contentType", "text");
                code.put("data", details.get("pnr") + "/" + flight.get("flightNumber") + "/"
                        + passenger.get("lastName") + "/" + passenger.get("firstName"));
                Map<String, Object> pass = new LinkedHashMap<>();
                pass.put("id", flight.get("flightNumber") + "-" + passenger.get("passengerId"));
                pass.put("passenger", pax);
                pass.put("content", List.of(code));
                passes.add(pass);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("bookingRef", booking.get("bookingReference"));
        body.put("boardingPasses", passes);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("booking", body);
        return Response.ok(root);
    }
}
