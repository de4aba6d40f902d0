/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: what a booking costs and what is left to pay (MbaasApiService.getManagePaymentsInformation
 * -> ManagePaymentResponse).
 *   GET /v3/bookings/{bookingRef}/manage/payment
 * From the booking's price in bookinginfo.json: each price item times the passengers, the total,
 * the deposit and what was paid, the remaining balance due "balanceDueDays" before departure, and a
 * pay link while anything is left to pay.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ManagePaymentHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = ManageBookingHandler.findByReference(data, request.pathParam("bookingRef"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("bookingRef"));
        }
        Map<String, Object> details = BookingInfo.details(data, booking);
        Map<String, Object> price = BookingInfo.map(details, "price");
        List<Map<String, Object>> passengers = BookingInfo.list(details, "passengers");
        LocalDate departure = Trips.departure(booking);

        List<Object> specification = new ArrayList<>();
        long total = 0;
        long base = 0;
        for (Map<String, Object> item : BookingInfo.list(price, "perPerson")) {
            long amount = ((Number) item.get("amount")).longValue();
            List<Object> byPerson = new ArrayList<>();
            for (Map<String, Object> passenger : passengers) {
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("passengerId", passenger.get("passengerId"));
                share.put("price", amount);
                byPerson.add(share);
            }
            long itemTotal = amount * passengers.size();
            if (specification.isEmpty()) {
                base = itemTotal;
            }
            total += itemTotal;
            Map<String, Object> spec = new LinkedHashMap<>();
            spec.put("name", item.get("name"));
            spec.put("totalPrice", itemTotal);
            spec.put("priceByPerson", byPerson);
            specification.add(spec);
        }
        long paid = Math.min(((Number) price.getOrDefault("paid", 0)).longValue(), total);
        long deposit = ((Number) price.getOrDefault("deposit", 0)).longValue();
        LocalDate balanceDue = departure.minusDays(((Number) price.getOrDefault("balanceDueDays", 0)).longValue());

        Map<String, Object> priceInfo = new LinkedHashMap<>();
        priceInfo.put("basePrice", base);
        priceInfo.put("totalPrice", total);
        priceInfo.put("totalPriceDueDate", BookingInfo.dateTime(balanceDue, "00:00"));
        priceInfo.put("depositAmount", deposit);
        priceInfo.put("depositDueDate", BookingInfo.dateTime(departure.minusDays(180), "00:00"));
        priceInfo.put("paidAmount", paid);
        priceInfo.put("remainingAmount", total - paid);
        priceInfo.put("priceSpecification", specification);

        List<Object> people = new ArrayList<>();
        for (Map<String, Object> passenger : passengers) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("passengerId", passenger.get("passengerId"));
            person.put("firstName", passenger.get("firstName"));
            person.put("lastName", passenger.get("lastName"));
            people.add(person);
        }
        Map<String, Object> cta = new LinkedHashMap<>();
        cta.put("type", "external_link");
        cta.put("target", total - paid > 0 ? "https://www.tda.example/pay?booking=" + booking.get("bookingReference") : "");
        cta.put("method", "GET");

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("header", ManageBookingHandler.header("Payments", booking));
        response.put("currency", price.get("currency"));
        response.put("priceInfo", priceInfo);
        response.put("cta", cta);
        response.put("passengers", people);
        return Response.ok(response);
    }
}
