/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/searchtabs (MbaasApiService.getSearchTabs -> SearchTabsResponse). The search
 * hub's tabs (top panel and "more" tab) of the market named by the "tui-app-country" header.
 */
package stubserver;

final class SearchTabsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        return Response.ok(new SearchData(data).forMarket("searchTabs", request));
    }
}
