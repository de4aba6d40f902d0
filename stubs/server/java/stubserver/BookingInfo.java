/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: what the booking information endpoints (itinerary, products, transfers, contact, important
 * information, documents, manage booking/payment, ancillaries, destination guide) share — the
 * booking of bookings.json with its details in bookinginfo.json (passengers, flights, hotel,
 * extras, price, documents), its market's contact centre and its destination's content.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookingInfo {

    private BookingInfo() {
    }

    /** The bookinginfo.json details of the booking, or an empty map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> details(Data data, Map<String, Object> booking) {
        Map<String, Object> all = (Map<String, Object>) ((Map<String, Object>) data.file("bookinginfo.json")).get("bookings");
        Object details = all.get(booking.get("reservationCode"));
        return details == null ? new LinkedHashMap<>() : (Map<String, Object>) details;
    }

    /** The contact centre of the booking's market (its "country"), or of GB. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> market(Data data, Map<String, Object> booking) {
        Map<String, Object> markets = (Map<String, Object>) ((Map<String, Object>) data.file("bookinginfo.json")).get("markets");
        Object market = markets.get(booking.get("country"));
        return (Map<String, Object>) (market != null ? market : markets.get("GB"));
    }

    /** The airlines' names by their code (the first three characters of a flight number). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> airlines(Data data) {
        return (Map<String, Object>) ((Map<String, Object>) data.file("bookinginfo.json")).get("airlines");
    }

    /**
     * The passengers of the booking checked in for [flight]: those whose "checkedIn" names its flight
     * number, once its check-in has opened (checkInOpens); none before.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> checkedIn(Data data, Map<String, Object> booking, Map<String, Object> details,
                                               Map<String, Object> flight) {
        List<Map<String, Object>> checkedIn = new ArrayList<>();
        if (LocalDateTime.now().isBefore(checkInOpens(data, booking, flight))) {
            return checkedIn;
        }
        for (Map<String, Object> passenger : list(details, "passengers")) {
            Object flights = passenger.get("checkedIn");
            if (flights instanceof List && ((List<Object>) flights).contains(flight.get("flightNumber"))) {
                checkedIn.add(passenger);
            }
        }
        return checkedIn;
    }

    /** When online check-in for [flight] opens: "checkInOpensDaysBefore" (bookinginfo.json) days before it leaves. */
    @SuppressWarnings("unchecked")
    static LocalDateTime checkInOpens(Data data, Map<String, Object> booking, Map<String, Object> flight) {
        LocalDate day = Boolean.TRUE.equals(flight.get("outbound")) ? Trips.departure(booking) : Trips.returnDate(booking);
        Number days = (Number) ((Map<String, Object>) data.file("bookinginfo.json")).get("checkInOpensDaysBefore");
        return day.atTime(LocalTime.parse((String) flight.get("departure"))).minusDays(days.longValue());
    }

    /** The countries' names by their code, as forms offer them. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> countries(Data data) {
        return (Map<String, Object>) ((Map<String, Object>) data.file("bookinginfo.json")).get("countries");
    }

    /** The bookinginfo.json content of the booking's destination, or an empty map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> place(Data data, Map<String, Object> booking) {
        Map<String, Object> places = (Map<String, Object>) ((Map<String, Object>) data.file("bookinginfo.json")).get("destinations");
        Object place = places.get(booking.get("destination"));
        return place == null ? new LinkedHashMap<>() : (Map<String, Object>) place;
    }

    /** The destination whose guide id is [id], or null. */
    @SuppressWarnings("unchecked")
    static Map.Entry<String, Object> placeById(Data data, String id) {
        Map<String, Object> places = (Map<String, Object>) ((Map<String, Object>) data.file("bookinginfo.json")).get("destinations");
        for (Map.Entry<String, Object> place : places.entrySet()) {
            if (id.equals(((Map<String, Object>) place.getValue()).get("id"))) {
                return place;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? new LinkedHashMap<>() : (Map<String, Object>) value;
    }

    /** A date and "HH:mm" time as the app's Jackson reads a Date. */
    static String dateTime(LocalDate date, String time) {
        return date + "T" + time + ":00.000Z";
    }

    /** The outbound (or return) flight of the booking's details, or null. */
    static Map<String, Object> flight(Map<String, Object> details, boolean outbound) {
        for (Map<String, Object> flight : list(details, "flights")) {
            if (Boolean.valueOf(outbound).equals(flight.get("outbound"))) {
                return flight;
            }
        }
        return null;
    }

    /** First name and surname of each passenger. */
    static List<String> passengerNames(Map<String, Object> details) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> passenger : list(details, "passengers")) {
            names.add(passenger.get("firstName") + " " + passenger.get("lastName"));
        }
        return names;
    }

    /** The lead passenger's surname, else the booking's. */
    static String leadSurname(Map<String, Object> booking, Map<String, Object> details) {
        for (Map<String, Object> passenger : list(details, "passengers")) {
            if (Boolean.TRUE.equals(passenger.get("lead"))) {
                return (String) passenger.get("lastName");
            }
        }
        return (String) booking.get("surname");
    }

    /** A rich call to action: {"layout": {type, title}, "action": {type, target}}. */
    static Map<String, Object> cta(String type, String title, String actionType, String target) {
        Map<String, Object> layout = new LinkedHashMap<>();
        layout.put("type", type);
        layout.put("title", title);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", actionType);
        action.put("target", target);
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("layout", layout);
        cta.put("action", action);
        return cta;
    }

    /**
     * The booking's destination as the guide screens read it: the garda booking's destination is
     * the country (its own id, type COUNTRY and info sections) with one region (its info and its
     * details with info sections) whose resort is the destination (the guide id, its location and
     * its sights as info sections).
     */
    @SuppressWarnings("unchecked")
    static void addGuide(Data data, Map<String, Object> booking, Map<String, Object> garda) {
        Map<String, Object> place = place(data, booking);
        List<Object> destinations = (List<Object>) garda.get("destinations");
        if (place.isEmpty() || destinations == null || destinations.isEmpty()) {
            return;
        }
        Map<String, Object> country = map(place, "country");
        Map<String, Object> destination = (Map<String, Object>) destinations.get(0);
        destination.put("destinationInfo", List.of(info(country.get("name"), country.get("id"))));
        destination.put("destinationType", "COUNTRY");
        destination.put("infoSections", infoSections(list(country, "sections")));

        List<Map<String, Object>> sights = new ArrayList<>();
        for (Map<String, Object> sight : list(place, "sights")) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("title", sight.get("title"));
            section.put("texts", List.of(sight.get("subtitle"), sight.get("text")));
            sights.add(section);
        }
        List<Map<String, Object>> stops = list(place, "stops");
        Map<String, Object> resort = new LinkedHashMap<>();
        resort.put("destinationInfo", List.of(info(booking.get("destination"), place.get("id"))));
        resort.put("destinationType", "resort");
        if (!stops.isEmpty()) {
            Map<String, Object> at = stops.get(stops.size() - 1);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("latitude", at.get("latitude"));
            map.put("longitude", at.get("longitude"));
            resort.put("destinationMap", map);
        }
        resort.put("infoSections", infoSections(sights));

        Map<String, Object> area = map(place, "region");
        Map<String, Object> regionInfo = info(area.get("name"), area.get("id"));
        Map<String, Object> regionDetails = new LinkedHashMap<>();
        regionDetails.put("destinationInfo", List.of(regionInfo));
        regionDetails.put("destinationType", "region");
        regionDetails.put("infoSections", infoSections(list(area, "sections")));
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("regionInfo", List.of(regionInfo));
        region.put("regionDetails", List.of(regionDetails));
        region.put("resorts", List.of(resort));
        destination.put("regions", List.of(region));
    }

    /** A destination info: {name, id}. */
    private static Map<String, Object> info(Object name, Object id) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", name);
        info.put("id", id);
        return info;
    }

    /** Info sections of {title, texts}: each titled, over one content of its texts. */
    private static List<Object> infoSections(List<Map<String, Object>> sections) {
        List<Object> infoSections = new ArrayList<>();
        for (Map<String, Object> section : sections) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("descriptions", section.get("texts"));
            Map<String, Object> infoSection = new LinkedHashMap<>();
            infoSection.put("title", section.get("title"));
            infoSection.put("infoSections", List.of(content));
            infoSections.add(infoSection);
        }
        return infoSections;
    }

    /**
     * The passengers and booked products (flights, hotel room and board, extras, insurance) of the
     * booking's details, added to its garda booking, as the product screen, itinerary and hotel
     * screens (contacts and info sections) read them.
     */
    @SuppressWarnings("unchecked")
    static void addProducts(Data data, Map<String, Object> booking, Map<String, Object> garda) {
        addGuide(data, booking, garda);
        Map<String, Object> details = details(data, booking);
        if (details.isEmpty()) {
            return;
        }
        LocalDate start = Trips.departure(booking);
        LocalDate end = Trips.returnDate(booking);
        List<Object> passengers = new ArrayList<>();
        for (Map<String, Object> passenger : list(details, "passengers")) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("firstName", passenger.get("firstName"));
            p.put("surname", passenger.get("lastName"));
            p.put("fullName", passenger.get("firstName") + " " + passenger.get("lastName"));
            p.put("leadBookerIndicator", Boolean.TRUE.equals(passenger.get("lead")));
            passengers.add(p);
        }
        garda.put("passengers", passengers);
        garda.put("totalPassengers", String.valueOf(passengers.size()));

        Map<String, Object> products = (Map<String, Object>) garda.computeIfAbsent("productDetails", k -> new LinkedHashMap<>());
        List<Object> transports = new ArrayList<>();
        int sequence = 1;
        for (Map<String, Object> flight : list(details, "flights")) {
            boolean outbound = Boolean.TRUE.equals(flight.get("outbound"));
            LocalDate day = outbound ? start : end;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("productType", "Transport");
            t.put("productSubType", "Flight");
            t.put("productName", outbound ? "Outbound flight" : "Return flight");
            t.put("serviceId", flight.get("serviceId"));
            t.put("segmentSequence", sequence++);
            t.put("isOutbound", outbound);
            t.put("departureAirportCode", flight.get("from"));
            t.put("departureAirportName", flight.get("fromName"));
            t.put("arrivalAirportCode", flight.get("to"));
            t.put("arrivalAirportName", flight.get("toName"));
            t.put("departureDateTime", dateTime(day, (String) flight.get("departure")));
            t.put("arrivalDateTime", dateTime(day, (String) flight.get("arrival")));
            t.put("destination", booking.get("destination"));
            t.put("transportBookingID", flight.get("flightNumber"));
            t.put("passengers", passengers);
            t.put("flightPnr", details.get("pnr"));
            transports.add(t);
        }
        products.put("transport", transports);

        Map<String, Object> hotel = map(details, "hotel");
        for (Object item : (List<Object>) products.getOrDefault("accommodation", new ArrayList<>())) {
            Map<String, Object> accommodation = (Map<String, Object>) item;
            accommodation.put("productName", "Hotel");
            accommodation.put("serviceId", hotel.get("serviceId"));
            accommodation.put("hotelBookingReference", hotel.get("hotelBookingReference"));
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("roomTypeId", "R1");
            room.put("name", hotel.get("room"));
            room.put("boardName", hotel.get("board"));
            room.put("passengers", passengers);
            accommodation.put("rooms", List.of(room));
            if (hotel.containsKey("address")) {
                Map<String, Object> contact = new LinkedHashMap<>();
                contact.put("address", hotel.get("address"));
                contact.put("phone", hotel.get("phone"));
                contact.put("email", hotel.get("email"));
                accommodation.put("contactDetails", contact);
            }
            List<Object> sections = new ArrayList<>();
            for (Map<String, Object> section : list(hotel, "sections")) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("title", section.get("title"));
                content.put("descriptions", section.get("descriptions"));
                if ("OVERVIEW".equals(section.get("key"))) {
                    content.put("cta", cta("link", "hotel_contact_details_call_to_action", "deeplink",
                            "{market}://trips_hotel_details_contacts?reservationCode=" + booking.get("reservationCode")));
                }
                Map<String, Object> infoSection = new LinkedHashMap<>(section);
                infoSection.remove("descriptions");
                infoSection.put("content", List.of(content));
                sections.add(infoSection);
            }
            accommodation.put("infoSections", sections);
        }

        List<Object> extras = new ArrayList<>();
        for (Map<String, Object> extra : list(details, "extras")) {
            LocalDate from = start.plusDays(((Number) extra.get("day")).longValue() - 1);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("productType", "Extra");
            e.put("productSubType", extra.get("productSubType"));
            e.put("productName", extra.get("productName"));
            e.put("serviceId", extra.get("serviceId"));
            e.put("title", extra.get("productName"));
            e.put("description", extra.get("description"));
            e.put("startDate", dateTime(from, "09:00"));
            e.put("endDate", dateTime(from.plusDays(((Number) extra.get("days")).longValue()), "09:00"));
            e.put("location", extra.get("location"));
            e.put("segmentSequence", sequence++);
            e.put("passengers", passengers);
            extras.add(e);
        }
        products.put("extras", extras);

        Map<String, Object> insurance = map(details, "insurance");
        if (!insurance.isEmpty()) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("productType", "Insurance");
            i.put("productSubType", insurance.get("productSubType"));
            i.put("productName", insurance.get("productName"));
            i.put("title", insurance.get("productName"));
            i.put("serviceId", insurance.get("serviceId"));
            i.put("coverage", insurance.get("coverage"));
            i.put("insuredAmount", insurance.get("insuredAmount"));
            i.put("insuredCount", passengers.size());
            i.put("noOfHousehold", 1);
            i.put("startDate", dateTime(start, "00:00"));
            i.put("endDate", dateTime(end, "23:59"));
            i.put("segmentSequence", sequence);
            products.put("insurance", List.of(i));
        }
    }
}
