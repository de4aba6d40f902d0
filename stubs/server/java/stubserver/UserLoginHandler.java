/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the user login (NodeApiService.loginUser).
 *   POST /api/auth/userlogin  {"username": .., "password": <RSA-encrypted, Base64>}
 * The account of users.json with that username and, once decrypted, that password: 200 with its
 * middleware token in the "mw-token" header. Anything else: 401 with the backend's error body.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserLoginHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Object body = request.jsonBody();
        if (!(body instanceof Map)) {
            return Response.error(400, "missing credentials");
        }
        Map<String, Object> credentials = (Map<String, Object>) body;
        String username = (String) credentials.get("username");
        String password = Accounts.decryptPassword(data, (String) credentials.get("password"));
        Map<String, Object> user = Accounts.findUser(data, username);
        if (user == null || password == null || !password.equals(user.get("password"))) {
            return Response.error(401, "The email address or password is incorrect.");
        }
        data.store("logins", username);
        return Response.ok(new LinkedHashMap<String, Object>())
                .withHeader(Accounts.TOKEN_HEADER, Accounts.userToken(username));
    }
}
