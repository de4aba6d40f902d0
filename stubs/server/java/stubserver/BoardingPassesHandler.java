/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's mobile boarding passes (NodeApiService.getBoardingPass -> BoardingPassResponse,
 * read under its "booking" root name).
 *   GET /api/bookings/{reservationCode}/boardingpasses?type=aztec
 * One pass per flight of the booking in bookinginfo.json and passenger checked in for it
 * (BookingInfo.checkedIn: as the data says, once the flight's check-in has opened), id "<flightNumber>-<paxNo>",
 * holding the code as the app shows it, a base64 PNG: the text "<pnr>/<flightNumber>/<surname>/<first
 * name>" one byte a row, its bits from the left as 4x4 black (1) or white (0) modules; 404 for an
 * unknown booking.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class BoardingPassesHandler implements Handler {

    private static final int MODULE = 4;

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        List<Object> passes = new ArrayList<>();
        for (Map<String, Object> flight : BookingInfo.list(details, "flights")) {
            for (Map<String, Object> passenger : BookingInfo.checkedIn(data, booking, details, flight)) {
                Map<String, Object> pax = new LinkedHashMap<>();
                pax.put("paxNo", Integer.parseInt((String) passenger.get("passengerId")));
                pax.put("firstName", passenger.get("firstName"));
                pax.put("lastName", passenger.get("lastName"));
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("type", request.query("type"));
                code.put("contentType", "image/png");
                code.put("data", image(details.get("pnr") + "/" + flight.get("flightNumber") + "/"
                        + passenger.get("lastName") + "/" + passenger.get("firstName")));
                Map<String, Object> pass = new LinkedHashMap<>();
                pass.put("id", flight.get("flightNumber") + "-" + passenger.get("passengerId"));
                pass.put("passenger", pax);
                pass.put("content", List.of(code));
                passes.add(pass);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("bookingRef", booking.get("bookingReference"));
        body.put("boardingPasses", passes);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("booking", body);
        return Response.ok(root);
    }

    private static String image(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        BufferedImage image = new BufferedImage(8 * MODULE, bytes.length * MODULE, BufferedImage.TYPE_INT_RGB);
        for (int row = 0; row < bytes.length; row++) {
            for (int bit = 0; bit < 8; bit++) {
                int colour = (bytes[row] >> (7 - bit) & 1) == 1 ? 0x000000 : 0xFFFFFF;
                for (int i = 0; i < MODULE * MODULE; i++) {
                    image.setRGB(bit * MODULE + i % MODULE, row * MODULE + i / MODULE, colour);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
