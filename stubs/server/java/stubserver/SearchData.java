/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: reading the search data set (search.json) for the search handlers — the entry of a
 * market (the "tui-app-country" header, else "default"), the destination tree, the holiday and
 * flight routes, and distances from a position.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchData {

    final Map<String, Object> root;

    @SuppressWarnings("unchecked")
    SearchData(Data data) {
        this.root = (Map<String, Object>) data.file("search.json");
    }

    /** The entry of [section] for the request's market, else its "default" entry. */
    @SuppressWarnings("unchecked")
    Object forMarket(String section, Request request) {
        Map<String, Object> byMarket = (Map<String, Object>) root.get(section);
        String country = request.header("tui-app-country");
        if (country != null && byMarket.containsKey(country.toUpperCase(Locale.ROOT))) {
            return byMarket.get(country.toUpperCase(Locale.ROOT));
        }
        return byMarket.get("default");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) (List<?>) root.get(key);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> children(Map<String, Object> node) {
        Object items = node.get("items");
        return items == null ? new ArrayList<>() : (List<Map<String, Object>>) (List<?>) items;
    }

    /** The ids of [node] and of every destination below it. */
    static List<String> idsBelow(Map<String, Object> node) {
        List<String> ids = new ArrayList<>();
        ids.add((String) node.get("id"));
        for (Map<String, Object> child : children(node)) {
            ids.addAll(idsBelow(child));
        }
        return ids;
    }

    /** Every destination of the tree by id. */
    Map<String, Map<String, Object>> destinationsById() {
        Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
        for (Map<String, Object> country : list("destinations")) {
            collect(country, byId);
        }
        return byId;
    }

    private static void collect(Map<String, Object> node, Map<String, Map<String, Object>> byId) {
        byId.put((String) node.get("id"), node);
        for (Map<String, Object> child : children(node)) {
            collect(child, byId);
        }
    }

    /** The resort ids that the selected destination ids (countries, regions or resorts) stand for. */
    List<String> resortsOf(List<String> destinationIds) {
        Map<String, Map<String, Object>> byId = destinationsById();
        List<String> resorts = new ArrayList<>();
        for (String id : destinationIds) {
            Map<String, Object> node = byId.get(id);
            if (node != null) {
                resorts.addAll(idsBelow(node));
            }
        }
        return resorts;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static Double number(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
