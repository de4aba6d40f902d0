/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the signed-in user's account details (NodeApiService.getUserProfile / updateUserProfile).
 *   GET  /api/userprofile   the account as a UserProfile (under its root name "userprofile").
 *   POST /api/userprofile   a UserProfile: its given (non-empty) fields replace the account's (another "email"
 *                           becomes the email, "password" the password used by the next login) and the
 *                           updated profile is the answer.
 * 401 without a user's token.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserProfileHandler implements Handler {

    private static final List<String> EDITABLE = List.of(
            "firstName", "lastName", "newsletter", "mobilePhoneCountryCode", "mobilePhoneNumber");

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> user = Accounts.userOf(request, data);
        if (user == null) {
            return Response.error(401, "not signed in");
        }
        if ("POST".equals(request.method())) {
            Object body = request.jsonBody();
            Map<String, Object> sent = body instanceof Map ? (Map<String, Object>) body : Map.of();
            if (sent.get("userprofile") instanceof Map) {
                sent = (Map<String, Object>) sent.get("userprofile");
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String field : EDITABLE) {
                if (sent.get(field) != null && !"".equals(sent.get(field)) && !sent.get(field).equals(user.get(field))) {
                    changes.put(field, sent.get(field));
                }
            }
            Object newEmail = sent.get("email");
            if (newEmail instanceof String && !((String) newEmail).isEmpty() && !newEmail.equals(user.get("email"))) {
                changes.put("email", newEmail);
            }
            Object password = sent.get("password");
            if (password instanceof String && !((String) password).isEmpty()) {
                String plain = Accounts.decryptPassword(data, (String) password);
                String newPassword = plain != null ? plain : (String) password;
                if (!newPassword.equals(user.get("password"))) {
                    changes.put("password", newPassword);
                }
            }
            if (!changes.isEmpty()) {
                Accounts.update(data, (String) user.get("username"), changes);
                user.putAll(changes);
            }
        }
        return Response.ok(Map.of("userprofile", Accounts.profile(user)));
    }
}
