/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: POST /tachyon/{eventName}, the analytics ingestion endpoint on
 * R.array.cds_server_end_point. Each posted event is kept under "events" with its name, and the
 * answer counts the events of that name received so far.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class DataIngestionHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String eventName = request.pathParam("eventName");
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventName", eventName);
        Object body;
        try {
            body = request.jsonBody();
        } catch (IllegalArgumentException notJson) {
            body = request.body();
        }
        event.put("body", body);
        data.store("events", event);

        long received = data.stored("events").stream()
                .filter(e -> eventName.equals(((Map<String, Object>) e).get("eventName")))
                .count();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("eventName", eventName);
        answer.put("received", received);
        return Response.ok(answer);
    }
}
