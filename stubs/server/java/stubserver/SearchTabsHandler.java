/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/searchtabs (MbaasApiService.getSearchTabs -> SearchTabsResponse). The search
 * hub's tabs (top panel and "more" tab) of the market named by the "tui-app-country" header; their
 * app links ("{market}") get the scheme of the app the request names ("app-name").
 */
package stubserver;

final class SearchTabsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String tabs = Json.write(new SearchData(data).forMarket("searchTabs", request));
        return Response.ok(Json.parse(tabs.replace("{market}://", request.header("app-name") + "://")));
    }
}
