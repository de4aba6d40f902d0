/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the retrieve-booking screen's excursion option
 * (MbaasApiService.getExcursionsBookingSummaries -> List<CustomerAccountBookingResponse>).
 *   GET /v1/excursions/bookingsummaries?excursionId=<reservation code>&surname=..
 * The order of excursions.json whose reservationCode is the "excursionId" and whose surname is the
 * "surname" (both without regard to case), as one booking summary naming its excursion and order;
 * 404 when there is none.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExcursionBookingSummariesHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String code = request.query("excursionId");
        String surname = request.query("surname");
        ExcursionsData excursions = new ExcursionsData(data);
        for (Map<String, Object> order : excursions.list("orders")) {
            if (code != null && surname != null && code.trim().equalsIgnoreCase((String) order.get("reservationCode"))
                    && surname.trim().equalsIgnoreCase((String) order.get("surname"))) {
                return Response.ok(List.of(summary(excursions, order)));
            }
        }
        return Response.error(404, "We couldn't find a booking with these details.");
    }

    /** The booking summary (CustomerAccountBookingResponse) of an order of excursions.json. */
    static Map<String, Object> summary(ExcursionsData excursions, Map<String, Object> order) {
        Map<String, Object> excursion = excursions.excursion((String) order.get("excursionId"));
        Map<String, Object> identifier = new LinkedHashMap<>();
        identifier.put("itemsUuid", List.of(order.get("excursionId") + ":" + order.get("group")));
        identifier.put("excursionId", order.get("excursionId"));
        identifier.put("orderUuid", order.get("uuid"));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("startDate", ((String) order.get("activityDateTime")).substring(0, 10));
        details.put("image", excursion.get("image"));
        details.put("title", List.of(excursion.get("title")));
        details.put("destination", excursion.get("location"));
        details.put("excursionIdentifier", identifier);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("reservationCode", order.get("reservationCode"));
        summary.put("packageType", "EXCURSION");
        summary.put("bookingDetails", details);
        return summary;
    }
}
