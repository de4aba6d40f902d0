/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/packageHolidays/summaryAndBooking (MbaasApiService.getSummaryAndBooking ->
 * SummaryAndBookingResponse). The configured package of the "package-id" header and session, with
 * its price breakdown and the call to action handing the booking over to the web booking page
 * (bookingUrl of holidays.json, given the package id, session and total).
 */
package stubserver;

final class HolidaySummaryAndBookingHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.fromRequest(request);
        if (selection == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        return Response.ok(packages.summaryAndBooking(selection, HolidayPackages.session(request, data)));
    }
}
