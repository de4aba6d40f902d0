/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /api/v4/holidays/searchresults (NodeApiService.getHolidayResult ->
 * HolidaySearchResultResponse). The package holidays of holidays.json, one result per package and
 * board, that match the criteria sent:
 *  - "from[]" airport or airport group ids (any when none): a package whose outbound flight
 *    leaves from one of those airports;
 *  - "to[]" destination ids (country, region or resort, any when none): a package whose location
 *    names one of the resorts below them in search.json;
 *  - "filters[]" as "<filter id>|<value>,<value>" ("board" ids, "price" maximum per person);
 *  - "sortId" price (lowest first, the default) or rating (best first);
 *  - "pageNumber" (from 1) and "numberOfResultsPerPage" (20 when missing).
 * Prices: per person = package base + board supplement; total = per person x (adults + children)
 * from "numberOfAdults"/"numberOfChildren" (the package's own party when missing). Each result's
 * package id names the search it answers (HolidayPackages: the flight from the airport searched,
 * the day and the party), so the holiday details follow it; its booking link carries, as "url", the
 * holiday's web page (HolidayPageHandler), which the app shares. The answer
 * also carries the board and price filters of every matching result, with their counts.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
final class HolidaySearchResultsHandler implements Handler {

    private static final int DEFAULT_PAGE_SIZE = 20;

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        SearchData search = new SearchData(data);
        List<String> fromIds = request.queryValues("from[]");
        List<String> airports = fromIds.isEmpty() ? fromIds : HolidaySearchHandler.airportsOf(search, fromIds);
        List<String> to = request.queryValues("to[]");
        List<String> resortNames = to.isEmpty() ? null : resortNames(search, search.resortsOf(to));
        Map<String, List<String>> filters = filters(request.queryValues("filters[]"));

        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> pkg : HolidayPackages.list(packages.file, "packages")) {
            if (!leavesFrom(pkg, airports) || !goesTo(pkg, resortNames)) continue;
            int adults = positive(request.query("numberOfAdults"), HolidayPackages.num(pkg, "adults").intValue());
            String children = request.query("numberOfChildren");
            int kids = children == null || children.isEmpty() ? HolidayPackages.num(pkg, "children").intValue() : Integer.parseInt(children);
            for (Map<String, Object> board : HolidayPackages.list(pkg, "boards")) {
                matching.add(holiday(pkg, board, adults, kids, flightFrom(pkg, airports), packages, request.query("departureDate")));
            }
        }

        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> holiday : matching) {
            if (passes(holiday, filters)) results.add(holiday);
        }
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(HolidaySearchResultsHandler::perPerson);
        if ("rating".equals(request.query("sortId"))) {
            results.sort(Comparator.comparingDouble(HolidaySearchResultsHandler::rating).reversed().thenComparing(byPrice));
        } else {
            results.sort(byPrice);
        }

        int pageSize = positive(request.query("numberOfResultsPerPage"), DEFAULT_PAGE_SIZE);
        int pageNumber = positive(request.query("pageNumber"), 1);
        int pages = Math.max(1, (results.size() + pageSize - 1) / pageSize);
        int from = Math.min(results.size(), (pageNumber - 1) * pageSize);
        List<Map<String, Object>> page = new ArrayList<>(results.subList(from, Math.min(results.size(), from + pageSize)));

        Map<String, Object> filtersAnswer = filtersOf(matching);
        for (Map<String, Object> holiday : page) {
            // The board code only serves the filters here; the app's Accommodation has no such field.
            ((Map<String, Object>) holiday.get("accommodation")).remove("boardCode");
        }
        Map<String, Object> searchResult = HolidayPackages.map(
                "numberOfResultsPerPage", pageSize,
                "pageNumber", pageNumber,
                "numberOfPages", pages,
                "totalNumberOfResults", results.size(),
                "filters", filtersAnswer,
                "holidays", page,
                "info", HolidayPackages.map("text", results.size() + " holidays found"));
        return Response.ok(HolidayPackages.map("searchResult", searchResult));
    }

    private static boolean leavesFrom(Map<String, Object> pkg, List<String> airports) {
        return flightFrom(pkg, airports) != null;
    }

    /** The first flight of [pkg] leaving from one of [airports] (the first flight when none is given), or null. */
    private static Map<String, Object> flightFrom(Map<String, Object> pkg, List<String> airports) {
        for (Map<String, Object> flight : HolidayPackages.list(pkg, "flights")) {
            List<Map<String, Object>> outbound = HolidayPackages.list(flight, "outbound");
            if (airports.isEmpty() || !outbound.isEmpty() && airports.contains(HolidayPackages.str(outbound.get(0), "fromCode"))) return flight;
        }
        return null;
    }

    private static boolean goesTo(Map<String, Object> pkg, List<String> resortNames) {
        if (resortNames == null) return true;
        String location = HolidayPackages.str(pkg, "location").toLowerCase(Locale.ROOT);
        for (String name : resortNames) {
            if (location.contains(name.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    /** The names of the resort ids (null stands for no destination chosen: any). */
    private static List<String> resortNames(SearchData search, List<String> resortIds) {
        List<String> names = new ArrayList<>();
        collectNames(search.list("destinations"), resortIds, names);
        return names;
    }

    private static void collectNames(List<Map<String, Object>> nodes, List<String> ids, List<String> names) {
        for (Map<String, Object> node : nodes) {
            if (ids.contains(node.get("id"))) names.add(HolidayPackages.str(node, "name"));
            if (node.get("items") != null) collectNames(HolidayPackages.list(node, "items"), ids, names);
        }
    }

    /** One result; it leaves on the day searched ([day], else the package's own date). */
    private static Map<String, Object> holiday(Map<String, Object> pkg, Map<String, Object> board, int adults, int kids,
            Map<String, Object> flight, HolidayPackages packages, String day) {
        int party = adults + kids;
        Object departure = day == null || day.isEmpty() ? pkg.get("departureDate") : day;
        double perPerson = HolidayPackages.round(HolidayPackages.num(pkg, "basePerPerson").doubleValue()
                + HolidayPackages.num(board, "supplement").doubleValue());
        Map<String, Object> room = HolidayPackages.list(pkg, "rooms").get(0);
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object url : (List<Object>) pkg.get("images")) {
            images.add(HolidayPackages.map("url", url, "orientation", "landscape", "type", "image"));
        }
        Map<String, Object> review = (Map<String, Object>) pkg.get("review");
        Map<String, Object> accommodation = HolidayPackages.map(
                "rating", pkg.get("rating"),
                "startDate", departure,
                "multimedia", HolidayPackages.map("items", images),
                "locationText", pkg.get("location"),
                "reviews", review == null ? List.of() : List.of(HolidayPackages.map(
                        "providerCode", review.get("providerCode"), "value", review.get("value"),
                        "image", review.get("image"), "text", review.get("text"), "scaleMin", 0, "scaleMax", 5)),
                "rooms", List.of(HolidayPackages.map("roomType", room.get("title"))),
                "board", board.get("title"),
                "boardCode", board.get("code"),
                "ratingImage", pkg.get("ratingImage"),
                "geo", pkg.get("geo"));
        String packageId = pkg.get("packageId") + "~" + room.get("code") + "~" + board.get("code") + "~" + flight.get("code")
                + "~" + departure + "~" + adults + "~" + kids;
        Map<String, Object> holiday = HolidayPackages.map(
                "packageId", packageId,
                "productName", pkg.get("name"),
                "bookingUrl", packages.file.get("bookingUrl") + "?packageId=" + pkg.get("packageId") + "&url="
                        + URLEncoder.encode(packages.file.get("holidayPageUrl") + "/" + packageId, StandardCharsets.UTF_8),
                "productCode", pkg.get("hotelId"),
                "durationInNights", pkg.get("nights"),
                "durationInDays", HolidayPackages.num(pkg, "nights").intValue() + 1,
                "deal", pkg.get("deal"),
                "accommodation", accommodation,
                "price", HolidayPackages.map(
                        "perPerson", HolidayPackages.map("price", perPerson),
                        "total", HolidayPackages.map("price", HolidayPackages.round(perPerson * party))),
                "itinerary", HolidayPackages.map("departureDate", departure));
        return holiday;
    }

    /** "<id>|<v1>,<v2>" entries by filter id. */
    private static Map<String, List<String>> filters(List<String> params) {
        Map<String, List<String>> filters = new LinkedHashMap<>();
        for (String param : params) {
            int bar = param.indexOf('|');
            if (bar <= 0) continue;
            List<String> values = new ArrayList<>();
            for (String value : param.substring(bar + 1).split(",")) {
                if (!value.isEmpty()) values.add(value);
            }
            filters.put(param.substring(0, bar), values);
        }
        return filters;
    }

    private static boolean passes(Map<String, Object> holiday, Map<String, List<String>> filters) {
        List<String> boards = filters.get("board");
        if (boards != null && !boards.isEmpty()
                && !boards.contains(((Map<String, Object>) holiday.get("accommodation")).get("boardCode"))) {
            return false;
        }
        List<String> maxPrice = filters.get("price");
        return maxPrice == null || maxPrice.isEmpty() || perPerson(holiday) <= Double.parseDouble(maxPrice.get(0));
    }

    private static Map<String, Object> filtersOf(List<Map<String, Object>> holidays) {
        Map<String, Map<String, Object>> boards = new LinkedHashMap<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Map<String, Object> holiday : holidays) {
            Map<String, Object> accommodation = (Map<String, Object>) holiday.get("accommodation");
            String code = (String) accommodation.get("boardCode");
            Map<String, Object> item = boards.computeIfAbsent(code, c -> HolidayPackages.map(
                    "id", c, "name", accommodation.get("board"), "numberOfResults", 0));
            item.put("numberOfResults", ((Number) item.get("numberOfResults")).intValue() + 1);
            min = Math.min(min, perPerson(holiday));
            max = Math.max(max, perPerson(holiday));
        }
        List<Object> multiSelect = List.of(HolidayPackages.map(
                "id", "board", "title", "Board basis", "items", new ArrayList<>(boards.values()),
                "template", HolidayPackages.map("name", "checkbox"), "order", 1, "inline", false));
        List<Object> freeRange = holidays.isEmpty() ? List.of() : List.of(HolidayPackages.map(
                "id", "price", "title", "Price per person", "min", Math.floor(min), "max", Math.ceil(max),
                "restricted", "max", "template", HolidayPackages.map("name", "slider"), "steps", 10, "order", 2));
        return HolidayPackages.map("multiSelect", multiSelect, "singleSelect", List.of(), "freeRange", freeRange);
    }

    private static double perPerson(Map<String, Object> holiday) {
        Map<String, Object> price = (Map<String, Object>) holiday.get("price");
        return ((Number) ((Map<String, Object>) price.get("perPerson")).get("price")).doubleValue();
    }

    private static double rating(Map<String, Object> holiday) {
        List<Map<String, Object>> reviews = (List<Map<String, Object>>) ((Map<String, Object>) holiday.get("accommodation")).get("reviews");
        return reviews.isEmpty() || reviews.get(0).get("value") == null ? 0 : ((Number) reviews.get(0).get("value")).doubleValue();
    }

    private static int positive(String value, int fallback) {
        try {
            int number = Integer.parseInt(value);
            return number > 0 ? number : fallback;
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}
