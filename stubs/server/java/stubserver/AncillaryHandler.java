/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: extras that can still be added to a booking (NodeApiService.getCyrovia -> BookingResponse
 * whose garda booking carries "cyrovia").
 *   GET /api/v3/bookings/{reservationCode}/ancillary
 * The destination's extras of bookinginfo.json that are still bookable today: each one until its
 * "daysBefore" days before departure; none once the trip has started or was cancelled. Each
 * carries its "image" as the one header image.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AncillaryHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> garda = Trips.gardaBooking(data, booking);
        LocalDate today = LocalDate.now();
        LocalDate departure = Trips.departure(booking);
        List<Object> sections = new ArrayList<>();
        if (Trips.PRE_HOLIDAY.equals(Trips.phase(booking, today))) {
            for (Map<String, Object> offer : BookingInfo.list(BookingInfo.place(data, booking), "ancillaries")) {
                LocalDate lastDay = departure.minusDays(((Number) offer.get("daysBefore")).longValue());
                if (today.isAfter(lastDay)) {
                    continue;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("header", offer.get("title"));
                info.put("intro", offer.get("subTitle"));
                info.put("body", offer.get("price") + ". Bookable until " + lastDay + ".");
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("title", "Available");
                state.put("stateFlag", true);
                state.put("key", "AVAILABLE");
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("title", offer.get("title"));
                details.put("subTitle", offer.get("subTitle"));
                details.put("label", offer.get("price"));
                details.put("state", state);
                details.put("infoSections", List.of(info));
                details.put("images", List.of(Map.of("url", offer.get("image"), "orientation", "landscape")));
                details.put("cta", BookingInfo.cta("book", "Book now", "external_link",
                        "https://www.tda.example/extras/" + offer.get("serviceId") + "?booking=" + booking.get("reservationCode")));
                Map<String, Object> section = new LinkedHashMap<>();
                section.put("productType", offer.get("productType"));
                section.put("title", offer.get("title"));
                section.put("subTitle", offer.get("subTitle"));
                section.put("serviceId", offer.get("serviceId"));
                section.put("productName", offer.get("title"));
                section.put("ancillaryDetails", details);
                sections.add(section);
            }
        }
        List<Object> ancillaries = new ArrayList<>();
        if (!sections.isEmpty()) {
            Map<String, Object> ancillary = new LinkedHashMap<>();
            ancillary.put("title", "Make more of your holiday");
            ancillary.put("productType", "ancillary");
            ancillary.put("subTitle", "Add these before you go");
            ancillary.put("sections", sections);
            ancillaries.add(ancillary);
        }
        garda.put("cyrovia", ancillaries);
        return Response.ok(Trips.bookingResponse(booking, garda));
    }
}
