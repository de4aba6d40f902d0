/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: /v3/excursions/carts/{cartId}/customer.
 * GET (MbaasApiService.getExcursionsCart -> ExcursionsCartResponse): the form the customer fills
 * in for the cart: where they stay, the names of every ticket holder (one block per ticket type,
 * repeated by its number of tickets) and the newsletters.
 * PUT (putExcursionsCart -> ExcursionsCartPaymentLinkResponse): checks the filled-in form (lead
 * name and e-mail, every required field, one set of names per ticket), keeps it with the cart and
 * answers the app's in-app browser link to the cart's payment page on this server. 400 for a form
 * that misses one.
 * 404 for a cart the checkout did not open.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExcursionCartHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        String cartId = request.pathParam("cartId");
        Map<String, Object> cart = excursions.cart(cartId);
        if (cart == null) {
            return Response.error(404, "unknown cart " + cartId);
        }
        return "PUT".equals(request.method()) ? customer(excursions, cart, request) : form(excursions, cart);
    }

    private static Response form(ExcursionsData excursions, Map<String, Object> cart) {
        Map<String, Object> form = excursions.map("cart");
        List<Object> paxItems = new ArrayList<>();
        for (Map<String, Object> item : ExcursionsData.listOf(cart, "items")) {
            Map<String, Object> pax = new LinkedHashMap<>();
            pax.put("id", item.get("holder"));
            pax.put("title", excursions.map("holders").get(item.get("holder")));
            pax.put("quantity", item.get("quantity"));
            pax.put("fields", form.get("paxFields"));
            paxItems.add(pax);
        }
        Map<String, Object> additionalPaxData = new LinkedHashMap<>();
        additionalPaxData.put("title", "Who is coming?");
        additionalPaxData.put("description", "The names as they appear on an ID");
        additionalPaxData.put("items", paxItems);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("extraCustomerData", form.get("extraCustomerData"));
        body.put("additionalPaxData", additionalPaxData);
        body.put("newsletters", form.get("newsletters"));
        return Response.ok(body);
    }

    @SuppressWarnings("unchecked")
    private static Response customer(ExcursionsData excursions, Map<String, Object> cart, Request request) {
        Object parsed = request.jsonBody();
        if (!(parsed instanceof Map)) {
            return Response.error(400, "no customer details");
        }
        Map<String, Object> customer = (Map<String, Object>) parsed;
        for (String key : new String[]{"firstName", "lastName", "email"}) {
            if (blank(customer.get(key))) {
                return Response.error(400, "missing " + key);
            }
        }
        if (!String.valueOf(customer.get("email")).contains("@")) {
            return Response.error(400, "invalid email");
        }
        Map<String, Object> form = excursions.map("cart");
        Map<String, Object> extra = (Map<String, Object>) form.get("extraCustomerData");
        Map<String, Object> sentExtra = (Map<String, Object>) customer.get("extraCustomerData");
        Map<String, Object> extraFields = sentExtra == null ? new LinkedHashMap<>()
                : (Map<String, Object>) ((Map<String, Object>) sentExtra.get("fieldsWrapper")).get("fields");
        for (Map<String, Object> field : ExcursionsData.listOf((Map<String, Object>) extra.get("fieldsWrapper"), "fields")) {
            if (Boolean.TRUE.equals(field.get("required")) && blank(extraFields.get(field.get("key")))) {
                return Response.error(400, "missing " + field.get("key"));
            }
        }
        Map<String, Object> sentPax = (Map<String, Object>) customer.get("additionalPaxData");
        List<Map<String, Object>> paxItems = sentPax == null ? new ArrayList<>() : ExcursionsData.listOf(sentPax, "items");
        for (Map<String, Object> item : ExcursionsData.listOf(cart, "items")) {
            List<Map<String, Object>> names = null;
            for (Map<String, Object> sent : paxItems) {
                if (item.get("holder").equals(sent.get("id"))) {
                    names = ExcursionsData.listOf(sent, "fields");
                }
            }
            if (names == null || names.size() != ((Number) item.get("quantity")).intValue()) {
                return Response.error(400, "names missing for " + item.get("holder"));
            }
            for (Map<String, Object> name : names) {
                if (blank(name.get("firstName")) || blank(name.get("lastName"))) {
                    return Response.error(400, "names missing for " + item.get("holder"));
                }
            }
        }
        cart.put("customer", customer);
        excursions.saveCart(cart);
        Map<String, Object> body = new LinkedHashMap<>();
        String page = ExcursionsData.baseUrl(request) + "/v3/excursions/carts/" + cart.get("id") + "/payment";
        body.put("paymentDeeplink", "{market}://inappbrowser?url=" + URLEncoder.encode(page, StandardCharsets.UTF_8));
        return Response.ok(body);
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }
}
