/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: whether the hotel of a booking can be checked in online (MbaasApiService
 * .getHotelCheckInAvailability -> HotelCheckInAvailabilityResponse).
 *   GET /v1/bookings/{bookingId}/hotels/checkInAvailability?arrivalDate=yyyy-MM-dd&leadPaxLastName=..
 * When the surname and arrival date match the booking: a banner once its check-in was sent
 * (HotelCheckInHandler stores each accepted submit), else a call to action that opens the app's
 * check-in of the hotel (its serviceId in bookinginfo.json as cmdId). 404 otherwise.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class HotelCheckInAvailabilityHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("bookingId"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("bookingId"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        String surname = BookingInfo.leadSurname(booking, details);
        String arrival = Trips.departure(booking).toString();
        Object cmdId = BookingInfo.map(details, "hotel").get("serviceId");
        if (cmdId == null || !surname.equalsIgnoreCase(request.query("leadPaxLastName")) || !arrival.equals(request.query("arrivalDate"))) {
            return Response.error(404, "no hotel check-in for these details");
        }
        Map<String, Object> availability = new LinkedHashMap<>();
        if (data.stored(HotelCheckInHandler.SUBMITTED).contains(booking.get("reservationCode") + "/" + cmdId)) {
            availability.put("banner", Map.of("title", "hotel_checkin_checkedin", "subtitle", "Your check-in was sent to the hotel."));
        } else {
            Map<String, Object> cta = new LinkedHashMap<>();
            cta.put("title", "Check in online");
            cta.put("target", "{market}://trips_hotel_check_in_paxs?bookingId=" + booking.get("reservationCode") + "&cmdId=" + cmdId
                    + "&leadPaxLastName=" + surname + "&arrivalDate=" + arrival);
            availability.put("cta", cta);
        }
        return Response.ok(Map.of("hotelCheckInAvailability", availability));
    }
}
