/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the flight search form's party rules and defaults (FlightSearchConfigurationResponse)
 *   GET /api/v1/flightroutes/configuration (NodeApiService.getFlightRoutesConfiguration)
 *   GET /v1/flights/configuration (MbaasApiService.getTripsFlightSearchConfiguration)
 * from search.json for the request's market, under the root name the response class declares
 * ("flightRoutesConfiguration").
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class FlightSearchConfigurationHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flightRoutesConfiguration", new SearchData(data).forMarket("flightConfiguration", request));
        return Response.ok(body);
    }
}
