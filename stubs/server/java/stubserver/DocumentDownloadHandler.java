/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: one travel document as a file (NodeApiService.downloadDocument -> ResponseBody).
 *   GET /api/bookings/document-download?document-link={reservationCode}/{documentType}
 * A one-page PDF written for the booking: the document's title, booking reference, destination,
 * dates, passengers and (for e-tickets) the flights of bookinginfo.json; a document that isn't
 * shareable (the app shows it in its own image viewer) is the same page drawn as a PNG. 404 for a
 * link that names no booking or no document of it, or one not issued yet (before its
 * "daysBeforeDeparture", as DocumentsHandler holds it back).
 */
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class DocumentDownloadHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String link = request.query("document-link");
        String[] parts = link == null ? new String[0] : link.split("/");
        Map<String, Object> booking = parts.length == 2 ? HomeCardsHandler.findBooking(data, parts[0]) : null;
        if (booking == null) {
            return Response.error(404, "no document " + link);
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        Map<String, Object> document = null;
        for (Map<String, Object> candidate : BookingInfo.list(details, "documents")) {
            if (parts[1].equals(candidate.get("type"))) {
                document = candidate;
            }
        }
        Object daysBefore = document == null ? null : document.get("daysBeforeDeparture");
        if (document == null || daysBefore != null
                && LocalDate.now().isBefore(Trips.departure(booking).minusDays(((Number) daysBefore).longValue()))) {
            return Response.error(404, "no document " + link);
        }
        List<String> lines = new ArrayList<>();
        lines.add(String.valueOf(document.get("title")));
        lines.add("Booking reference: " + booking.get("bookingReference"));
        lines.add("Destination: " + booking.get("destination"));
        lines.add("Travel dates: " + booking.get("departureDate") + " to " + booking.get("returnDate"));
        lines.add("Passengers: " + String.join(", ", BookingInfo.passengerNames(details)));
        if ("eTicket".equals(document.get("type"))) {
            for (Map<String, Object> flight : BookingInfo.list(details, "flights")) {
                lines.add("Flight " + flight.get("flightNumber") + " " + flight.get("from") + " " + flight.get("departure")
                        + " - " + flight.get("to") + " " + flight.get("arrival"));
            }
        }
        if (Boolean.FALSE.equals(document.get("shareable"))) {
            return Response.bytes(png(lines), "image/png");
        }
        return Response.bytes(pdf(lines), "application/pdf");
    }

    /** A page of the PDF's size showing [lines], black on white in the JDK's sans-serif font. */
    static byte[] png(List<String> lines) {
        BufferedImage page = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = page.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, page.getWidth(), page.getHeight());
        graphics.setColor(Color.BLACK);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(lines.get(i), 40, 60 + 32 * i);
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(page, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing [lines] in Helvetica, with a correct cross-reference table. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        byte[] stream = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] == null) {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.write(stream, 0, stream.length);
                write(out, "\nendstream");
            } else {
                write(out, objects[i]);
            }
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format("%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
