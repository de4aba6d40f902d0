/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/carts/{cartId}/payment, the payment page the cart's payment link
 * opens in the in-app browser. A payment stand-in answers unpaid: the page hands back to the app
 * with the in-app browser's "tdacmd://MUS?..." link carrying result=false and the payment error
 * code the app handles (MUS-DEEP-LINK-ERROR-0001). Only a test's own POST to the same path marks
 * the cart paid; a paid cart is booked: an order (reservation code, uuid, tickets, the customer's
 * e-mail, the price to pay) is kept, and the hand-back carries result=true and the order. 409 for
 * a cart without the customer's details, 404 for an unknown cart.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class ExcursionPaymentHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        Map<String, Object> cart = excursions.cart(request.pathParam("cartId"));
        if (cart == null) {
            return Response.error(404, "unknown cart " + request.pathParam("cartId"));
        }
        Map<String, Object> customer = (Map<String, Object>) cart.get("customer");
        if (customer == null) {
            return Response.error(409, "the customer's details are missing");
        }
        if ("POST".equals(request.method())) {
            cart.put("paid", true);
            excursions.saveCart(cart);
        } else if (!Boolean.TRUE.equals(cart.get("paid"))) {
            String unpaid = "tdacmd://MUS?action=booking&result=false&errorCode=MUS-DEEP-LINK-ERROR-0001";
            return Response.status(302, Map.of("handBack", unpaid)).withHeader("Location", unpaid);
        }
        Map<String, Object> order = cart.get("orderUuid") == null ? null : excursions.order((String) cart.get("orderUuid"));
        if (order == null) {
            order = new LinkedHashMap<>();
            String cartNumber = ((String) cart.get("id")).replace("CART-", "");
            order.put("uuid", "ORD-" + cartNumber);
            order.put("reservationCode", "EX-" + (200000 + Integer.parseInt(cartNumber)));
            order.put("excursionId", cart.get("excursionId"));
            order.put("bookingId", cart.get("bookingId"));
            order.put("status", "OK");
            order.put("isCancelable", true);
            order.put("bookingDate", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            order.put("activityDateTime", cart.get("isoDate") + "T" + ExcursionsData.slotTime((String) cart.get("slot")) + ":00");
            order.put("email", customer.get("email"));
            Map<String, Object> tickets = new LinkedHashMap<>();
            for (Map<String, Object> item : ExcursionsData.listOf(cart, "items")) {
                tickets.put((String) item.get("holder"), item.get("quantity"));
            }
            order.put("tickets", tickets);
            order.put("group", cart.get("group"));
            order.put("language", cart.get("language"));
            order.put("pickupId", cart.get("pickupId"));
            order.put("price", ExcursionCheckoutHandler.totalToPay(excursions, cart));
            excursions.saveOrder(order);
            cart.put("orderUuid", order.get("uuid"));
            excursions.saveCart(cart);
        }
        Map<String, Object> excursion = excursions.excursion((String) order.get("excursionId"));
        String handBack = "tdacmd://MUS?action=booking&result=true"
                + "&orderIdentifier=" + encode(order.get("reservationCode"))
                + "&client_ref=" + encode(order.get("bookingId"))
                + "&experience_id=" + encode(order.get("excursionId"))
                + "&experience_title=" + encode(excursion.get("title"))
                + "&experience_date=" + encode(cart.get("isoDate"))
                + "&email=" + encode(order.get("email"))
                + "&orderUuid=" + encode(order.get("uuid"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("orderUuid", order.get("uuid"));
        body.put("handBack", handBack);
        return Response.status(302, body).withHeader("Location", handBack);
    }

    private static String encode(Object value) {
        return value == null ? "" : URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
