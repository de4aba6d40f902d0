/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: /v3/excursions/orders/{orderUuid}?excursionId=..
 * GET (MbaasApiService.getExcursionOrder -> ExcursionOrderResponse): a booked excursion, one the
 * app paid for on the payment page or one of excursions.json: the order (status, price, refund
 * policy: all back until two days before, half until the day before), the excursion it books
 * (tickets, option, guide language, support contacts) and its pickup.
 * DELETE (cancelExcursion): cancels a cancelable order; it reads back as KO.
 * 404 for an unknown order or one of another excursion, 409 for one that can't be cancelled.
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExcursionOrderHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        Map<String, Object> order = find(excursions, request);
        if (order == null) {
            return Response.error(404, "unknown order " + request.pathParam("orderUuid"));
        }
        if ("DELETE".equals(request.method())) {
            if (!Boolean.TRUE.equals(order.get("isCancelable")) || !"OK".equals(order.get("status"))) {
                return Response.error(409, "order " + order.get("uuid") + " can't be cancelled");
            }
            order.put("status", "KO");
            order.put("isCancelable", false);
            excursions.saveOrder(order);
            return Response.status(204, null);
        }
        return Response.ok(response(excursions, order));
    }

    /** The order of the path, when it books the request's "excursionId" (if one is sent). */
    static Map<String, Object> find(ExcursionsData excursions, Request request) {
        Map<String, Object> order = excursions.order(request.pathParam("orderUuid"));
        String excursionId = request.query("excursionId");
        return order == null || (excursionId != null && !excursionId.isEmpty() && !excursionId.equals(order.get("excursionId")))
                ? null : order;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> response(ExcursionsData excursions, Map<String, Object> order) {
        Map<String, Object> excursion = excursions.excursion((String) order.get("excursionId"));
        Map<String, Object> group = ExcursionsData.group(excursion, (String) order.get("group"));
        LocalDateTime activity = LocalDateTime.parse((String) order.get("activityDateTime"));

        List<Object> refundPolicies = new ArrayList<>();
        refundPolicies.add(refundPolicy(activity.minusDays(2), 100));
        refundPolicies.add(refundPolicy(activity.minusDays(1), 50));
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("email", order.get("email"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("reservationCode", order.get("reservationCode"));
        out.put("uuid", order.get("uuid"));
        out.put("isCancelable", order.get("isCancelable"));
        out.put("bookingDate", order.get("bookingDate"));
        out.put("status", order.get("status"));
        out.put("customer", customer);
        out.put("price", order.get("price"));
        out.put("refundPolicies", refundPolicies);
        out.put("orderItems", List.of(order.get("excursionId") + ":" + order.get("group")));

        List<Object> tickets = new ArrayList<>();
        for (Map.Entry<String, Object> ticket : ((Map<String, Object>) order.get("tickets")).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("quantity", String.valueOf(ticket.getValue()));
            item.put("type", excursions.map("holders").get(ticket.getKey()));
            tickets.add(item);
        }
        Map<String, Object> activityOut = new LinkedHashMap<>();
        activityOut.put("title", excursion.get("title"));
        activityOut.put("image", excursion.get("image"));
        activityOut.put("location", excursion.get("location"));
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> category : excursions.list("categories")) {
            if (ExcursionsData.strings(excursion, "categories").contains(category.get("id"))) {
                categories.add(category.get("name"));
            }
        }
        activityOut.put("category", categories);
        activityOut.put("activityDateTime", order.get("activityDateTime"));
        activityOut.put("tickets", tickets);
        activityOut.put("selectedOptions", group == null ? null : List.of(group.get("name")));
        activityOut.put("language", ExcursionsData.languageName(group, (String) order.get("language")));
        activityOut.put("features", excursion.get("features"));
        activityOut.put("support", excursion.get("support"));

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("currency", excursions.map("currency"));
        body.put("order", out);
        body.put("activity", activityOut);
        Map<String, Object> point = ExcursionsData.pickupPoint(excursion, (String) order.get("pickupId"));
        if (point != null) {
            Map<String, Object> pickup = new LinkedHashMap<>();
            pickup.put("type", "PICKUP");
            pickup.put("name", null);
            pickup.put("place", point.get("name"));
            pickup.put("dateTime", activity.minusMinutes(45).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            body.put("pickup", pickup);
        }
        return body;
    }

    private static Map<String, Object> refundPolicy(LocalDateTime until, int percent) {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("untilDate", until.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        policy.put("type", "PERCENTAGE");
        policy.put("value", percent);
        return policy;
    }
}
