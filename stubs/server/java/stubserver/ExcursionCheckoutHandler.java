/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: POST /v3/excursions/{excursionId}/checkout (MbaasApiService.getMeltemexCheckout ->
 * MeltemexCheckoutResponse). Reads the day, option and time back from the ticket products the
 * configuration handed out, opens a cart with the tickets (a known "promoCode" takes its
 * percentage off) and answers its summary: one price line per ticket type, the total, and the
 * book-now link that carries the cart id. 400 for tickets this server did not offer.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExcursionCheckoutHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        String excursionId = request.pathParam("excursionId");
        Map<String, Object> excursion = excursions.excursion(excursionId);
        Object parsed = request.jsonBody();
        if (excursion == null || !(parsed instanceof Map)) {
            return Response.error(excursion == null ? 404 : 400, "unknown excursion or no checkout request");
        }
        Map<String, Object> checkout = (Map<String, Object>) parsed;
        String isoDate = null;
        String group = null;
        String slot = null;
        String language = null;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> product : ExcursionsData.listOf(checkout, "products")) {
            String[] id = ExcursionsData.parseProductId((String) product.get("productId"));
            int quantity = ((Number) product.get("quantity")).intValue();
            if (id == null || !id[0].equals(excursionId) || quantity <= 0
                    || !((Map<String, Object>) excursion.get("prices")).containsKey(id[4])
                    || (isoDate != null && !(id[1].equals(isoDate) && id[2].equals(group) && id[3].equals(slot)))) {
                return Response.error(400, "ticket not offered: " + product.get("productId"));
            }
            isoDate = id[1];
            group = id[2];
            slot = id[3];
            if (product.get("tourGuideLanguageCode") != null) {
                language = (String) product.get("tourGuideLanguageCode");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("holder", id[4]);
            item.put("quantity", quantity);
            item.put("unitPrice", ExcursionsData.price(excursion, ExcursionsData.group(excursion, group), id[4]));
            items.add(item);
        }
        if (items.isEmpty()) {
            return Response.error(400, "no tickets");
        }
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("id", "CART-" + (1000 + data.stored("excursionCarts").size() + 1));
        cart.put("excursionId", excursionId);
        cart.put("isoDate", isoDate);
        cart.put("group", group);
        cart.put("slot", slot);
        cart.put("language", language);
        cart.put("pickupId", checkout.get("pickupId"));
        cart.put("bookingId", checkout.get("bookingId"));
        cart.put("hotelId", checkout.get("hotelId"));
        cart.put("items", items);
        String promoCode = (String) checkout.get("promoCode");
        cart.put("promoCode", excursions.promoPercent(promoCode) == null ? null : promoCode);
        data.store("excursionCarts", cart.get("id"));
        excursions.saveCart(cart);
        return Response.ok(summary(excursions, cart, request));
    }

    static double total(Map<String, Object> cart) {
        double total = 0;
        for (Map<String, Object> item : ExcursionsData.listOf(cart, "items")) {
            total += ((Number) item.get("unitPrice")).doubleValue() * ((Number) item.get("quantity")).intValue();
        }
        return Math.round(total * 100) / 100.0;
    }

    /** The cart's total after its promo code, if any. */
    static double totalToPay(ExcursionsData excursions, Map<String, Object> cart) {
        Integer percent = excursions.promoPercent((String) cart.get("promoCode"));
        double total = total(cart);
        return percent == null ? total : Math.round(total * (100 - percent)) / 100.0;
    }

    /** The summary of [cart] as the checkout and the cart patch answer it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> summary(ExcursionsData excursions, Map<String, Object> cart, Request request) {
        Map<String, Object> excursion = excursions.excursion((String) cart.get("excursionId"));
        Map<String, Object> group = ExcursionsData.group(excursion, (String) cart.get("group"));
        Map<String, Object> holders = excursions.map("holders");
        List<Object> pricePerItem = new ArrayList<>();
        for (Map<String, Object> item : ExcursionsData.listOf(cart, "items")) {
            int quantity = ((Number) item.get("quantity")).intValue();
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("text", holders.get(item.get("holder")));
            line.put("price", excursions.formatted(((Number) item.get("unitPrice")).doubleValue() * quantity));
            line.put("quantity", quantity);
            pricePerItem.add(line);
        }
        double total = total(cart);
        double toPay = totalToPay(excursions, cart);
        Map<String, Object> totalPrice = new LinkedHashMap<>();
        totalPrice.put("title", "Total price");
        totalPrice.put("price", excursions.formatted(toPay));
        totalPrice.put("description", "Taxes and fees included");

        Map<String, Object> pickup = ExcursionsData.pickupPoint(excursion, (String) cart.get("pickupId"));
        LocalDate date = LocalDate.parse((String) cart.get("isoDate"), ExcursionsData.ISO_DATE);
        String id = (String) cart.get("id");

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("experienceName", excursion.get("title"));
        body.put("experienceImage", excursion.get("image"));
        body.put("screensUiElements", excursions.list("screensUiElements"));
        body.put("date", date.format(ExcursionsData.DISPLAY_DATE));
        body.put("isoDate", cart.get("isoDate"));
        body.put("pickup", pickup == null ? null : pickup.get("name"));
        body.put("includes", String.join(", ", ExcursionsData.strings(excursion, "features")));
        body.put("tourGuide", ExcursionsData.languageName(group, (String) cart.get("language")));
        body.put("timeSlot", ExcursionsData.slotTime((String) cart.get("slot")));
        body.put("pricePerItem", pricePerItem);
        body.put("totalPrice", totalPrice);
        body.put("bookNowDeeplink", ExcursionsData.baseUrl(request) + "/v3/excursions/carts/" + id + "/customer?cartId=" + id);
        if (toPay < total) {
            Map<String, Object> originalPrice = new LinkedHashMap<>();
            originalPrice.put("title", "Price before discount");
            originalPrice.put("value", excursions.formatted(total));
            Map<String, Object> discount = new LinkedHashMap<>();
            discount.put("title", "Discount");
            discount.put("value", "-" + excursions.formatted(Math.round((total - toPay) * 100) / 100.0));
            discount.put("discountCodeTitle", "Promo code");
            discount.put("discountCode", cart.get("promoCode"));
            body.put("originalPrice", originalPrice);
            body.put("totalDiscount", discount);
        } else {
            body.put("originalPrice", null);
            body.put("totalDiscount", null);
        }
        return body;
    }
}
