/*
 * Stand-in for the holiday's page on the web site of the app's backend, which can't be had: the
 * web address a search result's booking link carries (holidays.json "holidayPageUrl"), which the
 * app shares as a short link.
 *   GET /holidays/{packageId}
 * A plain HTML page naming the package's hotel, its place, its nights and the board of the id;
 * 404 for a package holidays.json doesn't hold.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

final class HolidayPageHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.find(request.pathParam("packageId"));
        if (selection == null) {
            return Response.error(404, "no holiday " + request.pathParam("packageId"));
        }
        String name = escape(selection.pkg.get("name"));
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>" + escape(selection.pkg.get("location")) + "</p><p>" + packages.duration(selection) + ", "
                + escape(selection.board.get("title")) + "</p></body></html>";
        return Response.bytes(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
