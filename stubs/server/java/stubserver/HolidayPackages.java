/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the package holidays of holidays.json, shared by the holiday details and package
 * configuration handlers.
 *
 * A package id names one combination of the package's room, board and flight:
 * "<base>~<room>~<board>~<flight>" (the base id alone is the first of each), and, for one found by
 * a search, the search it answers: "~<departure date>~<adults>~<children>" (else the package's own
 * date and party). Choosing an option
 * means switching to its package id, as the app does. A configuration session
 * (holidayConfigSessionId) keeps what the ids don't: the promo code, the seat chosen per flight
 * leg and the bag chosen per leg and traveller. Sessions are kept as records in the data's "holidayConfigSessions" list,
 * the latest record of an id winning.
 *
 * Prices: per person = base + room + board + flight supplements; extras = each leg's seat and
 * luggage price for every traveller; promo code = its amount off per traveller; total = per
 * person x travellers + extras - promo code. A leg or traveller with nothing chosen has the first
 * seat or bag.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
final class HolidayPackages {

    static final String FILE = "holidays.json";
    private static final String SESSIONS = "holidayConfigSessions";
    private static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.UK);

    final Map<String, Object> file;

    HolidayPackages(Data data) {
        this.file = (Map<String, Object>) data.file(FILE);
    }

    // ---- selection ----

    /** One combination of a package: its room, board and flight. */
    final class Selection {
        final Map<String, Object> pkg;
        final Map<String, Object> room;
        final Map<String, Object> board;
        final Map<String, Object> flight;
        /** The search's "<departure date>~<adults>~<children>", or null for the package's own. */
        final String search;

        Selection(Map<String, Object> pkg, Map<String, Object> room, Map<String, Object> board, Map<String, Object> flight,
                  String search) {
            this.pkg = pkg;
            this.room = room;
            this.board = board;
            this.flight = flight;
            this.search = search;
        }

        String packageId() {
            return str(pkg, "packageId") + "~" + str(room, "code") + "~" + str(board, "code") + "~" + str(flight, "code")
                    + (search == null ? "" : "~" + search);
        }

        Selection withRoom(Map<String, Object> newRoom) {
            return new Selection(pkg, newRoom, board, flight, search);
        }

        Selection withBoard(Map<String, Object> newBoard) {
            return new Selection(pkg, room, newBoard, flight, search);
        }

        Selection withFlight(Map<String, Object> newFlight) {
            return new Selection(pkg, room, board, newFlight, search);
        }

        /** Part [index] of the search (0 date, 1 adults, 2 children), else the package's [field]. */
        private String searched(int index, String field) {
            return search == null ? String.valueOf(pkg.get(field)) : search.split("~")[index];
        }

        int adults() {
            return (int) Double.parseDouble(searched(1, "adults"));
        }

        int children() {
            return (int) Double.parseDouble(searched(2, "children"));
        }

        int travellers() {
            return adults() + children();
        }

        double perPerson() {
            return num(pkg, "basePerPerson").doubleValue() + num(room, "supplement").doubleValue()
                    + num(board, "supplement").doubleValue() + num(flight, "supplement").doubleValue();
        }

        List<Map<String, Object>> legs() {
            List<Map<String, Object>> legs = new ArrayList<>(list(flight, "outbound"));
            legs.addAll(list(flight, "inbound"));
            return legs;
        }
    }

    /**
     * The combination named by [packageId], a base id or "<base>~<room>~<board>~<flight>[~<date>~<adults>~<children>]";
     * null when unknown.
     */
    Selection find(String packageId) {
        if (packageId == null) {
            return null;
        }
        String[] parts = packageId.split("~");
        for (Map<String, Object> pkg : list(file, "packages")) {
            if (parts[0].equals(pkg.get("packageId"))) {
                return new Selection(pkg,
                        option(pkg, "rooms", parts.length > 1 ? parts[1] : null),
                        option(pkg, "boards", parts.length > 2 ? parts[2] : null),
                        option(pkg, "flights", parts.length > 3 ? parts[3] : null),
                        parts.length > 6 ? parts[4] + "~" + parts[5] + "~" + parts[6] : null);
            }
        }
        return null;
    }

    /** The package of [hotelId], at its first combination; null when unknown. */
    Selection findByHotel(String hotelId) {
        for (Map<String, Object> pkg : list(file, "packages")) {
            if (pkg.get("hotelId").equals(hotelId)) {
                return find((String) pkg.get("packageId"));
            }
        }
        return null;
    }

    private static Map<String, Object> option(Map<String, Object> pkg, String kind, String code) {
        List<Map<String, Object>> options = list(pkg, kind);
        for (Map<String, Object> option : options) {
            if (option.get("code").equals(code)) {
                return option;
            }
        }
        return options.get(0);
    }

    /** The option of [kind] ("rooms", "boards", "flights", "seats", "luggage") coded [code], or null. */
    static Map<String, Object> optionOrNull(Map<String, Object> pkg, String kind, String code) {
        for (Map<String, Object> option : list(pkg, kind)) {
            if (option.get("code").equals(code)) {
                return option;
            }
        }
        return null;
    }

    /** md5 hex of the package id, the "hash" the app sends with every configuration call. */
    static String hash(String packageId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(packageId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The package id of a configuration request, checked against its hash when one is sent. */
    Selection fromRequest(Request request) {
        String packageId = request.header("package-id");
        Selection selection = find(packageId);
        String hash = request.query("hash");
        if (selection == null || (hash != null && !hash.equalsIgnoreCase(hash(packageId))
                && !hash.equalsIgnoreCase(hash(selection.packageId())))) {
            return null;
        }
        return selection;
    }

    // ---- sessions ----

    /** What a configuration session keeps besides the package id. */
    static final class Session {
        String id;
        String promoCode;
        /** Seat code per flight leg, outbound legs first. */
        List<String> seats = new ArrayList<>();
        /** Bag code per flight leg (outbound legs first) and traveller id. */
        List<Map<String, String>> luggage = new ArrayList<>();
    }

    /** The session of the "holidayConfigSessionId" header, or a new one (stored at once). */
    static Session session(Request request, Data data) {
        String id = request.header("holidayConfigSessionId");
        Session session = new Session();
        session.id = id;
        if (id != null && !id.isEmpty()) {
            for (Object record : data.stored(SESSIONS)) {
                Map<String, Object> map = (Map<String, Object>) record;
                if (id.equals(map.get("id"))) {
                    session.promoCode = (String) map.get("promoCode");
                    session.seats = new ArrayList<>((List<String>) map.get("seats"));
                    session.luggage = new ArrayList<>();
                    for (Map<String, String> leg : (List<Map<String, String>>) map.get("luggage")) {
                        session.luggage.add(new LinkedHashMap<>(leg));
                    }
                }
            }
        } else {
            session.id = UUID.randomUUID().toString();
        }
        save(session, data);
        return session;
    }

    static void save(Session session, Data data) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", session.id);
        record.put("promoCode", session.promoCode);
        record.put("seats", new ArrayList<>(session.seats));
        List<Map<String, String>> luggage = new ArrayList<>();
        for (Map<String, String> leg : session.luggage) {
            luggage.add(new LinkedHashMap<>(leg));
        }
        record.put("luggage", luggage);
        data.store(SESSIONS, record);
    }

    /** The amount off per traveller of [promoCode], or null when the code is unknown. */
    Double promoAmount(String promoCode) {
        if (promoCode == null || promoCode.isEmpty()) {
            return null;
        }
        Object amount = ((Map<String, Object>) file.get("promoCodes")).get(promoCode.toUpperCase(Locale.ROOT));
        return amount == null ? null : ((Number) amount).doubleValue();
    }

    // ---- prices ----

    /** The seat chosen for flight leg [leg], the first seat when none was. */
    static Map<String, Object> seat(Selection selection, Session session, int leg) {
        Map<String, Object> seat = leg < session.seats.size() ? optionOrNull(selection.pkg, "seats", session.seats.get(leg)) : null;
        return seat != null ? seat : list(selection.pkg, "seats").get(0);
    }

    /** The bag chosen for flight leg [leg] and traveller [paxId], the first bag when none was. */
    static Map<String, Object> bag(Selection selection, Session session, int leg, String paxId) {
        String code = leg < session.luggage.size() ? session.luggage.get(leg).get(paxId) : null;
        Map<String, Object> bag = code != null ? optionOrNull(selection.pkg, "luggage", code) : null;
        return bag != null ? bag : list(selection.pkg, "luggage").get(0);
    }

    /** The distinct seats ("seats") or bags ("luggage") chosen over all legs and travellers. */
    List<Map<String, Object>> chosen(Selection selection, Session session, String kind) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (int leg = 0; leg < selection.legs().size(); leg++) {
            if ("seats".equals(kind)) {
                addOnce(chosen, seat(selection, session, leg));
            } else {
                for (String paxId : paxIds(selection)) {
                    addOnce(chosen, bag(selection, session, leg, paxId));
                }
            }
        }
        return chosen;
    }

    private static void addOnce(List<Map<String, Object>> list, Map<String, Object> item) {
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /** What the chosen seats ("seats") or bags ("luggage") cost for every leg and traveller. */
    double extrasPrice(Selection selection, String kind, Session session) {
        double sum = 0;
        for (int leg = 0; leg < selection.legs().size(); leg++) {
            for (String paxId : paxIds(selection)) {
                Map<String, Object> option = "seats".equals(kind) ? seat(selection, session, leg) : bag(selection, session, leg, paxId);
                sum += num(option, "price").doubleValue();
            }
        }
        return sum;
    }

    double discount(Selection selection, Session session) {
        Double amount = promoAmount(session.promoCode);
        return amount == null ? 0 : amount * selection.travellers();
    }

    double total(Selection selection, Session session) {
        return selection.perPerson() * selection.travellers() + extrasPrice(selection, "seats", session)
                + extrasPrice(selection, "luggage", session) - discount(selection, session);
    }

    // ---- response parts ----

    Map<String, Object> currency() {
        return (Map<String, Object>) file.get("currency");
    }

    List<Map<String, Object>> pax(Selection selection) {
        List<Map<String, Object>> pax = new ArrayList<>();
        int adults = selection.adults();
        for (int i = 1; i <= selection.travellers(); i++) {
            pax.add(map("paxId", String.valueOf(i), "type", i <= adults ? "ADULT" : "CHILD"));
        }
        return pax;
    }

    List<String> paxIds(Selection selection) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> p : pax(selection)) {
            ids.add((String) p.get("paxId"));
        }
        return ids;
    }

    static LocalDate departure(Selection selection) {
        return LocalDate.parse(selection.searched(0, "departureDate"));
    }

    static LocalDate returnDate(Selection selection) {
        return departure(selection).plusDays(num(selection.pkg, "nights").longValue());
    }

    String duration(Selection selection) {
        return num(selection.pkg, "nights") + " nights";
    }

    String adultsText(Selection selection) {
        int adults = selection.adults();
        return adults + (adults == 1 ? " adult" : " adults");
    }

    String childrenText(Selection selection) {
        int children = selection.children();
        return children == 0 ? null : children + (children == 1 ? " child" : " children");
    }

    /** "<from> to <to> (HH:mm)" lines of one direction of the chosen flight. */
    static List<String> flightLines(Selection selection, String direction) {
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> leg : list(selection.flight, direction)) {
            lines.add(leg.get("from") + " to " + leg.get("to") + " (" + leg.get("departureTime") + ")");
        }
        return lines;
    }

    Map<String, Object> packageInfo(Selection selection, Session session) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", selection.pkg.get("name"));
        info.put("packageId", selection.packageId());
        info.put("location", selection.pkg.get("location"));
        info.put("duration", duration(selection));
        info.put("adult", adultsText(selection));
        info.put("children", childrenText(selection));
        info.put("holidayConfigSessionId", session.id);
        info.put("hotelCmdId", selection.pkg.get("hotelId"));
        info.put("hotelLocalId", selection.pkg.get("hotelId"));
        info.put("promoCode", promoAmount(session.promoCode) == null ? null : session.promoCode);
        info.put("departureDate", DISPLAY_DATE.format(departure(selection)));
        info.put("departureIsoDate", departure(selection).toString());
        info.put("board", selection.board.get("title"));
        info.put("rooms", List.of(str(selection.room, "title")));
        info.put("departureFlights", flightLines(selection, "outbound"));
        info.put("returnFlights", flightLines(selection, "inbound"));
        info.put("image", ((List<Object>) selection.pkg.get("images")).get(0));
        return info;
    }

    /** A leg of the configuration (FlightLeg) or of the flight options (Leg) shape. */
    static Map<String, Object> leg(Map<String, Object> leg, LocalDate date, boolean clickable) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("title", leg.get("from") + " - " + leg.get("to"));
        map.put("departureAirport", leg.get("from"));
        map.put("departureAirportCode", leg.get("fromCode"));
        map.put("arrivalAirport", leg.get("to"));
        map.put("arrivalAirportCode", leg.get("toCode"));
        map.put("schedule", map(
                "departureDate", DISPLAY_DATE.format(date),
                "departureTime", leg.get("departureTime"),
                "arrivalDate", DISPLAY_DATE.format(date),
                "arrivalTime", leg.get("arrivalTime"),
                "isoDepartureDate", date + "T" + leg.get("departureTime") + ":00",
                "isoArrivalDate", date + "T" + leg.get("arrivalTime") + ":00",
                "overlapDay", false,
                "duration", leg.get("duration")));
        map.put("directFlight", true);
        map.put("CTA", map("enable", clickable));
        return map;
    }

    static List<Map<String, Object>> legs(Selection selection, Map<String, Object> flight, String direction, boolean clickable) {
        LocalDate date = "outbound".equals(direction) ? departure(selection) : returnDate(selection);
        List<Map<String, Object>> legs = new ArrayList<>();
        for (Map<String, Object> leg : list(flight, direction)) {
            legs.add(leg(leg, date, clickable));
        }
        return legs;
    }

    private static Map<String, Object> price(String text, double price, String type, List<Map<String, Object>> subPrices) {
        Map<String, Object> map = map("priceText", text, "price", round(price), "type", type);
        if (subPrices != null) {
            map.put("subPrice", subPrices);
        }
        return map;
    }

    /** The sections of a package configuration: hotel, flights, price breakdown and deposit. */
    List<Map<String, Object>> sections(Selection selection, Session session) {
        Map<String, Object> pkg = selection.pkg;
        List<Map<String, Object>> sections = new ArrayList<>();

        Map<String, Object> room = map("id", selection.room.get("code"), "title", selection.room.get("title"), "roomIndex", "0",
                "nextPriceDescription", money(selection.perPerson()) + " per person", "cta", map("enable", list(pkg, "rooms").size() > 1));
        Map<String, Object> board = map("code", selection.board.get("code"), "description", selection.board.get("description"),
                "title", selection.board.get("title"), "cta", map("enable", list(pkg, "boards").size() > 1));
        List<Map<String, Object>> transfers = new ArrayList<>();
        for (Map<String, Object> transfer : list(pkg, "transfers")) {
            transfers.add(map("title", transfer.get("title"), "type", transfer.get("type"), "description", transfer.get("description"),
                    "direction", transfer.get("direction"), "cta", map("enable", true)));
        }
        sections.add(map("key", "Hotel", "title", str(pkg, "name"), "priority", 1, "subsections", List.of(
                map("key", "Room", "title", "Room", "buttonText", "Change room", "priority", 1, "rooms", List.of(room)),
                map("key", "Board", "title", "Board", "buttonText", "Change board", "priority", 2, "boards", List.of(board)),
                map("key", "Transfers", "title", "Transfers", "buttonText", "Change transfer", "priority", 3, "transfer", transfers))));

        Map<String, Object> flight = map("flightId", selection.flight.get("code"),
                "outbound", legs(selection, selection.flight, "outbound", list(pkg, "flights").size() > 1),
                "inbound", legs(selection, selection.flight, "inbound", list(pkg, "flights").size() > 1),
                "clubOutboundInbound", true);
        List<Map<String, Object>> seats = new ArrayList<>();
        for (Map<String, Object> seat : chosen(selection, session, "seats")) {
            seats.add(map("code", seat.get("code"), "description", seat.get("description"), "seatClass", seat.get("seatClass"),
                    "title", seat.get("title"), "CTA", map("enable", true)));
        }
        List<Map<String, Object>> luggage = new ArrayList<>();
        for (Map<String, Object> bag : chosen(selection, session, "luggage")) {
            luggage.add(map("code", bag.get("code"), "description", String.join(", ", (List<String>) bag.get("description")),
                    "title", bag.get("title"), "cta", map("enable", true)));
        }
        sections.add(map("key", "Flights", "title", "Flights", "priority", 2, "subsections", List.of(
                map("key", "Flights", "title", "Flights", "buttonText", "Change flights", "priority", 1, "flight", List.of(flight)),
                map("key", "Luggage", "title", "Luggage", "buttonText", "Change luggage", "priority", 2, "luggage", luggage),
                map("key", "Seats", "title", "Seats", "buttonText", "Change seats", "priority", 3, "seats", seats))));

        int travellers = selection.travellers();
        double total = total(selection, session);
        List<Map<String, Object>> mainPrices = new ArrayList<>();
        mainPrices.add(price("Total price", total, "totalPrice", null));
        mainPrices.add(price("Price per person", total / travellers, "totalPerPerson", null));
        double discount = discount(selection, session);
        if (discount > 0) {
            mainPrices.add(price("Promo code " + session.promoCode.toUpperCase(Locale.ROOT), -discount, "promoCode", null));
        }
        List<Map<String, Object>> holidayParts = List.of(
                price(str(pkg, "name") + ", " + str(selection.room, "title"),
                        (num(pkg, "basePerPerson").doubleValue() + num(selection.room, "supplement").doubleValue()) * travellers, "general", null),
                price(str(selection.board, "title"), num(selection.board, "supplement").doubleValue() * travellers, "general", null),
                price("Flights", num(selection.flight, "supplement").doubleValue() * travellers, "general", null));
        List<Map<String, Object>> detailPrices = new ArrayList<>();
        detailPrices.add(price("Holiday for " + travellers, selection.perPerson() * travellers, "general", holidayParts));
        detailPrices.add(price("Seats", extrasPrice(selection, "seats", session), "general", null));
        detailPrices.add(price("Luggage", extrasPrice(selection, "luggage", session), "general", null));
        if (discount > 0) {
            detailPrices.add(price("Promo code", -discount, "promoCode", null));
        }
        sections.add(map("key", "priceBreakdown", "title", "Price breakdown", "subsections", List.of(
                map("key", "main", "title", "Your price", "priceBreakDown", List.of(map("prices", mainPrices))),
                map("key", "detail", "title", "Price details", "priceBreakDown", List.of(map("prices", detailPrices))),
                map("key", "info", "title", "Good to know", "priceBreakDownInfo", map(
                        "text", "Prices include taxes and airport charges.",
                        "link", map("text", "Booking conditions", "link", str(file, "bookingUrl") + "/conditions"),
                        "legalImages", file.get("legalImages"))))));
        sections.add(map("key", "priceBreakdownBottom", "title", "Deposit", "subsections", List.of(
                map("key", "priceBreakdownBottomDeposit", "title", "Deposit", "priceBreakDown", List.of(map("prices", List.of(
                        price("Deposit due today", num(file, "depositPerPerson").doubleValue() * travellers, "general", null))))))));
        return sections;
    }

    Map<String, Object> configurationPackage(Selection selection, Session session) {
        return map("packageInfo", packageInfo(selection, session), "sections", sections(selection, session), "currency", currency());
    }

    Map<String, Object> summaryAndBooking(Selection selection, Session session) {
        String target = str(file, "bookingUrl") + "?packageId=" + selection.packageId() + "&sessionId=" + session.id
                + "&total=" + String.format(Locale.ROOT, "%.2f", round(total(selection, session)));
        Map<String, Object> cta = map("layout", map("title", "Book now"),
                "action", map("type", "IAB", "target", target, "method", "GET"));
        Map<String, Object> summary = configurationPackage(selection, session);
        summary.put("cta", cta);
        return summary;
    }

    // ---- small helpers ----

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    static Number num(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? 0 : (Number) value;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    String money(double value) {
        return str(currency(), "symbol") + String.format(Locale.UK, "%.2f", round(value));
    }
}
