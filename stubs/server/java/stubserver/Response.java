/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a handler's answer, a status, a JSON body and any extra headers (such as "mw-token").
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {

    final int status;
    final Object body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Response(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    public static Response ok(Object body) {
        return new Response(200, body);
    }

    /** A file's bytes as they are, with their content type (e.g. a downloaded document). */
    public static Response bytes(byte[] body, String contentType) {
        Response response = new Response(200, body);
        response.headers.put("Content-Type", contentType);
        return response;
    }

    /**
     * A plain web page: [title] as its title and heading, then each of [paragraphs]; [language] (or
     * null) its lang.
     */
    public static Response page(String language, String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html").append(language == null ? "" : " lang=\"" + language + "\"")
                .append("><head><meta charset=\"utf-8\"><title>").append(escape(title)).append("</title></head>\n<body><h1>")
                .append(escape(title)).append("</h1>");
        for (String paragraph : paragraphs) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        return bytes(html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static Response status(int status, Object body) {
        return new Response(status, body);
    }

    /** The backend's error shape: {"error": {"status": .., "code": .., "message": ..}}. */
    public static Response error(int status, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", status);
        error.put("code", status);
        error.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        return new Response(status, body);
    }

    /** This answer with the header [name] set to [value]. */
    public Response withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
