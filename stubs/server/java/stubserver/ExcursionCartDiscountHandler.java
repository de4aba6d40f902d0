/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: PATCH /v3/excursions/carts/{cartId} (MbaasApiService.patchExcursionCart ->
 * ExcursionCartPatchResponse). Applies the "discountCode" of the body to the cart when
 * excursions.json knows it and answers the cart's summary with the discount taken off; an unknown
 * code is the backend's promo-code error (400, code 420, its message a translation key), an
 * unknown cart 404.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ExcursionCartDiscountHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        Map<String, Object> cart = excursions.cart(request.pathParam("cartId"));
        if (cart == null) {
            return Response.error(404, "unknown cart " + request.pathParam("cartId"));
        }
        Object parsed = request.jsonBody();
        String code = parsed instanceof Map ? (String) ((Map<String, Object>) parsed).get("discountCode") : null;
        if (excursions.promoPercent(code) == null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", 400);
            error.put("code", 420);
            error.put("message", "excursions_promocode_invalid");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error", error);
            return Response.status(400, body);
        }
        cart.put("promoCode", code.trim().toUpperCase(java.util.Locale.ROOT));
        excursions.saveCart(cart);
        return Response.ok(ExcursionCheckoutHandler.summary(excursions, cart, request));
    }
}
