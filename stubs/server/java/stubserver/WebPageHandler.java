/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the web pages the app opens in a browser, as plain pages.
 *   GET /register (user_centric_registration_url), /web/{country}/{page} (the settings' weblinks)
 * pages.json holds each page's title and text, and the countries it is written for; 404 for a page it
 * doesn't hold, or for a country the page isn't written for.
 */
package stubserver;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WebPageHandler implements Handler {

    private final String page;

    /** [page]: the page a fixed path names; null: the one the path's {page} names. */
    WebPageHandler(String page) {
        this.page = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String name = page != null ? page : request.pathParam("page");
        String country = request.pathParam("country");
        Map<String, Object> content = (Map<String, Object>) ((Map<String, Object>) data.file("pages.json")).get(name);
        if (content == null) {
            return Response.error(404, "no page " + name);
        }
        List<Object> countries = (List<Object>) content.get("countries");
        if (country != null && (countries == null || !countries.contains(country.toUpperCase(Locale.ROOT)))) {
            return Response.error(404, "no page " + name + " for " + country);
        }
        return Response.page(country == null ? "de" : "de-" + country.toUpperCase(Locale.ROOT), (String) content.get("title"),
                (String) content.get("text"));
    }
}
