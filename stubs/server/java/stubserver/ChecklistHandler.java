/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's default travel checklists (MbaasApiService.getDefaultChecklists ->
 * DefaultChecklistResponse).
 *   GET /v1/checklist/{reservationCode}
 * The checklists of checklists.json, their texts filled from the booking found by its reservation
 * code (an unknown one is answered 404).
 */
package stubserver;

final class ChecklistHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        java.util.Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        return Response.ok(Json.parse(Trips.fill(Json.write(data.file("checklists.json")), booking)));
    }
}
