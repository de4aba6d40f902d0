/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a destination's guide (MbaasApiService.getDestination -> DestinationResponse).
 *   GET /v1/destinations/{destinationId}[?bookingId={reservationCode}]
 * The destination of bookinginfo.json whose guide id is destinationId: an explore tab with its
 * welcome text, what to do (one entry per category of its sights, opening that category) and its
 * sights as recommendations (each opening its own details), and an FAQ tab.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DestinationHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String id = request.pathParam("destinationId");
        Map.Entry<String, Object> entry = BookingInfo.placeById(data, id);
        if (entry == null) {
            return Response.error(404, "no destination " + id);
        }
        Map<String, Object> place = (Map<String, Object>) entry.getValue();
        List<Map<String, Object>> sights = BookingInfo.list(place, "sights");

        Set<String> categories = new LinkedHashSet<>();
        List<Object> recommendations = new ArrayList<>();
        for (Map<String, Object> sight : sights) {
            categories.add((String) sight.get("category"));
            Map<String, Object> recommendation = new LinkedHashMap<>();
            recommendation.put("title", sight.get("title"));
            recommendation.put("subtitle", sight.get("subtitle"));
            recommendation.put("target", detailsTarget(id, (String) sight.get("category"), (String) sight.get("id"),
                    (String) sight.get("title")));
            recommendation.put("imageUrl", "");
            recommendations.add(recommendation);
        }
        List<Object> whatToDo = new ArrayList<>();
        for (String category : categories) {
            String name = label(category);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", name);
            item.put("iconName", category);
            item.put("target", detailsTarget(id, category, null, name));
            whatToDo.add(item);
        }
        Map<String, Object> whatToDoSection = new LinkedHashMap<>();
        whatToDoSection.put("title", "What to do");
        whatToDoSection.put("whatToDoList", whatToDo);
        Map<String, Object> recommendationSection = new LinkedHashMap<>();
        recommendationSection.put("title", "Recommended for you");
        recommendationSection.put("recommendationList", recommendations);
        Map<String, Object> sitesOfInterest = new LinkedHashMap<>();
        sitesOfInterest.put("title", "Sites of interest");
        sitesOfInterest.put("text", content(null, List.of(entry.getKey() + " at a glance")));
        sitesOfInterest.put("recommendations", recommendationSection);
        Map<String, Object> sections = new LinkedHashMap<>();
        sections.put("whatToDo", whatToDoSection);
        sections.put("sitesOfInterest", sitesOfInterest);

        Map<String, Object> explore = new LinkedHashMap<>();
        explore.put("title", "Explore");
        explore.put("description", content(entry.getKey(), List.of(String.valueOf(place.get("welcome")))));
        explore.put("sections", sections);

        List<Object> questions = new ArrayList<>();
        for (Map<String, Object> faq : BookingInfo.list(place, "faq")) {
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("textFormat", "plain");
            text.put("items", List.of(faq.get("text")));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("text", List.of(text));
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("title", faq.get("title"));
            question.put("text", answer);
            questions.add(question);
        }
        Map<String, Object> faqTab = new LinkedHashMap<>();
        faqTab.put("title", "FAQ");
        faqTab.put("contents", questions);

        Map<String, Object> tabs = new LinkedHashMap<>();
        tabs.put("explore", explore);
        tabs.put("faq", faqTab);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("id", id);
        response.put("name", entry.getKey());
        response.put("coverImageUrl", "");
        response.put("tabs", tabs);
        return Response.ok(response);
    }

    /** A GenericContent: an optional title over plain text items. */
    static Map<String, Object> content(String title, List<Object> items) {
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("textFormat", "plain");
        text.put("items", items);
        Map<String, Object> content = new LinkedHashMap<>();
        if (title != null) {
            content.put("title", title);
        }
        content.put("text", text);
        return content;
    }

    static String label(String category) {
        String words = category.replace('_', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** The destination details route; without [detail] it shows the whole [category]. */
    static String detailsTarget(String destinationId, String category, String detail, String title) {
        return "{market}://destination_details?destinationId=" + destinationId + "&category=" + category
                + (detail == null ? "" : "&categoryDetail=" + detail)
                + "&toolbarTitle=" + java.net.URLEncoder.encode(title, java.nio.charset.StandardCharsets.UTF_8);
    }
}
