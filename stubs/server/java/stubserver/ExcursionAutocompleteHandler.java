/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v4/excursions/search/autocomplete (MbaasApiService.getExcursionsSearchAutocomplete
 * -> List<Autocomplete>). With a "text": the places of search.json (cities, venues) whose title or
 * hint holds it, grouped by type. Without one: the popular places, cities, venues and excursions
 * ("hot right now"). With "latitude"/"longitude" the nearest come first within each group.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ExcursionAutocompleteHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        SearchData search = new SearchData(data);
        String text = request.query("text");
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        Double latitude = SearchData.number(request.query("latitude"));
        Double longitude = SearchData.number(request.query("longitude"));

        List<Map<String, Object>> places = new ArrayList<>();
        for (Map<String, Object> place : search.list("excursionPlaces")) {
            String title = ((String) place.get("title")).toLowerCase(Locale.ROOT);
            String hint = place.get("hint") == null ? "" : ((String) place.get("hint")).toLowerCase(Locale.ROOT);
            // Excursions are only offered among the popular places, not matched by text.
            boolean searchable = !"excursions".equals(place.get("type"));
            if (needle.isEmpty() || (searchable && (title.contains(needle) || hint.contains(needle)))) {
                places.add(place);
            }
        }
        if (latitude != null && longitude != null) {
            places.sort(Comparator.comparingDouble(place -> SearchData.miles(latitude, longitude,
                    ((Number) place.get("latitude")).doubleValue(), ((Number) place.get("longitude")).doubleValue())));
        }

        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> place : places) {
            Map<String, Object> group = groups.computeIfAbsent((String) place.get("type"), type -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("type", type);
                g.put("typeTitle", place.get("typeTitle"));
                g.put("items", new ArrayList<>());
                return g;
            });
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", place.get("id"));
            item.put("title", place.get("title"));
            item.put("hint", place.get("hint"));
            items(group).add(item);
        }
        return Response.ok(new ArrayList<>(groups.values()));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> items(Map<String, Object> group) {
        return (List<Object>) group.get("items");
    }
}
