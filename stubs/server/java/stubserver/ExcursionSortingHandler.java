/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/search/sorting (MbaasApiService.getExcursionSearchSortingOptions ->
 * List<SortOption>). The sort options of excursions.json that the list endpoint understands;
 * "recommended" is the default.
 */
package stubserver;

final class ExcursionSortingHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        return Response.ok(new ExcursionsData(data).list("sortOptions"));
    }
}
