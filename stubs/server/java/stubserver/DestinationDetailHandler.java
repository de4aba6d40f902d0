/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: one category or one sight of a destination's guide (MbaasApiService.getDestinationDetails
 * -> DestinationDetailsResponse).
 *   GET /v1/destinations/{destinationId}/detail?category=..[&categoryDetail=..]
 * With categoryDetail the sight of that id (its text, category tag and map location); without, every
 * sight of the category, with the others recommended below. 404 when nothing matches.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DestinationDetailHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String id = request.pathParam("destinationId");
        Map.Entry<String, Object> entry = BookingInfo.placeById(data, id);
        if (entry == null) {
            return Response.error(404, "no destination " + id);
        }
        String category = request.query("category");
        String detail = request.query("categoryDetail");
        List<Object> basicInfo = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        Map<String, Object> location = null;
        for (Map<String, Object> sight : BookingInfo.list((Map<String, Object>) entry.getValue(), "sights")) {
            boolean inCategory = sight.get("category").equals(category);
            boolean match = detail != null ? sight.get("id").equals(detail) : inCategory;
            if (match) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("title", sight.get("title"));
                info.put("subtitle", sight.get("subtitle"));
                info.put("images", List.of());
                info.put("text", DestinationHandler.content(null, List.of(sight.get("text"))));
                info.put("tags", List.of(DestinationHandler.label((String) sight.get("category"))));
                basicInfo.add(info);
                location = new LinkedHashMap<>();
                location.put("name", sight.get("title"));
                location.put("latitude", sight.get("latitude"));
                location.put("longitude", sight.get("longitude"));
            } else {
                Map<String, Object> recommendation = new LinkedHashMap<>();
                recommendation.put("title", sight.get("title"));
                recommendation.put("subtitle", sight.get("subtitle"));
                recommendation.put("target", DestinationHandler.detailsTarget(id, (String) sight.get("category"),
                        (String) sight.get("id"), (String) sight.get("title")));
                recommendation.put("imageUrl", "");
                others.add(recommendation);
            }
        }
        if (basicInfo.isEmpty()) {
            return Response.error(404, "nothing for " + category + "/" + detail + " in " + id);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("basicInfo", basicInfo);
        if (detail != null) {
            response.put("location", location);
            response.put("address", location.get("name") + ", " + entry.getKey());
        } else if (!others.isEmpty()) {
            Map<String, Object> recommendations = new LinkedHashMap<>();
            recommendations.put("title", "You may also like");
            recommendations.put("recommendationList", others);
            response.put("recommendations", recommendations);
        }
        return Response.ok(response);
    }
}
