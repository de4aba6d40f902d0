/*
 * Collects analytics user properties into two parallel maps: props, keyed by readable names, and
 * evars, keyed by the second element of each tag pair or by literal "propNN" keys. The Builder
 * constructor fills device and app defaults from the application context and then copies the
 * caller's defaults into both maps. The fluent with* methods then add or overwrite entries. Most
 * of them go through setProperty or setDateProperty, which write one value to both maps, but some
 * write only props or write different values to each map. build() hands the builder's own map
 * instances to the new object.
 */
package com.valraren.tda.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valraren.tda.core.TuiConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TrackedUserProperties {

    /**
     * Each tag pairs the key used in props (first) with the key used in evars (second), so one
     * logical property can be stored under two different names.
     */
    public static final Pair<String, String> bookingReferenceTag = new Pair<>("bookingReference", "eVar11");
    public static final Pair<String, String> departureAirportTag = new Pair<>("departureAirportCode", "eVar12");
    public static final Pair<String, String> hotelTag = new Pair<>("hotel", "eVar13");
    public static final Pair<String, String> departureDateTag = new Pair<>("departureDate", "eVar14");
    public static final Pair<String, String> bookedAncillaryTag = new Pair<>("bookedAncillary", "eVar25");
    public static final Pair<String, String> gaIdTag = new Pair<>("GA_ID", "eVar132");
    public static final Pair<String, String> returnDateTag = new Pair<>("returnDate", "eVar134");
    public static final Pair<String, String> arrivalAirportTag = new Pair<>("arrivalAirportCode", "eVar137");
    public static final Pair<String, String> firstAttemptDateTag = new Pair<>("firstAttemptDate", "eVar138");
    public static final Pair<String, String> onlineTag = new Pair<>("online", "eVar139");
    public static final Pair<String, String> holidayStatusTag = new Pair<>("holidayStatus", "eVar140");
    public static final Pair<String, String> orientationTypeTag = new Pair<>("orientationType", "eVar142");
    public static final Pair<String, String> liveBookingTag = new Pair<>("islivebooking", "eVar143");
    public static final Pair<String, String> brazeDeviceIdTag = new Pair<>("brazeDeviceId", "");
    public static final Pair<String, String> countryTag = new Pair<>("country", "eVar145");
    public static final Pair<String, String> destinationTag = new Pair<>("destination", "eVar146");
    public static final Pair<String, String> deviceNameSpecificTag = new Pair<>("deviceNameSpecific", "eVar147");
    public static final Pair<String, String> applicationIdTag = new Pair<>("applicationID", "eVar148");

    /**
     * Keyed by readable names; this is the same instance the Builder filled, not a copy.
     */
    @NonNull
    public HashMap<String, Object> props;

    /**
     * Keyed by the tags' second elements, by literal "propNN" keys, and by raw keys from
     * setRawProperty.
     */
    @NonNull
    public HashMap<String, Object> evars;

    @NonNull
    public HashMap<String, Object> getEvars() {
        return evars;
    }

    @NonNull
    public HashMap<String, Object> getProps() {
        return props;
    }

    /**
     * Only Builder.build calls this, passing the builder's live maps, so any builder call made
     * after build() also changes this object's maps.
     */
    private TrackedUserProperties(@NonNull HashMap<String, Object> props, @NonNull HashMap<String, Object> evars) {
        this.props = props;
        this.evars = evars;
    }

    public static class Builder{

        @NonNull
        public HashMap<String, Object> props;

        @NonNull
        public HashMap<String, Object> evars;

        /**
         * @param context context used to read the default properties
         * @param defaultProps a dictionary of properties
         */
        public Builder(@NonNull final Context context, @NonNull final Map<String, String> defaultProps) {
            // Both maps must exist before initDefaults runs, because every default is written into
            // them.
            props = new HashMap<>();
            evars = new HashMap<>();
            // The application context supplies the package name, the connectivity state and the
            // orientation read by initDefaults.
            initDefaults(context.getApplicationContext());

            // Caller defaults are applied after the computed ones and use the same key in both
            // maps. For example, {"online": "x"} replaces props "online" and adds evars "online",
            // while evars "eVar139" keeps the computed value.
            for (String key: defaultProps.keySet()) {
                setRawProperty(key, defaultProps.get(key));
            }
        }

        /**
         * Copies the other builder's props entries into a new map; the entry values themselves are
         * shared. Defaults are not recomputed here.
         */
        public Builder(@NonNull final Builder builder) {
            props = new HashMap<>();
            evars = new HashMap<>();
            props.putAll(builder.props);
        }

        /**
         * Uses strict before() comparisons. If now is 09:00 and departure is 10:00, the result is
         * PreDeparture. If now equals departure and is before return, the result is OnHoliday. If
         * now equals return, the result is OnReturn. Any null argument gives Unknown.
         */
        public static String computeHolidayStatus(@Nullable final Date dateNow,
                                                  @Nullable final Date departureDateTime,
                                                  @Nullable final Date returnDateTime) {
            if (dateNow == null || departureDateTime == null || returnDateTime == null) {
                return "Unknown";
            } else if (dateNow.before(departureDateTime)) {
                return "PreDeparture";
            } else if (dateNow.before(returnDateTime)) {
                return "OnHoliday";
            }
            return "OnReturn";
        }

        @NonNull
        public Builder withFlightCarrier(@NonNull final String flightCarrier) {
            props.put("flightCarrier", flightCarrier);
            return this;
        }

        @NonNull
        public Builder withFlightType(@NonNull final String flightType) {
            props.put("flightType", flightType);
            return this;
        }

        @NonNull
        public Builder withGaId(@NonNull final String gaId) {
            setProperty(gaIdTag, gaId);
            return this;
        }

        @NonNull
        public Builder withHolidayStatus(@Nullable final String holidayStatus) {
            setProperty(holidayStatusTag, holidayStatus);
            return this;
        }

        @NonNull
        public Builder withHotel(@NonNull final String hotel, @Nullable final String hotelCode) {
            // The hotel name goes only to props, while the hotel code goes to evars under both
            // eVar13 and "prop13", so the two maps hold different values.
            props.put(hotelTag.first, hotel);
            evars.put(hotelTag.second, hotelCode);
            evars.put("prop13", hotelCode);
            return this;
        }

        @NonNull
        public Builder withLiveBooking(@NonNull final Date dateNow, @Nullable final Date departureDateTime) {
            // Gives 1 only when both dates are non-null and dateNow is strictly earlier; a null
            // departure gives 0.
            setProperty(liveBookingTag, isBefore(dateNow, departureDateTime) ? 1 : 0);
            return this;
        }

        @NonNull
        public Builder withNumberOfPassengers(@NonNull final Integer passengersNumber) {
            props.put("numberOfPassengers", passengersNumber);
            return this;
        }

        @NonNull
        public Builder withOnline(final boolean online) {
            // Stored as the string "online" or "offline", not as a boolean, in both maps.
            setProperty(onlineTag, online ? "online" : "offline");
            return this;
        }

        @NonNull
        public Builder withOrientationType(@NonNull final String orientationType) {
            setProperty(orientationTypeTag, orientationType);
            return this;
        }

        @NonNull
        public Builder withReturnDate(@Nullable final Date returnDate) {
            setDateProperty(returnDateTag, returnDate);
            return this;
        }

        @NonNull
        public Builder withRoomType(@NonNull final String roomType) {
            props.put("roomType", roomType);
            return this;
        }

        @NonNull
        public Builder withCountrySelected(@NonNull final String countrySelected) {
            props.put("countrySelected", countrySelected);
            return this;
        }

        @NonNull
        public Builder withUserType(@NonNull final String userType) {
            props.put("userType", userType);
            return this;
        }

        /**
         * A null value is stored as a null entry under both keys, because HashMap accepts nulls.
         * Calling again with the same tag overwrites both entries.
         */
        public final void setProperty(@NonNull final Pair<String, String> tag, @Nullable final Object obj) {
            props.put(tag.first, obj);
            evars.put(tag.second, obj);
        }

        @Deprecated
        public final void setRawProperty(@NonNull final String tag, @NonNull final Object obj) {
            // The same key is used in both maps, unlike setProperty.
            props.put(tag, obj);
            evars.put(tag, obj);
        }

        public final void setDateProperty(@NonNull final Pair<String, String> tag, @Nullable final Date date) {
            // props gets ISO-like year-month-day, while evars gets day/month/year. A null date
            // becomes "" in both maps rather than being left out.
            String format = "yyyy-MM-dd";
            String eVarFormat = "dd/MM/yyyy";
            props.put(tag.first, formatDate(date, format));
            evars.put(tag.second, formatDate(date, eVarFormat));
        }

        @NonNull
        public TrackedUserProperties build() {
            return new TrackedUserProperties(props, evars);
        }

        /**
         * Format date.
         * @param date date to format, may be null
         * @param format date format
         * @return the formatted date, or an empty string
         */
        @NonNull
        public final String formatDate(@Nullable final Date date, @NonNull final String format) {
            // A null date yields an empty string, so callers always receive a non-null value.
            if (date == null) {
                return "";
            }
            try {
                // A new formatter is built on each call. Locale.ENGLISH keeps the output
                // independent of the device's locale.
                DateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
                return dateFormat.format(date);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return "";
        }

        @NonNull
        public final String getAppPackageName(@NonNull final Context context) {
            return context.getPackageName();
        }

        @NonNull
        public final String getDeviceModel() {
            // Manufacturer and product name joined by a single space.
            return android.os.Build.MANUFACTURER + " " + android.os.Build.PRODUCT;
        }

        @NonNull
        public final String getOrientationName(@NonNull final Context context) {
            // Any value other than portrait or landscape, such as undefined, maps to "unknown".
            final int screenOrientation = context.getResources().getConfiguration().orientation;
            switch (screenOrientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    return "portrait";
                case Configuration.ORIENTATION_LANDSCAPE:
                    return "landscape";
                default:
                    return "unknown";
            }
        }

        public final boolean isNetworkConnected(@NonNull final Context context) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which yields false; a
            // network that is still connecting already counts as connected.
            final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            final boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            return isConnected;
        }

        public final boolean isBefore(@Nullable final Date d1, @Nullable final Date d2) {
            // If either date is null the result is false, never an exception.
            if (d1 == null || d2 == null) {
                return false;
            }
            return d1.before(d2);
        }

        @NonNull
        public Builder withApplicationId(@NonNull final String applicationId) {
            setProperty(applicationIdTag, applicationId);
            return this;
        }

        @NonNull
        public Builder withArrivalAirport(@NonNull final String arrivalAirport, @Nullable final String arrivalAirportCode) {
            // The airport name goes to props and the code to evars, so the two maps hold different
            // values.
            props.put(arrivalAirportTag.first, arrivalAirport);
            evars.put(arrivalAirportTag.second, arrivalAirportCode);
            return this;
        }

        @NonNull
        public Builder withBookedAncillary(@NonNull final String bookedAncillary) {
            setProperty(bookedAncillaryTag, bookedAncillary);
            // The value is also copied to the extra "prop25" evar key.
            evars.put("prop25", bookedAncillary);
            return this;
        }

        @NonNull
        public Builder withBookingReference(@Nullable final String bookingReference) {
            setProperty(bookingReferenceTag, bookingReference);
            return this;
        }

        @NonNull
        public Builder withBookingType(@NonNull final String bookingType) {
            props.put("bookingType", bookingType);
            return this;
        }

        @NonNull
        public Builder withBrazeDeviceId(@NonNull final String brazeDeviceId) {
            setProperty(brazeDeviceIdTag, brazeDeviceId);
            return this;
        }

        /**
         * Called from the constructor before the caller's defaults. Each call goes through
         * setProperty, so every default lands in both maps. The GA id is read from the app config
         * at the moment the builder is constructed.
         */
        public final void initDefaults(@NonNull final Context context) {
            withApplicationId(getAppPackageName(context));
            withGaId(TuiConfig.INSTANCE.getAppConfig().getAnalyticsClientId());
            withOnline(isNetworkConnected(context));
            withDeviceNameSpecific(getDeviceModel());
            withOrientationType(getOrientationName(context));
        }

        @NonNull
        public Builder withCountry(@NonNull final String country) {
            setProperty(countryTag, country);
            return this;
        }

        @NonNull
        public Builder withCustomerAccountId(@Nullable final String customerAccountId) {
            // Written to props only; there is no evar counterpart.
            props.put("customerAccountId", customerAccountId);
            return this;
        }

        @NonNull
        public Builder withDepartureAirport(@NonNull final String departureAirport, @Nullable final String departureAirportCode) {
            // The name goes to props, and the code goes to evars under both eVar12 and "prop12".
            props.put(departureAirportTag.first, departureAirport);
            evars.put(departureAirportTag.second, departureAirportCode);
            evars.put("prop12", departureAirportCode);
            return this;
        }

        @NonNull
        public Builder withDepartureDate(@Nullable final Date departureDate) {
            setDateProperty(departureDateTag, departureDate);
            // "prop14" receives the same day/month/year text as eVar14, or "" for a null date.
            evars.put("prop14", formatDate(departureDate, "dd/MM/yyyy"));
            return this;
        }

        @NonNull
        public Builder withDestination(@NonNull final String destination) {
            setProperty(destinationTag, destination);
            return this;
        }

        @NonNull
        public Builder withDeviceNameSpecific(@NonNull final String deviceNameSpecific) {
            setProperty(deviceNameSpecificTag, deviceNameSpecific);
            return this;
        }

        @NonNull
        public Builder withDuration(@NonNull final Integer duration) {
            props.put("duration", duration);
            return this;
        }

        @NonNull
        public Builder withFirstAttemptDate(@Nullable final Date firstAttemptDate) {
            setDateProperty(firstAttemptDateTag, firstAttemptDate);
            return this;
        }
    }
}
