/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: an issue report from the About screen (MbaasApiService.reportApp(ReportAppRequest)).
 *   POST /v1/reports/appreport  {"name", "email"?, "description", "metadata"?}
 * Name and description are required and an email, when sent, must look like one (400 otherwise).
 * An accepted report is kept under "appreports" (tests and later reads see it) and answered with
 * 201 and no body.
 */
package stubserver;

import java.util.Map;

final class ReportIssueHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Object body = request.jsonBody();
        if (!(body instanceof Map)) {
            return Response.error(400, "report body must be a JSON object");
        }
        Map<String, Object> report = (Map<String, Object>) body;
        if (blank(report.get("name")) || blank(report.get("description"))) {
            return Response.error(400, "name and description are required");
        }
        Object email = report.get("email");
        if (email != null && !String.valueOf(email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Response.error(400, "invalid email " + email);
        }
        data.store("appreports", report);
        return Response.status(201, null);
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }
}
