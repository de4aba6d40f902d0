/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: how to reach the tour operator about a booking (NodeApiService.getContactUs ->
 * BookingResponse whose garda booking carries "contactUs").
 *   GET /api/v2/bookings/{reservationCode}/contact
 * The contact centre of the booking's market (bookinginfo.json "markets": phone, e-mail, address,
 * map location, opening hours), the complaints links and the button that raises a complaint (the
 * app's complaint wizard for the booking), the booked hotel and help links.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContactUsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> market = BookingInfo.market(data, booking);
        Map<String, Object> garda = Trips.gardaBooking(data, booking);

        Map<String, Object> location = new LinkedHashMap<>();
        location.put("latitude", market.get("latitude"));
        location.put("longitude", market.get("longitude"));
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("addressLine2", market.get("address"));
        address.put("town", market.get("town"));
        address.put("zipcode", market.get("zipcode"));
        address.put("phone", market.get("phone"));
        address.put("email", market.get("email"));
        address.put("location", location);
        address.put("ctas", List.of(
                BookingInfo.cta("phone", "Call us", "phone", (String) market.get("phone")),
                BookingInfo.cta("email", "E-mail us", "email", (String) market.get("email")),
                BookingInfo.cta("contact", "Contact form", "external_link",
                        "https://www.tda.example/contact?booking=" + booking.get("reservationCode"))));
        Map<String, Object> agent = new LinkedHashMap<>();
        agent.put("agentName", market.get("agentName"));
        agent.put("agentNumber", market.get("phone"));
        agent.put("agentAddress", address);

        List<Object> hours = new ArrayList<>();
        for (Object row : (List<Object>) market.get("hours")) {
            List<Object> pair = (List<Object>) row;
            Map<String, Object> hour = new LinkedHashMap<>();
            hour.put("dayOfWeek", pair.get(0));
            hour.put("timings", pair.get(1));
            hours.add(hour);
        }
        Map<String, Object> openingHours = new LinkedHashMap<>();
        openingHours.put("title", "Opening hours");
        openingHours.put("hours", hours);

        Map<String, Object> link = new LinkedHashMap<>();
        link.put("text", "How we handle complaints");
        link.put("target", "https://www.tda.example/complaints");
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("title", "Before you write to us");
        links.put("items", List.of(link));
        Map<String, Object> complaints = new LinkedHashMap<>();
        complaints.put("title", "Something not right?");
        complaints.put("text", "Tell us while you are away so we can put it right.");
        complaints.put("links", links);
        complaints.put("ctas", List.of(BookingInfo.cta("cta_complaint", "Raise a complaint", "deeplink",
                "{market}://complaints?reservationCode=" + booking.get("reservationCode"))));

        Map<String, Object> help = new LinkedHashMap<>();
        help.put("title", "More help");
        help.put("ctas", List.of(BookingInfo.cta("cta_help", "Frequently asked questions", "external_link",
                "https://www.tda.example/help")));

        Map<String, Object> contactUs = new LinkedHashMap<>();
        contactUs.put("title", "Contact us");
        contactUs.put("text", "We are here to help with booking " + booking.get("bookingReference") + ".");
        contactUs.put("travelAgent", agent);
        contactUs.put("openingHours", openingHours);
        contactUs.put("complaints", complaints);
        contactUs.put("ctaSections", List.of(help));
        Map<String, Object> destination = Trips.destination(data, booking);
        if (destination != null) {
            Map<String, Object> hotel = (Map<String, Object>) destination.get("hotel");
            Map<String, Object> hotelContact = new LinkedHashMap<>();
            hotelContact.put("title", "Your hotel");
            hotelContact.put("hotelName", hotel.get("name"));
            hotelContact.put("description", booking.get("destination") + ", " + destination.get("country"));
            hotelContact.put("cta", BookingInfo.cta("cta_bed_banks", "Call the hotel", "phone", (String) hotel.get("phone")));
            contactUs.put("hotelContactDetails", hotelContact);
        }
        garda.put("contactUs", contactUs);
        return Response.ok(Trips.bookingResponse(booking, garda));
    }
}
