/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the complaint wizard (MbaasApiService getComplaintsSelectors, validateComplaintsUserInfo,
 * submitComplaints).
 *   GET  /v1/complaints/selectors    the areas of complaints.json
 *   POST /v1/complaints/validation   {"bookingID", "firstName", "lastName", "email"}
 *   POST /v1/complaints              the same and {"problems": [..], "files": [{"key", "name"}]}
 * Who complains must be the booking's traveller: an unknown reservation code is answered 404, a
 * surname other than the booking's or an email that doesn't look like one 400. A complaint needs a
 * problem, and each file must have been uploaded (FileUploadHandler); it is kept under "complaints"
 * and answered 201.
 */
package stubserver;

import java.util.List;
import java.util.Map;

final class ComplaintsHandler implements Handler {

    private final String step;

    ComplaintsHandler(String step) {
        this.step = step;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        if (step.equals("selectors")) {
            return Response.ok(((Map<String, Object>) data.file("complaints.json")).get("areas"));
        }
        Object body = request.jsonBody();
        if (!(body instanceof Map)) {
            return Response.error(400, "body must be a JSON object");
        }
        Map<String, Object> complaint = (Map<String, Object>) body;
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, String.valueOf(complaint.get("bookingID")));
        if (booking == null) {
            return Response.error(404, "no booking " + complaint.get("bookingID"));
        }
        if (!String.valueOf(booking.get("surname")).equalsIgnoreCase(String.valueOf(complaint.get("lastName")))
                || !String.valueOf(complaint.get("email")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Response.error(400, "not the booking's traveller");
        }
        if (step.equals("validation")) {
            return Response.status(204, null);
        }
        List<Object> problems = (List<Object>) complaint.get("problems");
        if (problems == null || problems.isEmpty()) {
            return Response.error(400, "a complaint needs a problem");
        }
        List<Object> files = (List<Object>) complaint.get("files");
        for (Object file : files == null ? List.of() : files) {
            if (!FileUploadHandler.uploaded(data, String.valueOf(((Map<String, Object>) file).get("key")))) {
                return Response.error(400, "file not uploaded: " + file);
            }
        }
        data.store("complaints", complaint);
        return Response.status(201, null);
    }
}
