/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions (MbaasApiService.getExcursionsList -> ExcursionsListResponse). The
 * excursions of excursions.json that match the request — one excursion, a city, a venue, the
 * hotel of a booking, the destination of a booking ("bookingId", of bookings.json), a text,
 * categories ("filters[]", "categoryId", "category_in") and days they run between "fromDate" and
 * "toDate" — sorted by "sortId" (nearest first with a position and no sort), one page of
 * "numberOfResultsPerPage", with the category filter and its counts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ExcursionsListHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        String fromDate = request.query("fromDate");
        String toDate = request.query("toDate");

        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> excursion : excursions.list("excursions")) {
            if (matches(excursion, request, data)) {
                matches.add(excursion);
            }
        }
        Map<String, Object> filters = categoryFilter(excursions, matches);

        Set<String> categories = new LinkedHashSet<>(request.queryValues("filters[]"));
        addAll(categories, request.query("categoryId"));
        addAll(categories, request.query("category_in"));
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> excursion : matches) {
            boolean inCategory = categories.isEmpty()
                    || ExcursionsData.strings(excursion, "categories").stream().anyMatch(categories::contains);
            boolean runs = (fromDate == null && toDate == null)
                    || !ExcursionsData.availableDates(excursion, fromDate, toDate == null ? fromDate : toDate).isEmpty();
            if (inCategory && runs) {
                results.add(excursion);
            }
        }
        sort(results, request);

        int perPage = Math.max(1, intQuery(request, "numberOfResultsPerPage", 10));
        int page = Math.max(1, intQuery(request, "pageNumber", 1));
        int pages = (results.size() + perPage - 1) / perPage;
        List<Object> pageItems = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(results.size(), page * perPage); i++) {
            pageItems.add(card(excursions, results.get(i)));
        }

        Map<String, Object> metaData = new LinkedHashMap<>();
        metaData.put("numberOfResultsPerPage", perPage);
        metaData.put("totalNumberOfResults", results.size());
        metaData.put("pageNumber", page);
        metaData.put("numberOfPages", pages);
        metaData.put("fromDate", fromDate);
        metaData.put("toDate", toDate);
        metaData.put("hotelId", request.query("hotelId"));
        metaData.put("hotelName", request.query("hotelName"));
        metaData.put("recommended", request.query("sortId") == null || "recommended".equals(request.query("sortId")));

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("metaData", metaData);
        body.put("excursions", pageItems);
        body.put("filters", filters);
        return Response.ok(body);
    }

    private static boolean matches(Map<String, Object> excursion, Request request, Data data) {
        String excursionId = request.query("excursionId");
        String cityId = request.query("cityId");
        String venueId = request.query("venueId");
        String hotelId = request.query("hotelId");
        String bookingId = request.query("bookingId");
        String text = request.query("text");
        if (excursionId != null && !excursionId.equals(excursion.get("id"))) {
            return false;
        }
        if (cityId != null && !cityId.equals(excursion.get("cityId"))) {
            return false;
        }
        if (venueId != null && !venueId.equals(excursion.get("venueId"))) {
            return false;
        }
        if (hotelId != null && cityId == null && venueId == null && excursionId == null
                && !ExcursionsData.strings(excursion, "hotelIds").contains(hotelId)) {
            return false;
        }
        if (bookingId != null && hotelId == null && cityId == null && venueId == null && excursionId == null) {
            Map<String, Object> booking = HomeCardsHandler.findBooking(data, bookingId);
            if (booking == null || !booking.get("destination").equals(excursion.get("destination"))) {
                return false;
            }
        }
        if (text != null && !text.trim().isEmpty()) {
            String needle = text.trim().toLowerCase(Locale.ROOT);
            String haystack = (excursion.get("title") + " " + excursion.get("location")).toLowerCase(Locale.ROOT);
            return haystack.contains(needle);
        }
        return true;
    }

    private static void sort(List<Map<String, Object>> results, Request request) {
        String sortId = request.query("sortId");
        Double latitude = SearchData.number(request.query("latitude"));
        Double longitude = SearchData.number(request.query("longitude"));
        Comparator<Map<String, Object>> order;
        if ("priceLowHigh".equals(sortId)) {
            order = Comparator.comparingDouble(ExcursionsData::fromPrice);
        } else if ("priceHighLow".equals(sortId)) {
            order = Comparator.comparingDouble(ExcursionsData::fromPrice).reversed();
        } else if ("nameAZ".equals(sortId)) {
            order = Comparator.comparing(excursion -> ((String) excursion.get("title")).toLowerCase(Locale.ROOT));
        } else if (sortId == null && latitude != null && longitude != null) {
            order = Comparator.comparingDouble(excursion -> SearchData.miles(latitude, longitude,
                    ((Number) excursion.get("latitude")).doubleValue(), ((Number) excursion.get("longitude")).doubleValue()));
        } else {
            order = Comparator.comparingInt(excursion -> ((Number) excursion.get("recommended")).intValue());
        }
        results.sort(order);
    }

    /** One result card: image, title, prices per passenger type from the cheapest option, days it runs. */
    private static Map<String, Object> card(ExcursionsData excursions, Map<String, Object> excursion) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", excursion.get("image"));
        image.put("orientation", "landscape");
        Map<String, Object> cheapest = ExcursionsData.listOf(excursion, "groups").stream()
                .min(Comparator.comparingDouble(group -> ExcursionsData.price(excursion, group, "ADULT")))
                .orElse(null);
        List<Object> prices = new ArrayList<>();
        for (String holder : Arrays.asList("ADULT", "CHILD")) {
            Map<String, Object> paxType = new LinkedHashMap<>();
            paxType.put("type", holder);
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("paxType", paxType);
            price.put("price", ExcursionsData.amount(ExcursionsData.price(excursion, cheapest, holder)));
            prices.add(price);
        }
        Map<String, Object> priceDetails = new LinkedHashMap<>();
        priceDetails.put("currency", excursions.map("currency"));
        priceDetails.put("prices", prices);

        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", excursion.get("id"));
        card.put("image", image);
        card.put("title", excursion.get("title"));
        card.put("priceDetails", priceDetails);
        card.put("availability", ExcursionsData.weekdayNames(excursion));
        card.put("transferIncluded", excursion.get("transferIncluded"));
        return card;
    }

    /** The categories filter: each category with the number of matching excursions in it. */
    private static Map<String, Object> categoryFilter(ExcursionsData excursions, List<Map<String, Object>> matches) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> category : excursions.list("categories")) {
            long count = matches.stream()
                    .filter(excursion -> ExcursionsData.strings(excursion, "categories").contains(category.get("id")))
                    .count();
            if (count > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", category.get("id"));
                item.put("name", category.get("name"));
                item.put("numberOfResults", count);
                items.add(item);
            }
        }
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("name", "CHECKBOX");
        Map<String, Object> multiSelect = new LinkedHashMap<>();
        multiSelect.put("id", "categories");
        multiSelect.put("title", "Categories");
        multiSelect.put("items", items);
        multiSelect.put("template", template);
        multiSelect.put("order", 1);
        multiSelect.put("inline", false);
        Map<String, Object> filters = new LinkedHashMap<>();
        filters.put("multiSelect", List.of(multiSelect));
        return filters;
    }

    private static void addAll(Set<String> into, String commaSeparated) {
        if (commaSeparated != null) {
            for (String value : commaSeparated.split(",")) {
                if (!value.trim().isEmpty()) {
                    into.add(value.trim());
                }
            }
        }
    }

    private static int intQuery(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
