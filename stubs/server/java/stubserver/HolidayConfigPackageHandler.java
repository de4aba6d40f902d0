/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/packageHolidays/configPackage (MbaasApiService.getConfigurationPackage ->
 * ConfigurationPackageResponse). The package of the "package-id" header (its md5 "hash" must match)
 * in the combination that id names, priced for the configuration session of the
 * "holidayConfigSessionId" header (a new session when none is sent). A known "promoCode" is kept in
 * the session and taken off the price. An unknown package answers 404.
 */
package stubserver;

final class HolidayConfigPackageHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.fromRequest(request);
        if (selection == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        HolidayPackages.Session session = HolidayPackages.session(request, data);
        String promoCode = request.query("promoCode");
        if (packages.promoAmount(promoCode) != null) {
            session.promoCode = promoCode;
            HolidayPackages.save(session, data);
        }
        return Response.ok(packages.configurationPackage(selection, session));
    }
}
