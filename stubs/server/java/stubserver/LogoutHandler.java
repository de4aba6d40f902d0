/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the log out (NodeApiService.logout).
 *   GET /api/auth/logout
 * Always 200; the token it was sent with (if any) is kept under "logouts", so that it names no one
 * from then on (Accounts.userOf).
 */
package stubserver;

import java.util.LinkedHashMap;

final class LogoutHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String token = request.header(Accounts.TOKEN_HEADER);
        data.store("logouts", token == null ? "" : token);
        return Response.ok(new LinkedHashMap<String, Object>());
    }
}
