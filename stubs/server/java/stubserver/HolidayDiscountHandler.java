/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: PUT /v1/packageHolidays/discount (MbaasApiService.applyDiscount -> ApplyDiscountResponse).
 * A promo code of holidays.json is kept in the configuration session and taken off the price; the
 * answer holds the repriced package for the screen named by "screenName" ("summaryAndBooking" gives
 * the summary, any other the configuration). An empty code removes the discount; an unknown code
 * answers 400 and leaves the session as it was.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class HolidayDiscountHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.fromRequest(request);
        if (selection == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        String promoCode = request.query("promoCode");
        HolidayPackages.Session session = HolidayPackages.session(request, data);
        if (promoCode != null && !promoCode.isEmpty() && packages.promoAmount(promoCode) == null) {
            return Response.error(400, "promo code " + promoCode + " is not valid");
        }
        session.promoCode = promoCode == null || promoCode.isEmpty() ? null : promoCode;
        HolidayPackages.save(session, data);

        Map<String, Object> body = new LinkedHashMap<>();
        if ("summaryAndBooking".equals(request.query("screenName"))) {
            body.put("summaryAndBooking", packages.summaryAndBooking(selection, session));
        } else {
            body.put("configPackage", packages.configurationPackage(selection, session));
        }
        return Response.ok(body);
    }
}
