/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: reading the excursions data set (excursions.json) for the excursion handlers — the
 * excursions, their prices per passenger type and option (group), the days they run, the
 * product ids the configuration hands out and the checkout reads back, the carts and orders the
 * app creates.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ExcursionsData {

    static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.ENGLISH);

    final Data data;
    final Map<String, Object> root;

    @SuppressWarnings("unchecked")
    ExcursionsData(Data data) {
        this.data = data;
        this.root = (Map<String, Object>) data.file("excursions.json");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object value = root.get(key);
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String key) {
        return (Map<String, Object>) root.get(key);
    }

    Map<String, Object> excursion(String id) {
        for (Map<String, Object> excursion : list("excursions")) {
            if (excursion.get("id").equals(id)) {
                return excursion;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> listOf(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? new ArrayList<>() : (List<String>) value;
    }

    static Map<String, Object> group(Map<String, Object> excursion, String code) {
        for (Map<String, Object> group : listOf(excursion, "groups")) {
            if (group.get("code").equals(code)) {
                return group;
            }
        }
        return null;
    }

    /** The price of one ticket of [holder] (ADULT, CHILD) for the option [group]. */
    @SuppressWarnings("unchecked")
    static double price(Map<String, Object> excursion, Map<String, Object> group, String holder) {
        Map<String, Object> prices = (Map<String, Object>) excursion.get("prices");
        double base = ((Number) prices.get(holder)).doubleValue();
        double factor = group == null ? 1.0 : ((Number) group.get("factor")).doubleValue();
        return Math.round(base * factor * 100) / 100.0;
    }

    /** The lowest adult price over the options: the "from" price. */
    static double fromPrice(Map<String, Object> excursion) {
        double lowest = Double.MAX_VALUE;
        for (Map<String, Object> group : listOf(excursion, "groups")) {
            lowest = Math.min(lowest, price(excursion, group, "ADULT"));
        }
        return lowest;
    }

    /** An amount as the backend sends it in price lists: "45.00". */
    static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** An amount with the data set's currency, as shown in summaries: "45.00€". */
    @SuppressWarnings("unchecked")
    String formatted(double value) {
        Map<String, Object> currency = map("currency");
        String symbol = (String) currency.get("symbol");
        return String.valueOf(currency.get("position")).startsWith("AFTER") ? amount(value) + symbol : symbol + amount(value);
    }

    Map<String, Object> priceDetails(double value) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("currency", map("currency").get("code"));
        price.put("value", value);
        price.put("formattedValue", formatted(value));
        return price;
    }

    /** Whether [excursion] runs on [date] (its "weekdays", MON..SUN). */
    static boolean runsOn(Map<String, Object> excursion, LocalDate date) {
        String day = date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ROOT);
        return strings(excursion, "weekdays").contains(day);
    }

    /** "Mon", "Wed": the weekdays an excursion runs, as the list cards show them. */
    static List<String> weekdayNames(Map<String, Object> excursion) {
        List<String> names = new ArrayList<>();
        for (String day : strings(excursion, "weekdays")) {
            names.add(day.charAt(0) + day.substring(1).toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /** The days [excursion] runs between [from] and [to] (both included); 30 days from today without them. */
    static List<LocalDate> availableDates(Map<String, Object> excursion, String from, String to) {
        LocalDate first = parse(from, LocalDate.now().plusDays(1));
        LocalDate last = parse(to, first.plusDays(30));
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
            if (runsOn(excursion, date)) {
                dates.add(date);
            }
        }
        return dates;
    }

    static LocalDate parse(String date, LocalDate fallback) {
        if (date == null || date.isEmpty()) {
            return fallback;
        }
        try {
            return LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date, ISO_DATE);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "0930" -> "09:30". */
    static String slotTime(String code) {
        return code.substring(0, 2) + ":" + code.substring(2);
    }

    /**
     * The id of one product (a ticket type on one day, option and time); the checkout reads the
     * excursion, day, option, time and passenger type back from it.
     */
    static String productId(String excursionId, LocalDate date, String group, String slot, String holder) {
        return String.join("|", excursionId, date.format(ISO_DATE), group, slot, holder);
    }

    /** [excursionId, isoDate, group, slot, holder], or null for an id this server did not hand out. */
    static String[] parseProductId(String productId) {
        String[] parts = productId == null ? new String[0] : productId.split("\\|");
        return parts.length == 5 ? parts : null;
    }

    /** The pickup point [id] of [excursion], or null. */
    static Map<String, Object> pickupPoint(Map<String, Object> excursion, String id) {
        for (Map<String, Object> pickup : listOf(excursion, "pickups")) {
            for (Map<String, Object> item : listOf(pickup, "items")) {
                if (item.get("id").equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    static String languageName(Map<String, Object> group, String code) {
        for (Map<String, Object> language : listOf(group, "languages")) {
            if (language.get("code").equals(code)) {
                return (String) language.get("name");
            }
        }
        return null;
    }

    /** The discount percentage of a promo code (any case), or null for an unknown code. */
    Integer promoPercent(String code) {
        if (code == null) {
            return null;
        }
        Object percent = map("promoCodes").get(code.trim().toUpperCase(Locale.ROOT));
        return percent == null ? null : ((Number) percent).intValue();
    }

    /** The latest state of the cart [id] the checkout created, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> cart(String id) {
        List<Object> states = data.stored("excursionCart:" + id);
        return states.isEmpty() ? null : (Map<String, Object>) Json.copy(states.get(states.size() - 1));
    }

    void saveCart(Map<String, Object> cart) {
        data.store("excursionCart:" + cart.get("id"), Json.copy(cart));
    }

    /** The latest state of the order [uuid]: one the app paid for, else one of the data set. */
    @SuppressWarnings("unchecked")
    Map<String, Object> order(String uuid) {
        List<Object> states = data.stored("excursionOrder:" + uuid);
        if (!states.isEmpty()) {
            return (Map<String, Object>) Json.copy(states.get(states.size() - 1));
        }
        for (Map<String, Object> order : list("orders")) {
            if (order.get("uuid").equals(uuid)) {
                return order;
            }
        }
        return null;
    }

    void saveOrder(Map<String, Object> order) {
        data.store("excursionOrder:" + order.get("uuid"), Json.copy(order));
    }

    /** The base URL the app reached this server on, for links back to it ("http://localhost:8765"). */
    static String baseUrl(Request request) {
        String host = request.header("host");
        return "http://" + (host == null ? "localhost:" + StubServer.DEFAULT_PORT : host);
    }

    /**
     * The booking [bookingRef] and the trip the request sent (its hotel and dates) as the query of
     * an excursion route, in the names the app's routes read (ExcursionExtrasHandler): "&bookingRef=..
     * &hotelId=..&hotelName=..&fromDate=..&toDate=..", each only when given.
     */
    static String tripQuery(Request request, String bookingRef) {
        StringBuilder query = new StringBuilder();
        String[][] params = {{"bookingRef", bookingRef}, {"hotelId", request.query("hotelId")},
                {"hotelName", request.query("hotelName")}, {"fromDate", request.query("fromDate")}, {"toDate", request.query("toDate")}};
        for (String[] param : params) {
            if (param[1] != null && !param[1].isEmpty()) {
                query.append('&').append(param[0]).append('=').append(URLEncoder.encode(param[1], StandardCharsets.UTF_8));
            }
        }
        return query.toString();
    }
}
