/*
 * Stand-in for the app's sign-in service (Gigya's accounts API), which can't be had: the calls the
 * Gigya SDK stand-in makes for the app, each a JSON POST to /<api name> with the session's
 * "sessionToken" once signed in. The accounts are those of users.json (and those registered
 * here); a session is a user token of Accounts, so the server's other endpoints take it too.
 *   accounts.login {loginID, password}            the session ("sessionInfo") of the account
 *   accounts.register {email, password, profile, data}  a new account, signed in
 *   accounts.getJWT                               "id_token": a JWT for the session
 *   accounts.getAccountInfo                       the account's "profile" and "data"
 *   accounts.setAccountInfo {profile, data} or {password, newPassword}  changes the account
 *   accounts.resetPassword {loginID}              known accounts only (no mail is sent here)
 *   accounts.logout                               ends the session
 * Each answer carries "errorCode", 0 on success; a wrong password or unknown email is 403042,
 * an email already registered 400003, a missing parameter 400002, no valid session 403005.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GigyaAccountsHandler implements Handler {

    private final String api;

    GigyaAccountsHandler(String api) {
        this.api = api;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Object body = request.jsonBody();
        Map<String, Object> params = body instanceof Map ? (Map<String, Object>) body : Map.of();
        String token = (String) params.get("sessionToken");
        Map<String, Object> user = Accounts.userOfToken(token, data);
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (api) {
            case "accounts.login":
                user = Accounts.findUser(data, (String) params.get("loginID"));
                if (user == null || !user.get("password").equals(params.get("password"))) {
                    return error(403042, "Invalid LoginID");
                }
                return signedIn(user);
            case "accounts.register":
                String email = (String) params.get("email");
                if (email == null || email.isEmpty() || params.get("password") == null) {
                    return error(400002, "Missing required parameter");
                }
                if (Accounts.findUser(data, email) != null) {
                    return error(400003, "Unique identifier exists");
                }
                Map<String, Object> profile = map(params.get("profile"));
                Map<String, Object> account = new LinkedHashMap<>(Map.of("username", email, "email", email,
                        "password", params.get("password"), "bookings", List.of(), "data", map(params.get("data"))));
                account.put("firstName", profile.get("firstName"));
                account.put("lastName", profile.get("lastName"));
                data.store("registrations", account);
                return signedIn(account);
            case "accounts.resetPassword":
                if (Accounts.findUser(data, (String) params.get("loginID")) == null) {
                    return error(403047, "Login identifier does not exist");
                }
                data.store("passwordResets", params.get("loginID"));
                break;
            case "accounts.logout":
                data.store("logouts", token == null ? "" : token);
                break;
            default:
                if (user == null) {
                    return error(403005, "Unauthorized user");
                }
                String username = (String) user.get("username");
                if ("accounts.getJWT".equals(api)) {
                    answer.put("id_token", Accounts.jwt(username, token));
                } else if ("accounts.setAccountInfo".equals(api) && params.containsKey("newPassword")) {
                    if (!user.get("password").equals(params.get("password"))) {
                        return error(403042, "Invalid LoginID");
                    }
                    Accounts.update(data, username, Map.of("password", params.get("newPassword")));
                } else if ("accounts.setAccountInfo".equals(api)) {
                    Map<String, Object> changes = new LinkedHashMap<>();
                    changes.put("profile", merged(user.get("profile"), params.get("profile")));
                    changes.put("data", merged(user.get("data"), params.get("data")));
                    Accounts.update(data, username, changes);
                } else {
                    Map<String, Object> fields = new LinkedHashMap<>();
                    for (String field : List.of("email", "firstName", "lastName", "country")) {
                        fields.put(field, user.get(field));
                    }
                    fields.putAll(map(user.get("profile")));
                    answer.put("UID", username);
                    answer.put("profile", fields);
                    answer.put("data", map(user.get("data")));
                }
        }
        answer.put("errorCode", 0);
        return Response.ok(answer);
    }

    private static Response signedIn(Map<String, Object> user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 0);
        answer.put("UID", user.get("username"));
        answer.put("sessionInfo", Map.of("sessionToken", Accounts.userToken((String) user.get("username"))));
        return Response.ok(answer);
    }

    /** [changes]' fields over those of [current]. */
    private static Map<String, Object> merged(Object current, Object changes) {
        Map<String, Object> merged = new LinkedHashMap<>(map(current));
        merged.putAll(map(changes));
        return merged;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Map.of();
    }

    private static Response error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", code);
        answer.put("errorMessage", message);
        return Response.status(code / 1000, answer);
    }
}
