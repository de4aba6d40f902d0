/*
 * Stand-in for the strings SDK's translation host (meta-data SydalioHost; app/screenshots/Localizer
 * update, read by LanguageConfig.parseResponse through app/sydalio/meta/response/ResponseReader).
 *   GET  /v4/mobile-apps/sdk/{appId}?params=<JSON>   POST /v4/mobile-apps/sdk/{appId}  <JSON>
 * The JSON's "requestedData" names the languages wanted ({"de": {"<group>": <count>}, ..}).
 * Answer: {"version": .., "data": {"<language>": {"<group>": {"<key>": "<text>"}}}} with the texts of
 * strings.json for the project [appId] in each wanted language it holds; a language it lacks is left
 * out, so the app keeps its own strings there. 404 for a project strings.json doesn't hold.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class StringsUpdateHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> project = (Map<String, Object>) ((Map<String, Object>) data.file("strings.json"))
                .get(request.pathParam("appId"));
        if (project == null) {
            return Response.error(404, "no project " + request.pathParam("appId"));
        }
        Object params = Json.parse("GET".equals(request.method()) ? request.query("params") : request.body());
        Map<String, Object> requested = (Map<String, Object>) ((Map<String, Object>) params).get("requestedData");
        Map<String, Object> texts = (Map<String, Object>) project.get("data");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String language : requested.keySet()) {
            if (texts.containsKey(language)) {
                answer.put(language, texts.get(language));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version", project.get("version"));
        body.put("data", answer);
        return Response.ok(body);
    }
}
