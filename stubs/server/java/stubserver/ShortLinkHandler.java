/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the short links ShortUrlHandler hands out for sharing.
 *   GET /s/{code}
 * A redirect (302) to the link the code was given for; 404 for a code never given out.
 */
package stubserver;

import java.util.Map;

final class ShortLinkHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        for (Object stored : data.stored("shorturls")) {
            Map<?, ?> link = (Map<?, ?>) stored;
            if (link.get("code").equals(request.pathParam("code"))) {
                return Response.status(302, null).withHeader("Location", (String) link.get("hyperlink"));
            }
        }
        return Response.error(404, "no short link " + request.pathParam("code"));
    }
}
