/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/{excursionId} (MbaasApiService.getExcursionDetails ->
 * ExcursionDetailsResponse). The excursion of excursions.json: its pictures, its video (the link
 * names the videos.json account holding it, with its policy key), description, place and days,
 * what is included, the adult and child price of its cheapest option and the link that opens its
 * availability: its pickup page when it has pickups to choose from, else its configuration, with the
 * booking ("bookingId"), hotel and dates the request sent; 404 for an unknown excursion.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ExcursionDetailsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        String id = request.pathParam("excursionId");
        Map<String, Object> excursion = excursions.excursion(id);
        if (excursion == null) {
            return Response.error(404, "unknown excursion " + id);
        }
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", excursion.get("image"));
        image.put("orientation", "landscape");
        Map<String, Object> mediaGroup = new LinkedHashMap<>();
        mediaGroup.put("images", List.of(image));
        Map.Entry<String, Object> account = videoAccount(data, excursion.get("video"));
        if (account != null) {
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("type", "VIDEO");
            video.put("url", ExcursionsData.baseUrl(request) + "/video?accountID=" + account.getKey() + "&policyKey="
                    + ((Map<?, ?>) account.getValue()).get("policyKey") + "&id=" + excursion.get("video"));
            mediaGroup.put("media", List.of(video));
        }

        List<Object> included = new ArrayList<>();
        for (String type : ExcursionsData.strings(excursion, "included")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("included", type);
            item.put("image", null);
            item.put("tag", type.charAt(0) + type.substring(1).toLowerCase(Locale.ROOT));
            included.add(item);
        }
        Map<String, Object> whatsIncluded = new LinkedHashMap<>();
        whatsIncluded.put("included", included);
        whatsIncluded.put("content", content("What's included", ExcursionsData.strings(excursion, "features")));

        double cheapestAdult = ExcursionsData.fromPrice(excursion);
        Map<String, Object> cheapest = null;
        for (Map<String, Object> group : ExcursionsData.listOf(excursion, "groups")) {
            if (ExcursionsData.price(excursion, group, "ADULT") == cheapestAdult) {
                cheapest = group;
                break;
            }
        }
        List<Object> prices = new ArrayList<>();
        for (String holder : Arrays.asList("ADULT", "CHILD")) {
            Map<String, Object> paxType = new LinkedHashMap<>();
            paxType.put("type", holder);
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("paxType", paxType);
            price.put("price", ExcursionsData.amount(ExcursionsData.price(excursion, cheapest, holder)));
            prices.add(price);
        }
        Map<String, Object> priceDetails = new LinkedHashMap<>();
        priceDetails.put("currency", excursions.map("currency"));
        priceDetails.put("prices", prices);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        body.put("checkAvailabilityDeepLink", "{market}://"
                + (ExcursionsData.listOf(excursion, "pickups").isEmpty() ? "meltemex_config" : "excursion_pickup") + "?excursionId=" + id
                + ExcursionsData.tripQuery(request, request.query("bookingId")));
        body.put("mediaGroup", mediaGroup);
        body.put("title", excursion.get("title"));
        body.put("description", content(null, ExcursionsData.strings(excursion, "description")));
        body.put("segmentGroups", List.of(
                segments("TITLE", "Where", List.of(segment("location", (String) excursion.get("location")))),
                segments("SCHEDULE", "When", List.of(segment("days", String.join(", ", ExcursionsData.weekdayNames(excursion)))))));
        body.put("priceDetails", priceDetails);
        body.put("availability", ExcursionsData.weekdayNames(excursion));
        body.put("whatsIncluded", whatsIncluded);
        body.put("pricePromise", content("Price promise", List.of("Found it cheaper? We'll refund the difference.")));
        body.put("shareUrl", ExcursionsData.baseUrl(request) + "/excursions/" + id);
        return Response.ok(body);
    }

    /** The account of videos.json (its id and its policy key and videos) that holds the video [id], or null. */
    @SuppressWarnings("unchecked")
    private static Map.Entry<String, Object> videoAccount(Data data, Object id) {
        for (Map.Entry<String, Object> account : ((Map<String, Object>) data.file("videos.json")).entrySet()) {
            if (account.getValue() instanceof Map && ((Map<String, Object>) ((Map<String, Object>) account.getValue()).get("videos")).containsKey(id)) {
                return account;
            }
        }
        return null;
    }

    /** A GenericContent of plain text lines. */
    private static Map<String, Object> content(String title, List<String> lines) {
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("textFormat", "plain");
        text.put("items", lines);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", title);
        content.put("text", text);
        return content;
    }

    private static Map<String, Object> segments(String code, String description, List<Object> segments) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("groupCode", code);
        group.put("groupDescription", description);
        group.put("segments", segments);
        return group;
    }

    private static Object segment(String code, String description) {
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("code", code);
        segment.put("description", description);
        return segment;
    }
}
