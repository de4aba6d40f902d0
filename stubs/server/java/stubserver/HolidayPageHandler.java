/*
 * Stand-in for the holiday's page on the web site of the app's backend, which can't be had: the
 * web address a search result's booking link carries (holidays.json "holidayPageUrl"), which the
 * app shares as a short link.
 *   GET /holidays/{packageId}
 * A plain HTML page naming the package's hotel, its place, its nights and the board of the id;
 * 404 for a package holidays.json doesn't hold.
 */
package stubserver;

final class HolidayPageHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.find(request.pathParam("packageId"));
        if (selection == null) {
            return Response.error(404, "no holiday " + request.pathParam("packageId"));
        }
        return Response.page(null, String.valueOf(selection.pkg.get("name")), String.valueOf(selection.pkg.get("location")),
                packages.duration(selection) + ", " + selection.board.get("title"));
    }
}
