/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the hotel online check-in of a booking (MbaasApiService.getHotelCheckIn ->
 * HotelCheckInResponse, submitHotelCheckIn -> HotelCheckInSubmitResponse).
 *   GET  /v1/bookings/{bookingId}/hotels/{cmdId}/checkIn?leadPaxLastName=..&arrivalDate=yyyy-MM-dd
 *   POST /v1/bookings/{bookingId}/hotels/{cmdId}/checkIn?leadPaxLastName=..&arrivalDate=..  (body: guests)
 * cmdId is the hotel's serviceId in bookinginfo.json; the lead surname and the arrival (departure)
 * date must match the booking, else 404. The form has one guest per passenger: name and date of
 * birth as given, nationality and address to fill in, and its call to action opens the app's
 * submission of the check-in. A submit needs every guest of the booking
 * with nationality and street, and is stored (HotelCheckInAvailabilityHandler reads it back); a
 * cancelled booking answers error 409/107.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HotelCheckInHandler implements Handler {

    private static final List<String> REQUIRED = List.of("nationality", "street");
    static final String SUBMITTED = "hotelCheckIns";

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("bookingId"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("bookingId"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        Map<String, Object> hotel = BookingInfo.map(details, "hotel");
        if (hotel == null || !request.pathParam("cmdId").equals(hotel.get("serviceId"))
                || !BookingInfo.leadSurname(booking, details).equalsIgnoreCase(request.query("leadPaxLastName"))
                || !Trips.departure(booking).toString().equals(request.query("arrivalDate"))) {
            return Response.error(404, "no hotel check-in for these details");
        }
        return "POST".equals(request.method())
                ? submit(data, booking, details, (Map<String, Object>) Json.parse(request.body()))
                : Response.ok(form(booking, details, hotel, BookingInfo.countries(data)));
    }

    private static Map<String, Object> form(Map<String, Object> booking, Map<String, Object> details,
                                            Map<String, Object> hotel, Map<String, Object> countries) {
        List<Object> guests = new ArrayList<>();
        for (Map<String, Object> passenger : BookingInfo.list(details, "passengers")) {
            List<Object> fields = new ArrayList<>();
            fields.add(field("firstName", "First name", "string", passenger.get("firstName"), false, false));
            fields.add(field("lastName", "Last name", "string", passenger.get("lastName"), false, false));
            fields.add(field("dateOfBirth", "Date of birth", "date", passenger.get("dateOfBirth"), false, false));
            fields.add(field("nationality", "Nationality", "string", null, true, true));
            fields.add(field("street", "Street", "string", null, true, true));
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("title", "Guest details");
            section.put("fields", fields);
            Map<String, Object> guest = new LinkedHashMap<>();
            guest.put("id", passenger.get("passengerId"));
            guest.put("hotelReservationId", hotel.get("hotelBookingReference"));
            guest.put("fullName", passenger.get("firstName") + " " + passenger.get("lastName"));
            guest.put("sections", List.of(section));
            guests.add(guest);
        }
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("title", "Send check-in");
        cta.put("target", "{market}://trips_hotel_check_in_submission?bookingId=" + booking.get("reservationCode")
                + "&cmdId=" + hotel.get("serviceId"));
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("title", "Online check-in");
        form.put("description", "Fill in the details of every guest in room " + hotel.get("room") + ".");
        form.put("countryCodes", countries);
        form.put("guests", guests);
        form.put("cta", cta);
        return form;
    }

    private static Map<String, Object> field(String key, String title, String type, Object value,
                                             boolean required, boolean editable) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("key", key);
        field.put("title", title);
        field.put("type", type);
        field.put("value", value);
        field.put("required", required);
        field.put("editable", editable);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static Response submit(Data data, Map<String, Object> booking, Map<String, Object> details, Map<String, Object> body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("CANCELLED".equals(booking.get("status"))) {
            answer.put("error", error(409, 107, "The reservation was cancelled"));
            return Response.ok(answer);
        }
        Map<String, Map<String, String>> sent = new HashMap<>();
        for (Object item : (List<Object>) body.getOrDefault("guests", List.of())) {
            Map<String, Object> guest = (Map<String, Object>) item;
            Map<String, String> values = new HashMap<>();
            for (Object f : (List<Object>) guest.getOrDefault("fields", List.of())) {
                values.put((String) ((Map<String, Object>) f).get("key"), (String) ((Map<String, Object>) f).get("value"));
            }
            sent.put((String) guest.get("id"), values);
        }
        for (Map<String, Object> passenger : BookingInfo.list(details, "passengers")) {
            Map<String, String> values = sent.get(passenger.get("passengerId"));
            for (String key : REQUIRED) {
                if (values == null || values.getOrDefault(key, "").isEmpty()) {
                    return Response.error(400, key + " missing for guest " + passenger.get("passengerId"));
                }
            }
        }
        data.store(SUBMITTED, booking.get("reservationCode") + "/" + BookingInfo.map(details, "hotel").get("serviceId"));
        return Response.ok(answer);
    }

    private static Map<String, Object> error(int status, int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", status);
        error.put("code", code);
        error.put("message", message);
        return error;
    }
}
