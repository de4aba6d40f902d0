/*
 * Stand-in for the app's sign-in service (Gigya's accounts API), which can't be had: the calls the
 * Gigya SDK stand-in makes for the app, each a JSON POST to /<api name> with the session's
 * "sessionToken" once signed in. The accounts are those of users.json (and those registered
 * here); a session is a user token of Accounts, so the server's other endpoints take it too.
 *   accounts.login {loginID, password}            the session ("sessionInfo") of the account; for an
 *                                                 account whose email isn't verified yet, 206002
 *   accounts.register {email, password, profile, data}  a new account, pending verification (206002
 *                                                 with its "regToken"): a verification mail is sent
 *   accounts.resendVerificationCode {email, regToken}  the verification mail again
 *   accounts.notifyLogin {siteUID, UIDSig, UIDTimestamp}  the mail's link followed: the email is
 *                                                 verified and the account signed in (with "id_token")
 *   accounts.getJWT                               "id_token": a JWT for the session
 *   accounts.getAccountInfo                       the account's "profile" and "data"
 *   accounts.setAccountInfo {profile, data} or {password, newPassword}  changes the account
 *   accounts.resetPassword {loginID}              known accounts only (no mail is sent here)
 *   accounts.logout                               ends the session
 * A verification mail (kept under "mails": to, link) links to the verification landing the site is
 * configured with (gigya.json "verificationLink"), signed with the account and a timestamp.
 * Each answer carries "errorCode", 0 on success; a wrong password or unknown email is 403042,
 * an email already registered 400003, a missing parameter 400002, no valid session 403005, a bad
 * verification link or token 403002.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
                return Boolean.FALSE.equals(user.get("verified")) ? pendingVerification(user) : signedIn(user);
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
                account.put("verified", false);
                data.store("registrations", account);
                sendVerificationMail(data, email);
                return pendingVerification(account);
            case "accounts.resendVerificationCode":
                user = Accounts.findUser(data, (String) params.get("email"));
                if (user == null || !regToken(user).equals(params.get("regToken"))) {
                    return error(403002, "Invalid parameter value");
                }
                sendVerificationMail(data, (String) user.get("username"));
                break;
            case "accounts.notifyLogin":
                user = Accounts.findUser(data, (String) params.get("siteUID"));
                if (user == null || !signature((String) params.get("siteUID"), (String) params.get("UIDTimestamp")).equals(params.get("UIDSig"))) {
                    return error(403002, "Invalid parameter value");
                }
                String uid = (String) user.get("username");
                Accounts.update(data, uid, Map.of("verified", true));
                String session = Accounts.userToken(uid);
                answer.put("UID", uid);
                answer.put("sessionInfo", Map.of("sessionToken", session));
                answer.put("id_token", Accounts.jwt(uid, session));
                break;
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

    /** Gigya's answer for an account whose email isn't verified: its email and registration token. */
    private static Response pendingVerification(Map<String, Object> user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 206002);
        answer.put("errorMessage", "Account Pending Verification");
        answer.put("regToken", regToken(user));
        answer.put("profile", Map.of("email", user.get("email")));
        return Response.status(206, answer);
    }

    private static String regToken(Map<String, Object> user) {
        return signature((String) user.get("username"), "registration");
    }

    /** The mail with the verification link for the account [email] (the link gigya.json configures). */
    @SuppressWarnings("unchecked")
    private static void sendVerificationMail(Data data, String email) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String link = ((String) ((Map<String, Object>) data.file("gigya.json")).get("verificationLink"))
                .replace("{uid}", URLEncoder.encode(email, StandardCharsets.UTF_8))
                .replace("{uidSig}", URLEncoder.encode(signature(email, timestamp), StandardCharsets.UTF_8))
                .replace("{uidTimestamp}", timestamp);
        data.store("mails", Map.of("to", email, "link", link));
    }

    /** The site's signature of [uid] and [value] (an HMAC with the site's secret). */
    private static String signature(String uid, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("stub-site-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal((uid.toLowerCase(Locale.ROOT) + "|" + value).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
