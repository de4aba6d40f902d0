/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the analytics id service the Adobe library asks first (assets/ReleaseAdobeConfig.json
 * names this machine as its analytics server).
 *   GET /id   the visitor's analytics id, derived from the device's user agent, so one device keeps
 *             one id
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AdobeAnalyticsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String agent = String.valueOf(request.header("user-agent"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", String.format("%016X-%08X", (long) agent.hashCode(), agent.length()));
        return Response.ok(answer);
    }
}
