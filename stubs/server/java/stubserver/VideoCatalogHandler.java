/*
 * Stand-in for the Brightcove Playback API (the video catalog the Brightcove SDK's Catalog reads),
 * which can't be had: GET /playback/v1/accounts/{accountId}/videos/{videoId}.
 * The video of videos.json's account with that id: {"id", "name"}; 404 for a video the account
 * doesn't hold.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class VideoCatalogHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Object account = ((Map<String, Object>) data.file("videos.json")).get(request.pathParam("accountId"));
        Object name = account instanceof Map ? ((Map<String, Object>) ((Map<String, Object>) account).get("videos")).get(request.pathParam("videoId")) : null;
        if (name == null) {
            return Response.error(404, "No video " + request.pathParam("videoId") + " in account " + request.pathParam("accountId"));
        }
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", request.pathParam("videoId"));
        video.put("name", name);
        return Response.ok(video);
    }
}
