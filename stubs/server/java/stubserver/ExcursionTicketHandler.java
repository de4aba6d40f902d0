/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/orders/{orderUuid}/tickets?excursionId=.. (MbaasApiService
 * .getExcursionTicket -> ResponseBody, the voucher the app stores as a PDF). A one-page voucher
 * naming the order's reservation code and excursion; 404 for an unknown order, 409 for one that is
 * not confirmed (only OK orders have tickets).
 */
package stubserver;

import java.util.Map;

final class ExcursionTicketHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        Map<String, Object> order = ExcursionOrderHandler.find(excursions, request);
        if (order == null) {
            return Response.error(404, "unknown order " + request.pathParam("orderUuid"));
        }
        if (!"OK".equals(order.get("status"))) {
            return Response.error(409, "no tickets for order " + order.get("uuid"));
        }
        Map<String, Object> excursion = excursions.excursion((String) order.get("excursionId"));
        String text = "Voucher " + order.get("reservationCode") + " - " + excursion.get("title") + " - " + order.get("activityDateTime");
        String stream = "BT /F1 12 Tf 40 780 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String pdf = "%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >> endobj\n"
                + "4 0 obj << /Length " + stream.length() + " >> stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        return Response.bytes(pdf.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), "application/pdf").withHeader("Content-Disposition", "attachment; filename=voucher.pdf");
    }
}
