/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: short links for sharing (MbaasApiService.createShortUrl -> CreateShortUrlResponse).
 *   POST /v1/shorturl   header "hyperlink": the link to shorten
 * Each new link gets the next code, kept under "shorturls" ({"code", "hyperlink"}); a link seen
 * before gets its code again. Answer: {"shortlink": "<the host the app reached>/s/<code>"}; 400 without a link.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShortUrlHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Response handle(Request request, Data data) {
        String hyperlink = request.header("hyperlink");
        if (hyperlink == null || hyperlink.isEmpty()) {
            return Response.error(400, "hyperlink header is required");
        }
        List<Object> links = data.stored("shorturls");
        String code = null;
        for (Object stored : links) {
            Map<String, Object> link = (Map<String, Object>) stored;
            if (hyperlink.equals(link.get("hyperlink"))) {
                code = (String) link.get("code");
            }
        }
        if (code == null) {
            code = Integer.toString(links.size() + 1, 36);
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("code", code);
            link.put("hyperlink", hyperlink);
            data.store("shorturls", link);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("shortlink", ExcursionsData.baseUrl(request) + "/s/" + code);
        return Response.ok(body);
    }
}
