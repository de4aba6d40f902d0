/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: what to know before travelling (NodeApiService.getImportantInformation -> BookingResponse
 * whose garda booking carries "importantInformation").
 *   GET /api/bookings/{reservationCode}/important
 * One entry for the booking's destination country (serviceId = the hotel's id): one info section
 * holding its notices from bookinginfo.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ImportantInformationHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> garda = Trips.gardaBooking(data, booking);
        Map<String, Object> destination = Trips.destination(data, booking);
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> notice : BookingInfo.list(BookingInfo.place(data, booking), "important")) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("title", notice.get("title"));
            content.put("descriptions", notice.get("texts"));
            sections.add(content);
        }
        List<Object> items = new ArrayList<>();
        if (destination != null) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("serviceId", ((Map<String, Object>) destination.get("hotel")).get("hotelId"));
            item.put("name", destination.get("country"));
            // Each info section holds its notices (title and texts) under its own "infoSections".
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("title", destination.get("country"));
            section.put("infoSections", sections);
            item.put("infoSections", List.of(section));
            items.add(item);
        }
        Map<String, Object> information = new LinkedHashMap<>();
        information.put("informationList", items);
        information.put("images", List.of());
        garda.put("importantInformation", information);
        return Response.ok(Trips.bookingResponse(booking, garda));
    }
}
