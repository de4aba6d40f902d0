/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/packageHolidays/detail (MbaasApiService.getHolidayDetails -> HolidayDetailsResponse).
 * The package of the "package-id" header (or of the "hotelId" query) from holidays.json, at the
 * combination that id names: its hotel, what is included, the price per person and in total for
 * its travellers, and the call to action opening the package configuration with the same ids.
 * A package holidays.json no longer holds answers 204 (no content: no longer offered).
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.HolidayPackages.list;
import static stubserver.HolidayPackages.map;
import static stubserver.HolidayPackages.num;
import static stubserver.HolidayPackages.str;

final class HolidayDetailsHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        String packageId = request.header("package-id");
        HolidayPackages.Selection selection = packages.find(packageId);
        if (selection == null) {
            selection = packages.findByHotel(request.query("hotelId"));
        }
        if (selection == null) {
            return Response.status(204, null);
        }
        Map<String, Object> pkg = selection.pkg;
        int travellers = selection.travellers();

        List<Object> images = new ArrayList<>();
        for (Object url : (List<Object>) pkg.get("images")) {
            images.add(map("url", url, "orientation", "LANDSCAPE"));
        }
        Map<String, Object> review = (Map<String, Object>) pkg.get("review");
        Map<String, Object> accommodation = map(
                "name", pkg.get("name"),
                "locationText", pkg.get("location"),
                "ratingImage", pkg.get("ratingImage"),
                "reviews", review == null ? null : List.of(review),
                "multimedia", map("items", images),
                "geo", pkg.get("geo"));

        List<Object> rooms = new ArrayList<>();
        for (Map<String, Object> room : list(pkg, "rooms")) {
            rooms.add(map("roomTypeId", room.get("code"), "roomType", room.get("title"), "description", room.get("description"),
                    "features", room.get("features"), "included", room == selection.room));
        }
        List<Object> boards = new ArrayList<>();
        for (Map<String, Object> board : list(pkg, "boards")) {
            boards.add(map("title", board.get("title"), "included", board == selection.board));
        }
        List<Object> transfers = new ArrayList<>();
        for (Map<String, Object> transfer : list(pkg, "transfers")) {
            transfers.add(map("type", transfer.get("type"), "description", transfer.get("title")));
        }
        Map<String, Object> inclusions = map(
                "title", "Your holiday includes",
                "rooms", rooms,
                "boardBasis", boards,
                "flights", map("outbounds", flights(selection, "outbound"), "inbounds", flights(selection, "inbound")),
                "transfers", transfers);

        double perPerson = selection.perPerson();
        Map<String, Object> price = map(
                "perPerson", map("price", HolidayPackages.round(perPerson), "depositAmount", num(packages.file, "depositPerPerson")),
                "total", map("price", HolidayPackages.round(perPerson * travellers)),
                "priceDisclaimer", "Price for " + travellers + " travellers, including flights and taxes.");

        String target = str(packages.file, "configurationTarget")
                + "?packageId=" + encode(selection.packageId())
                + "&holiday_hotel_id=" + encode(str(pkg, "hotelId"))
                + "&holiday_title=" + encode(str(pkg, "name"))
                + "&latitude=" + ((Map<String, Object>) pkg.get("geo")).get("latitude")
                + "&longitude=" + ((Map<String, Object>) pkg.get("geo")).get("longitude");
        Map<String, Object> cta = map(
                "layout", map("title", "Personalise your holiday"),
                "action", map("type", "DEEPLINK", "target", target));

        Map<String, Object> body = map(
                "packageId", packageId != null ? packageId : selection.packageId(),
                "accommodation", accommodation,
                "packageInclusions", inclusions,
                "price", price,
                "cta", cta,
                "duration", packages.duration(selection),
                "deal", pkg.get("deal"),
                "dealBanner", pkg.get("deal") == null ? null : map("boxColor", "#D40E14", "textColor", "#FFFFFF"),
                "overview", map("collapsible", map("type", "COLLAPSED", "truncateWhen", 4, "truncateTo", 3), "text", pkg.get("overview")),
                "featured", pkg.get("featured"),
                "facilities", map("title", "Facilities", "text", List.of(map("title", "Facilities", "items", pkg.get("facilities")))),
                "locationAndMap", map("title", "Location", "text", List.of(map("items", pkg.get("locationText")))),
                "weather", pkg.get("weather"),
                "legalImages", packages.file.get("legalImages"));
        return Response.ok(body);
    }

    private static List<Object> flights(HolidayPackages.Selection selection, String direction) {
        String date = ("outbound".equals(direction) ? HolidayPackages.departure(selection) : HolidayPackages.returnDate(selection)).toString();
        List<Object> flights = new ArrayList<>();
        for (Map<String, Object> leg : list(selection.flight, direction)) {
            flights.add(map(
                    "departureAirport", leg.get("from"),
                    "departureAirportCode", leg.get("fromCode"),
                    "arrivalAirport", leg.get("to"),
                    "arrivalAirportCode", leg.get("toCode"),
                    "schedule", map("departureDate", date),
                    "carrier", map("name", selection.flight.get("carrier")),
                    "title", leg.get("from") + " - " + leg.get("to"),
                    "directFlight", true));
        }
        return flights;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
