/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/{excursionId}/pickups (MbaasApiService.getExcursionPickups ->
 * List<Pickup>). The pickup groups of the excursion (HOTEL, PICKUP), each with its points and their
 * positions; 404 for an unknown excursion.
 */
package stubserver;

import java.util.Map;

final class ExcursionPickupsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> excursion = new ExcursionsData(data).excursion(request.pathParam("excursionId"));
        if (excursion == null) {
            return Response.error(404, "unknown excursion " + request.pathParam("excursionId"));
        }
        return Response.ok(ExcursionsData.listOf(excursion, "pickups"));
    }
}
