/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's day-by-day plan (MbaasApiService.getItinerary -> ItineraryResponse).
 *   GET /v1/itinerary/{reservationCode}
 * Built from the booking (bookings.json) and its details (bookinginfo.json): the outbound flight,
 * the transfer and the hotel check-in on the first day, each extra on its day, check-out, transfer
 * and return flight on the last day. Flights, hotel and extras open the booked product
 * (product_details?serviceId=), transfers the transfer of that day (transfer_information?date=).
 */
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ItineraryHandler implements Handler {

    private static final String TEXT = "#1A1A1A";
    private static final String WHITE = "#FFFFFF";
    private static final String DAY = "#E6F0FA";

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        Map<String, Object> place = BookingInfo.place(data, booking);
        Map<String, Object> destination = Trips.destination(data, booking);
        String hotelName = destination == null ? "Your hotel"
                : (String) ((Map<String, Object>) destination.get("hotel")).get("name");
        LocalDate start = Trips.departure(booking);
        LocalDate end = Trips.returnDate(booking);
        int lastDay = (int) ChronoUnit.DAYS.between(start, end) + 1;

        Map<Integer, List<Object>> days = new TreeMap<>();
        Map<String, Object> out = BookingInfo.flight(details, true);
        Map<String, Object> back = BookingInfo.flight(details, false);
        Map<String, Object> hotel = BookingInfo.map(details, "hotel");
        String airport = (String) place.getOrDefault("airportName", "the airport");
        if (out != null) {
            add(days, 1, flightItem(out, 1));
        }
        add(days, 1, item(2, "Transfer to " + hotelName, List.of("Pick-up at " + airport),
                List.of(place.containsKey("transferMinutes") ? "About " + place.get("transferMinutes") + " minutes" : ""),
                transferTarget(start)));
        add(days, 1, item(3, "Check-in at " + hotelName, List.of(String.valueOf(hotel.getOrDefault("room", ""))),
                List.of(String.valueOf(hotel.getOrDefault("board", ""))), productTarget(hotel.get("serviceId"))));
        for (Map<String, Object> extra : BookingInfo.list(details, "extras")) {
            int day = ((Number) extra.get("day")).intValue();
            add(days, day, item(4, (String) extra.get("productName"), List.of((String) extra.get("location")),
                    List.of(extra.get("days") + " days"), productTarget(extra.get("serviceId"))));
        }
        add(days, lastDay, item(1, "Check-out from " + hotelName, List.of(), List.of(), productTarget(hotel.get("serviceId"))));
        add(days, lastDay, item(2, "Transfer to " + airport, List.of("Pick-up at " + hotelName), List.of(), transferTarget(end)));
        if (back != null) {
            add(days, lastDay, flightItem(back, 3));
        }

        List<Object> sections = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> day : days.entrySet()) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("priority", day.getKey());
            section.put("backgroundColor", DAY);
            section.put("day", property("Day " + day.getKey()));
            section.put("date", property(start.plusDays(day.getKey() - 1).toString()));
            section.put("items", day.getValue());
            sections.add(section);
        }

        Map<String, Object> bookingBlock = new LinkedHashMap<>();
        bookingBlock.put("title", property("Booking reference"));
        bookingBlock.put("reference", property((String) booking.get("bookingReference")));
        Map<String, Object> names = new LinkedHashMap<>();
        names.put("textColor", TEXT);
        names.put("backgroundColor", WHITE);
        names.put("texts", BookingInfo.passengerNames(details));
        Map<String, Object> passengers = new LinkedHashMap<>();
        passengers.put("title", property("Passengers"));
        passengers.put("names", names);
        Map<String, Object> itinerary = new LinkedHashMap<>();
        itinerary.put("sections", sections);

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("title", "Your holiday to " + booking.get("destination"));
        response.put("booking", bookingBlock);
        response.put("passengers", passengers);
        response.put("itinerary", itinerary);
        return Response.ok(response);
    }

    private static void add(Map<Integer, List<Object>> days, int day, Object item) {
        days.computeIfAbsent(day, k -> new ArrayList<>()).add(item);
    }

    private static Map<String, Object> flightItem(Map<String, Object> flight, int priority) {
        return item(priority, "Flight " + flight.get("flightNumber"),
                List.of(flight.get("from") + " " + flight.get("departure") + " - " + flight.get("to") + " " + flight.get("arrival")),
                List.of(flight.get("fromName") + " to " + flight.get("toName")),
                productTarget(flight.get("serviceId")));
    }

    private static Map<String, Object> item(int priority, String heading, List<String> subHeadings,
                                            List<String> detailInfo, Map<String, Object> target) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("priority", priority);
        item.put("backgroundColor", WHITE);
        item.put("target", target);
        item.put("heading", property(heading));
        item.put("subHeadings", prioritized(subHeadings));
        item.put("detailInfo", prioritized(detailInfo));
        return item;
    }

    private static List<Object> prioritized(List<String> texts) {
        List<Object> properties = new ArrayList<>();
        for (String text : texts) {
            if (text != null && !text.isEmpty()) {
                Map<String, Object> property = property(text);
                property.put("priority", properties.size() + 1);
                properties.add(property);
            }
        }
        return properties;
    }

    private static Map<String, Object> property(String text) {
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("textColor", TEXT);
        property.put("backgroundColor", WHITE);
        property.put("text", text);
        return property;
    }

    private static Map<String, Object> transferTarget(LocalDate date) {
        return BookingInfo.cta("transfer", "Transfer details", "internal", "tda://transfer_information?date=" + date);
    }

    private static Map<String, Object> productTarget(Object serviceId) {
        return BookingInfo.cta("product", "Details", "internal", "tda://product_details?serviceId=" + serviceId);
    }
}
