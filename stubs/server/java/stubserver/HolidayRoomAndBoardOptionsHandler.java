/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: GET /v1/packageHolidays/roomAndBoardOptions (MbaasApiService.getRoomAndBoardOptions ->
 * RoomAndBoardOptionResponse). Every room and board of the package of the "package-id" header: the
 * package id choosing it, whether it is the current choice, and the holiday's price (per person and
 * in total, for the session's extras and promo code) with it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.HolidayPackages.list;
import static stubserver.HolidayPackages.map;
import static stubserver.HolidayPackages.round;

final class HolidayRoomAndBoardOptionsHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        HolidayPackages packages = new HolidayPackages(data);
        HolidayPackages.Selection selection = packages.fromRequest(request);
        if (selection == null) {
            return Response.error(404, "no package " + request.header("package-id"));
        }
        HolidayPackages.Session session = HolidayPackages.session(request, data);
        String roomIndex = request.query("roomIndex") != null ? request.query("roomIndex") : "0";

        List<Object> rooms = new ArrayList<>();
        for (Map<String, Object> room : list(selection.pkg, "rooms")) {
            HolidayPackages.Selection option = selection.withRoom(room);
            rooms.add(map(
                    "packageId", option.packageId(),
                    "code", room.get("code"),
                    "roomIndex", roomIndex,
                    "sellingCode", room.get("code"),
                    "title", room.get("title"),
                    "description", room.get("description"),
                    "image", ((List<?>) selection.pkg.get("images")).get(0),
                    "features", room.get("features"),
                    "summary", room.get("features"),
                    "maxLines", 3,
                    "moreInfo", true,
                    "selected", room == selection.room,
                    "price", price(packages, option, session),
                    "paxAssignment", packages.paxIds(selection)));
        }
        List<Object> boards = new ArrayList<>();
        for (Map<String, Object> board : list(selection.pkg, "boards")) {
            HolidayPackages.Selection option = selection.withBoard(board);
            boards.add(map(
                    "packageId", option.packageId(),
                    "code", board.get("code"),
                    "description", board.get("description"),
                    "title", board.get("title"),
                    "selected", board == selection.board,
                    "price", price(packages, option, session),
                    "included", board == list(selection.pkg, "boards").get(0),
                    "paxAssignment", packages.paxIds(selection)));
        }
        return Response.ok(map(
                "holidayConfigSessionId", session.id,
                "rooms", rooms,
                "boards", boards,
                "currency", packages.currency(),
                "pax", packages.pax(selection)));
    }

    static Map<String, Object> price(HolidayPackages packages, HolidayPackages.Selection option, HolidayPackages.Session session) {
        double total = packages.total(option, session);
        return map("perPerson", round(total / option.travellers()), "total", round(total));
    }
}
