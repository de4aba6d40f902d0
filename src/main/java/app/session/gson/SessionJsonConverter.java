package app.session.gson;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valraren.tda.data.auth.Session;

import java.lang.reflect.Type;

import app.system.StringUtilsKt;

public class SessionJsonConverter {
    /**
     * Plain Gson with default settings.
     */
    public Gson gson;

    public SessionJsonConverter() {
        gson = new Gson();
    }

    /**
     * This method is a wrapper for {@link Gson#fromJson(String, Type)}.
     * A null type is read as a {@link Session}; a session without credentials and booking codes
     * is rejected with a {@link JsonSyntaxException}.
     */
    public <T> T fromJson(final String json, final Type type) {

        T session;
        // Both a null type and Session.class take the validating path; any other type is parsed
        // unchecked.
        if (type == null || type.equals(Session.class)) {
            session = (T) gson.fromJson(json, Session.class);
            if (session == null) {
                throw new JsonSyntaxException("session empty after parsing");
            }
            // Rejected only when credentials are missing and both reservation code and booking reference
            // are null or empty; any one of the three is enough.
            if (((Session) session).getCredentialsParams() == null
                    && (((Session) session).getCurrentBooking() == null
                    || (StringUtilsKt.isNullOrEmpty(((Session) session).getCurrentBooking().getReservationCode())
                    && StringUtilsKt.isNullOrEmpty(((Session) session).getCurrentBooking().getBookingReference())))) {
                throw new JsonSyntaxException("session empty after parsing");
            }
        } else {
            session = gson.fromJson(json, type);
        }

        return session;
    }

    public String toJson(final Object src) {
        return gson.toJson(src);
    }
}
