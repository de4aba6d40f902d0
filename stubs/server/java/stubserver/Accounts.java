/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: what the sign-in, booking and profile endpoints share — the accounts of users.json, the
 * middleware tokens handed out in the "mw-token" header and read back from it, and the password
 * the app encrypts with raw/server_public_key (decrypted here with data/server_private_key.pem).
 *
 * A token names who it was given to: "user:<username> <login id>" after a user login (each login
 * its own), "booking:<reservation code>" after a booking was retrieved by reference and surname.
 * A logged-out token (kept under "logouts") names no one. The Gigya sign-in's JWT, sent as
 * "Authorization: Bearer <JWT>", stands for the session token in its "sid" claim.
 */
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

final class Accounts {

    static final String TOKEN_HEADER = "mw-token";
    private static final String USER = "user:";
    private static final String BOOKING = "booking:";
    private static final String REMOVED = "removed";

    private Accounts() {
    }

    static String userToken(String username) {
        return encode(USER + username.toLowerCase(Locale.ROOT) + " " + UUID.randomUUID());
    }

    static String bookingToken(String reservationCode) {
        return encode(BOOKING + reservationCode);
    }

    /** The account the request's mw-token (or Bearer JWT) was given to, with its stored changes, or null. */
    static Map<String, Object> userOf(Request request, Data data) {
        String token = request.header(TOKEN_HEADER);
        return userOfToken(token != null ? token : sessionOfJwt(request.header("Authorization")), data);
    }

    /** The account a user token that is not logged out was given to, or null. */
    static Map<String, Object> userOfToken(String token, Data data) {
        String subject = decode(token);
        if (subject == null || !subject.startsWith(USER) || data.stored("logouts").contains(token)) {
            return null;
        }
        return findUser(data, subject.substring(USER.length()).split(" ")[0]);
    }

    /** An unsigned JWT ("alg": "none") whose subject is the account and whose "sid" is [token]. */
    static String jwt(String username, String token) {
        return encode(Json.write(Map.of("alg", "none", "typ", "JWT"))) + "."
                + encode(Json.write(Map.of("sub", username, "sid", token))) + ".";
    }

    /** The "sid" of a "Bearer <JWT>" that jwt made, or null. */
    private static String sessionOfJwt(String authorization) {
        String[] parts = authorization == null ? new String[0] : authorization.replaceFirst("^Bearer ", "").split("\\.");
        String claims = parts.length > 1 ? decode(parts[1]) : null;
        try {
            Object sid = claims == null ? null : ((Map<?, ?>) Json.parse(claims)).get("sid");
            return sid instanceof String ? (String) sid : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The account of users.json (or one registered since) named [username] (any case), with its
     * stored changes, or null.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> findUser(Data data, String username) {
        if (username == null) {
            return null;
        }
        List<Object> users = (List<Object>) ((Map<String, Object>) data.file("users.json")).get("users");
        users.addAll(Json.copy(data.stored("registrations")));
        for (Object item : users) {
            Map<String, Object> user = (Map<String, Object>) item;
            if (username.equalsIgnoreCase((String) user.get("username"))) {
                for (Object change : data.stored(profileKey(username))) {
                    user.putAll((Map<String, Object>) change);
                }
                return user;
            }
        }
        return null;
    }

    /** Keeps [changes] to the account of [username]; later reads of the account see them. */
    static void update(Data data, String username, Map<String, Object> changes) {
        data.store(profileKey(username), changes);
    }

    /**
     * The reservation codes of the account: users.json's and those added since, less those removed
     * since (in the order they were added and removed), no repeats.
     */
    @SuppressWarnings("unchecked")
    static List<String> bookingsOf(Data data, Map<String, Object> user) {
        List<String> codes = new ArrayList<>();
        Object listed = user.get("bookings");
        if (listed instanceof List) {
            for (Object code : (List<Object>) listed) {
                codes.add((String) code);
            }
        }
        for (Object change : data.stored(bookingsKey((String) user.get("username")))) {
            if (change instanceof Map) {
                codes.remove(((Map<String, Object>) change).get(REMOVED));
            } else if (!codes.contains(change)) {
                codes.add((String) change);
            }
        }
        return codes;
    }

    static void addBooking(Data data, Map<String, Object> user, String reservationCode) {
        data.store(bookingsKey((String) user.get("username")), reservationCode);
    }

    static void removeBooking(Data data, Map<String, Object> user, String reservationCode) {
        data.store(bookingsKey((String) user.get("username")), Map.of(REMOVED, reservationCode));
    }

    /**
     * The booking of bookings.json whose reservation code or booking reference is [id] and whose
     * surname is [surname], both compared without regard to case; null when none is.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> findBooking(Data data, String id, String surname) {
        if (id == null || surname == null) {
            return null;
        }
        Map<String, Object> bookings = (Map<String, Object>) data.file("bookings.json");
        for (Object item : (List<Object>) bookings.get("bookings")) {
            Map<String, Object> booking = (Map<String, Object>) item;
            boolean idMatches = id.trim().equalsIgnoreCase((String) booking.get("reservationCode"))
                    || id.trim().equalsIgnoreCase((String) booking.get("bookingReference"));
            if (idMatches && surname.trim().equalsIgnoreCase((String) booking.get("surname"))) {
                return booking;
            }
        }
        return null;
    }

    /**
     * The password the app sent: RSA/ECB/PKCS1Padding with the server's public key, in Base64.
     * Null when it isn't one (not Base64, or not encrypted with the matching key).
     */
    static String decryptPassword(Data data, String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey(data));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The account as the app's UserProfile (GET/POST /api/userprofile). */
    static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("username", user.get("username"));
        profile.put("firstName", user.get("firstName"));
        profile.put("lastName", user.get("lastName"));
        profile.put("firstAndLastNameDisabled", false);
        profile.put("email", user.get("email"));
        profile.put("newsletter", Boolean.TRUE.equals(user.get("newsletter")));
        profile.put("mobilePhoneNumberDisabled", false);
        profile.put("mobilePhoneCountryCode", user.get("mobilePhoneCountryCode"));
        profile.put("mobilePhoneNumber", user.get("mobilePhoneNumber"));
        profile.put("mobilePhoneFaqs", false);
        return profile;
    }

    private static PrivateKey privateKey(Data data) throws GeneralSecurityException {
        String pem;
        try {
            pem = new String(Files.readAllBytes(data.path("server_private_key.pem")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("stub data server_private_key.pem", e);
        }
        StringBuilder base64 = new StringBuilder();
        for (String line : pem.split("\\R")) {
            if (!line.startsWith("-----")) {
                base64.append(line.trim());
            }
        }
        byte[] der = Base64.getDecoder().decode(base64.toString());
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private static String profileKey(String username) {
        return "profile:" + username.toLowerCase(Locale.ROOT);
    }

    private static String bookingsKey(String username) {
        return "bookings:" + username.toLowerCase(Locale.ROOT);
    }

    private static String encode(String subject) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(subject.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
