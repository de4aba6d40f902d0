/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v3/excursions/{excursionId}/configurations (MbaasApiService.getMeltemexConfig ->
 * MeltemexConfigurationResponse). The days the excursion runs between "fromDate" and "toDate" (30
 * days from tomorrow without them), each with its "from" price, and for the chosen day ("date" when
 * it is one of them, else the first) the options (groups) with their time slots, guide languages
 * and ticket products priced per passenger type; 404 for an unknown excursion.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExcursionConfigurationHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        ExcursionsData excursions = new ExcursionsData(data);
        String id = request.pathParam("excursionId");
        Map<String, Object> excursion = excursions.excursion(id);
        if (excursion == null) {
            return Response.error(404, "unknown excursion " + id);
        }
        List<LocalDate> dates = ExcursionsData.availableDates(excursion, request.query("fromDate"), request.query("toDate"));
        LocalDate requested = ExcursionsData.parse(request.query("date"), null);
        LocalDate selected = requested != null && dates.contains(requested) ? requested
                : dates.isEmpty() ? ExcursionsData.parse(request.query("fromDate"), LocalDate.now().plusDays(1)) : dates.get(0);

        List<Object> availableDates = new ArrayList<>();
        for (LocalDate date : dates) {
            Map<String, Object> available = new LinkedHashMap<>();
            available.put("isoDate", date.format(ExcursionsData.ISO_DATE));
            available.put("date", date.format(ExcursionsData.DISPLAY_DATE));
            available.put("price", price(excursions, ExcursionsData.fromPrice(excursion)));
            availableDates.add(available);
        }

        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> group : ExcursionsData.listOf(excursion, "groups")) {
            List<Object> slots = new ArrayList<>();
            for (String slotCode : ExcursionsData.strings(group, "slots")) {
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("code", slotCode);
                time.put("value", ExcursionsData.slotTime(slotCode));
                List<Object> products = new ArrayList<>();
                for (Map.Entry<String, Object> holder : excursions.map("holders").entrySet()) {
                    Map<String, Object> product = new LinkedHashMap<>();
                    product.put("holderCode", holder.getKey());
                    product.put("name", holder.getValue());
                    product.put("type", holder.getKey());
                    product.put("default", "ADULT".equals(holder.getKey()));
                    product.put("productId", ExcursionsData.productId(id, selected, (String) group.get("code"), slotCode, holder.getKey()));
                    product.put("minBuy", 0);
                    product.put("maxBuy", 10);
                    product.put("price", price(excursions, ExcursionsData.price(excursion, group, holder.getKey())));
                    products.add(product);
                }
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("time", time);
                slot.put("products", products);
                slot.put("languages", group.get("languages"));
                slots.add(slot);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("featureCode", group.get("code"));
            out.put("name", group.get("name"));
            out.put("slots", slots);
            out.put("fromPrice", excursions.priceDetails(ExcursionsData.price(excursion, group, "ADULT")));
            groups.add(out);
        }
        Map<String, Object> selectedDate = new LinkedHashMap<>();
        selectedDate.put("isoDate", selected.format(ExcursionsData.ISO_DATE));
        selectedDate.put("groups", groups);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("experienceName", excursion.get("title"));
        body.put("experienceImage", excursion.get("image"));
        body.put("currency", excursions.map("currency"));
        body.put("screensUiElements", excursions.list("screensUiElements"));
        body.put("availableDates", availableDates);
        body.put("selectedDate", selectedDate);
        return Response.ok(body);
    }

    private static Map<String, Object> price(ExcursionsData excursions, double value) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("retailPrice", excursions.priceDetails(value));
        price.put("discountAmount", null);
        return price;
    }
}
