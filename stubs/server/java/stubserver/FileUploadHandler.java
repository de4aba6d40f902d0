/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: file uploads (MbaasApiService getFileUploadLocation, then uploadFile to the address it
 * gives).
 *   PUT /v1/fileupload/location  {"targetFeature"}  -> {"uploadUri", "key"}
 *   PUT /v1/fileupload/files/{id}                      the file's bytes
 * The location is a new key under the target feature and an address on this server (the host the
 * request came to); the bytes put there are kept under "uploads" by that key (an empty file is
 * answered 400).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class FileUploadHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        String id = request.pathParam("id");
        if (id == null) {
            Object body = request.jsonBody();
            Object feature = body instanceof Map ? ((Map<String, Object>) body).get("targetFeature") : null;
            if (feature == null) {
                return Response.error(400, "targetFeature is required");
            }
            String newId = UUID.randomUUID().toString();
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("uploadUri", "http://" + request.header("host") + "/v1/fileupload/files/" + newId);
            location.put("key", feature + "/" + newId);
            data.store("uploadlocations", location.get("key"));
            return Response.ok(location);
        }
        String key = data.stored("uploadlocations").stream().map(String::valueOf)
                .filter(k -> k.endsWith("/" + id)).findFirst().orElse(null);
        if (key == null || request.body().isEmpty()) {
            return Response.error(key == null ? 404 : 400, "no upload " + id);
        }
        Map<String, Object> upload = new LinkedHashMap<>();
        upload.put("key", key);
        upload.put("size", request.body().length());
        upload.put("contentType", request.header("content-type"));
        data.store("uploads", upload);
        return Response.ok(null);
    }

    /** Whether a file was put under [key]. */
    static boolean uploaded(Data data, String key) {
        return data.stored("uploads").stream().anyMatch(u -> key.equals(((Map<?, ?>) u).get("key")));
    }
}
