/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's travel documents (NodeApiService.getDocuments -> BookingResponse whose garda
 * booking carries "documents").
 *   GET /api/bookings/{reservationCode}/documents[?createtrainticket=true|false]
 * One category per document of bookinginfo.json. A document with "daysBeforeDeparture" is issued
 * only from that many days before departure; until then its category carries a message instead.
 * Each issued document downloads from DocumentDownloadHandler ("document-link" = reservation code
 * and document type): a PDF, or a PNG for a document that isn't shareable (the app shows it itself,
 * in its image viewer).
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> garda = Trips.gardaBooking(data, booking);
        LocalDate today = LocalDate.now();
        LocalDate departure = Trips.departure(booking);
        List<Object> documents = new ArrayList<>();
        for (Map<String, Object> document : BookingInfo.list(BookingInfo.details(data, booking), "documents")) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("documentTypeName", document.get("type"));
            category.put("documentTypeTitle", document.get("title"));
            Object daysBefore = document.get("daysBeforeDeparture");
            LocalDate issued = daysBefore == null ? null : departure.minusDays(((Number) daysBefore).longValue());
            List<Object> details = new ArrayList<>();
            if (issued == null || !today.isBefore(issued)) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("documentID", booking.get("reservationCode") + "-" + document.get("type"));
                detail.put("documentName", document.get("name"));
                detail.put("documentType", Boolean.FALSE.equals(document.get("shareable")) ? "png" : "pdf");
                detail.put("url", booking.get("reservationCode") + "/" + document.get("type"));
                detail.put("date", (issued == null ? departure.minusDays(90) : issued).toString());
                detail.put("status", true);
                detail.put("isShareable", !Boolean.FALSE.equals(document.get("shareable")));
                details.add(detail);
            } else {
                category.put("message", "Available from " + issued);
            }
            category.put("documentDetails", details);
            documents.add(category);
        }
        garda.put("documents", documents);
        return Response.ok(Trips.bookingResponse(booking, garda));
    }
}
