/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: what the trip endpoints (dashboard, widgets, weather, booking details) share — a booking of
 * bookings.json, its destination in destinations.json and where the trip stands today.
 */
package stubserver;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Trips {

    static final String PRE_HOLIDAY = "PRE_HOLIDAY";
    static final String IN_HOLIDAY = "IN_HOLIDAY";
    static final String POST_HOLIDAY = "POST_HOLIDAY";
    static final String CANCELLED = "CANCELLED";

    private Trips() {
    }

    static LocalDate departure(Map<String, Object> booking) {
        return LocalDate.parse((String) booking.get("departureDate"));
    }

    static LocalDate returnDate(Map<String, Object> booking) {
        return LocalDate.parse((String) booking.get("returnDate"));
    }

    /** CANCELLED when the booking says so, else before, during or after the trip as of [today]. */
    static String phase(Map<String, Object> booking, LocalDate today) {
        if (CANCELLED.equals(booking.get("status"))) {
            return CANCELLED;
        }
        if (today.isBefore(departure(booking))) {
            return PRE_HOLIDAY;
        }
        return today.isAfter(returnDate(booking)) ? POST_HOLIDAY : IN_HOLIDAY;
    }

    /** The destinations.json entry of the booking's destination, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> destination(Data data, Map<String, Object> booking) {
        Map<String, Object> destinations = (Map<String, Object>) data.file("destinations.json");
        return (Map<String, Object>) destinations.get(booking.get("destination"));
    }

    /** "{reservationCode}" and the other "{field}"s of [text] filled from the booking. */
    static String fill(String text, Map<String, Object> booking) {
        for (Map.Entry<String, Object> field : booking.entrySet()) {
            text = text.replace("{" + field.getKey() + "}", String.valueOf(field.getValue()));
        }
        return text;
    }

    /**
     * The garda booking the app reads (BookingResponse: {"bookings": {"bookingRef", "status",
     * "booking": [..]}}) for a booking of bookings.json: dates, destination, the destination's hotel
     * (its resort named with the destination's guide id, as the guide finds the hotel of a resort).
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> gardaBooking(Data data, Map<String, Object> booking) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", booking.get("destination"));
        Map<String, Object> destination = new LinkedHashMap<>();
        destination.put("destinationInfo", List.of(info));

        Map<String, Object> garda = new LinkedHashMap<>();
        garda.put("reservationCode", booking.get("reservationCode"));
        garda.put("bookingType", "PACKAGE");
        garda.put("startDate", booking.get("departureDate"));
        garda.put("endDate", booking.get("returnDate"));
        garda.put("destinations", List.of(destination));
        Map<String, Object> place = destination(data, booking);
        if (place != null) {
            Map<String, Object> hotel = (Map<String, Object>) place.get("hotel");
            Map<String, Object> accommodation = new LinkedHashMap<>();
            accommodation.put("name", hotel.get("name"));
            accommodation.put("cmdId", hotel.get("hotelId"));
            Map<String, Object> resort = new LinkedHashMap<>();
            resort.put("name", booking.get("destination"));
            resort.put("id", BookingInfo.place(data, booking).get("id"));
            accommodation.put("resort", List.of(resort));
            accommodation.put("countryName", place.get("country"));
            accommodation.put("startDate", booking.get("departureDate"));
            accommodation.put("endDate", booking.get("returnDate"));
            Map<String, Object> productDetails = new LinkedHashMap<>();
            productDetails.put("accommodation", List.of(accommodation));
            garda.put("productDetails", productDetails);
        }
        garda.put("bookingStatus", phase(booking, LocalDate.now()));
        garda.put("guideOnline", MessagesHandler.guideOnline(data, booking, phase(booking, LocalDate.now())));
        BookingInfo.addProducts(data, booking, garda);
        return garda;
    }

    /** The response wrapping one garda booking. */
    static Map<String, Object> bookingResponse(Map<String, Object> booking, Map<String, Object> gardaBooking) {
        Map<String, Object> garda = new LinkedHashMap<>();
        garda.put("bookingRef", booking.get("bookingReference"));
        garda.put("status", booking.get("status"));
        garda.put("booking", List.of(gardaBooking));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("bookings", garda);
        return response;
    }
}
