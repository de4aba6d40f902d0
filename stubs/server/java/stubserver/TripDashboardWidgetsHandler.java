/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the trip dashboard's widgets (MbaasApiService.getWidgets -> TripDashboardWidgetsResponse).
 *   GET /v1/bookings/{reservationCode}/dashboard/widgets?hotelId=&hotelName=&fromDate=&toDate=
 * One widget section for each dashboard section of tripdashboard.json that lists "widgetsAvailable"
 * and fits where the trip stands today: a compact widget for the stay (the hotel sent, else the
 * destination's hotel, with the dates sent, and the hotel's picture) and a large carousel of the destination's excursions
 * (excursions.json), each opening the list of the booking's excursions for the hotel and dates sent.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TripDashboardWidgetsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        String phase = Trips.phase(booking, LocalDate.now());
        Map<String, Object> destination = Trips.destination(data, booking);
        Map<String, Object> template = (Map<String, Object>) data.file("tripdashboard.json");

        List<Object> sections = new ArrayList<>();
        for (Object item : (List<Object>) template.get("sections")) {
            Map<String, Object> section = (Map<String, Object>) item;
            List<Object> phases = (List<Object>) section.get("phases");
            List<Object> available = (List<Object>) section.get("widgetsAvailable");
            if (available == null || (phases != null && !phases.contains(phase))) {
                continue;
            }
            Map<String, Object> widgets = new LinkedHashMap<>();
            if (available.contains("compact")) {
                widgets.put("compact", List.of(stay(request, booking, destination)));
            }
            if (available.contains("largeCarousel") && destination != null) {
                widgets.put("largeCarousel", List.of(excursions(request, data, booking)));
            }
            Map<String, Object> widgetSection = new LinkedHashMap<>();
            widgetSection.put("id", section.get("id"));
            widgetSection.put("widgets", widgets);
            sections.add(widgetSection);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sections", sections);
        return Response.ok(answer);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> stay(Request request, Map<String, Object> booking, Map<String, Object> destination) {
        String hotelName = request.query("hotelName");
        Map<String, Object> hotel = destination == null ? null : (Map<String, Object>) destination.get("hotel");
        if ((hotelName == null || hotelName.isEmpty()) && hotel != null) {
            hotelName = (String) hotel.get("name");
        }
        String from = request.query("fromDate");
        String to = request.query("toDate");
        Map<String, Object> compact = new LinkedHashMap<>();
        compact.put("id", "stay_" + booking.get("reservationCode"));
        compact.put("title", hotelName == null ? String.valueOf(booking.get("destination")) : hotelName);
        compact.put("subtitle", from != null && to != null ? from + " - " + to : null);
        compact.put("icon", null);
        compact.put("iconURL", hotel == null ? null : hotel.get("image"));
        return compact;
    }

    private static Map<String, Object> excursions(Request request, Data data, Map<String, Object> booking) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> excursion : new ExcursionsData(data).list("excursions")) {
            if (!booking.get("destination").equals(excursion.get("destination"))) {
                continue;
            }
            Map<String, Object> carouselItem = new LinkedHashMap<>();
            carouselItem.put("title", excursion.get("title"));
            carouselItem.put("subtitle", booking.get("destination"));
            carouselItem.put("image", excursion.get("image"));
            carouselItem.put("target", "{market}://excursions_results?"
                    + ExcursionsData.tripQuery(request, (String) booking.get("reservationCode")).substring(1));
            items.add(carouselItem);
        }
        Map<String, Object> carousel = new LinkedHashMap<>();
        carousel.put("id", "excursions_" + booking.get("reservationCode"));
        carousel.put("title", "Things to do in " + booking.get("destination"));
        carousel.put("items", items);
        return carousel;
    }
}
