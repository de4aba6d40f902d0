/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/search/sorting?bookingId=<reservation code>
 * (MbaasApiService.getExcursionSearchSortingOptions -> List<SortOption>). The sort options of
 * excursions.json that the list endpoint understands, named for the booking's market (its
 * "country"); "recommended" is the default. 404 for an unknown booking.
 */
package stubserver;

import java.util.Map;

final class ExcursionSortingHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String bookingId = request.query("bookingId");
        Map<String, Object> booking = bookingId == null ? null : HomeCardsHandler.findBooking(data, bookingId);
        if (booking == null) {
            return Response.error(404, "no booking " + bookingId);
        }
        return Response.ok(new ExcursionsData(data).map("sortOptions").get(booking.get("country")));
    }
}
