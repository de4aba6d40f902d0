/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /api/v2/holidays/configuration (NodeApiService.getHolidaySearchConfiguration ->
 * HolidaySearchConfigurationResponse). The holiday search form's rules (multi-selection, party,
 * flexibility, required fields) and the results' sorting and currency, for the request's market.
 */
package stubserver;

final class HolidaySearchConfigurationHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        return Response.ok(new SearchData(data).forMarket("holidayConfiguration", request));
    }
}
