/*
 * Builds an email subject and body from string resources. EmailBuilder captures OS, device,
 * locale, current time, connection and app version when it is constructed. Callers then fill the
 * booking or login details through chained setters or the public fields. build() resolves the
 * subject resource and replaces each bracketed placeholder in the body template with the matching
 * field. The resulting Email exposes only its subject and body.
 */
package com.valraren.tda.compkit.utils;

import androidx.core.util.Pair;

import com.valraren.tda.R;
import com.valraren.tda.core.locale.LocaleConfig;
import com.valraren.tda.core.resources.StringProvider;

import app.system.SystemUtils;
import app.util.date.DateHelper;

/**
 * Email class.
 */
public class Email {

    /**
     * Resolved text of the builder's subjectResId, not the resource ID itself.
     */
    public final String subject;
    public final String body;

    /**
     * Get body.
     *
     * @return body
     */
    public String getBody() {
        return body;
    }

    /**
     * Get subject.
     *
     * @return subject
     */
    public String getSubject() {
        return subject;
    }

    private Email(String body, String recipient, String subject) {
        this.subject = subject;
        this.body = body;
    }

    /**
     * Email builder.
     *
     */
    public static class EmailBuilder {

        /**
         * Used by build and getOnlineHolidayLabel for every resource lookup: the subject, the body
         * template and the yes/no label.
         */
        public StringProvider stringProvider;

        /**
         * Text fields start as empty strings, so a placeholder the caller never sets is filled
         * with an empty value instead of null.
         */
        public String recipient = "";
        public String title = "";
        public String name = "";
        public String surname = "";
        public String phoneNumber = "";
        public String address = "";
        public String postcode = "";
        public String referenceNumber = "";
        public String typeOfHoliday = "";
        public String departureDate = "";
        public String returnDate = "";
        public String destination = "";
        public String numberOfPersons = "";
        public String hotelName = "";
        public String flightNumbers = "";
        /**
         * Fills the [ancillaries] placeholder in build.
         */
        public String cyrovia = "";
        /**
         * Three-state value. Null leaves [online_holiday] empty, while true and false become the
         * platform yes and no strings.
         */
        public Boolean isOnlineHoliday;
        public String pnrNumber = "";
        public String appName = "";
        public String appVersion = "";
        public String operatingSystem = "";
        public String device = "";
        public String language = "";
        public String time = "";
        public String connection = "";
        public String loginError = "";
        public String lastLoginAttempt = "";

        /**
         * Has no explicit default, so it stays 0 unless setSubjectResId is called. build looks it
         * up unconditionally.
         */
        public int subjectResId;
        /**
         * Every builder uses this body template unless setTemplateResId replaces it.
         */
        public int templateResId = R.string.core_pre_generated_email;

        /**
         * Email builder initialiser.
         *
         * @param stringProvider  stringProvider
         * @param localeConfig    localeConfig
         * @param dateHelper      dateHelper
         * @param connection      connection
         * @param systemUtils     systemUtils
         * @param appVersion      appVersion
         */
        public EmailBuilder(StringProvider stringProvider,
                            LocaleConfig localeConfig,
                            DateHelper dateHelper,
                            String connection,
                            SystemUtils systemUtils,
                            String appVersion) {
            this.stringProvider = stringProvider;
            this.appVersion = appVersion;
            // OS, device, language and connection are read once here, so later changes on the
            // device are not reflected in an email built afterwards.
            operatingSystem = systemUtils.getOsVersion();
            device = systemUtils.getDeviceModel();
            language = localeConfig.getLocale().getDisplayName();
            // The timestamp is taken at construction, so [time] shows when the builder was created
            // rather than when build runs.
            time = dateHelper.formatTimestamp(dateHelper.getNow());
            this.connection = connection;
        }

        /**
         * Error email builder initialiser.
         *
         * @param stringProvider   stringProvider
         * @param localeConfig     localeConfig
         * @param dateHelper       dateHelper
         * @param loginError       loginError
         * @param lastLoginAttempt lastLoginAttempt
         * @param connection       connection
         * @param systemUtils      systemUtils
         * @param appVersion       appVersion
         */
        public EmailBuilder(StringProvider stringProvider,
                            LocaleConfig localeConfig,
                            DateHelper dateHelper,
                            String loginError,
                            String lastLoginAttempt,
                            String connection,
                            SystemUtils systemUtils,
                            String appVersion) {
            // Delegating first gives the error variant the same captured environment details. It
            // then fills the two login fields that the plain constructor leaves empty.
            this(stringProvider, localeConfig, dateHelper, connection, systemUtils, appVersion);
            this.loginError = loginError;
            this.lastLoginAttempt = lastLoginAttempt;
        }

        /**
         * Set the subject's resource ID.
         *
         * @param subjectResId subjectResId
         * @return EmailBuilder
         */
        public EmailBuilder setSubjectResId(int subjectResId) {
            // Setters return the builder for chaining. Fields without a setter are public and are
            // assigned directly before build.
            this.subjectResId = subjectResId;
            return this;
        }

        /**
         * Initialise the template's resource ID.
         *
         * @param templateResId templateResId
         * @return EmailBuilder
         */
        public EmailBuilder setTemplateResId(int templateResId) {
            this.templateResId = templateResId;
            return this;
        }

        /**
         * Set surname.
         *
         * @param surname surname
         * @return EmailBuilder
         */
        public EmailBuilder setSurname(String surname) {
            this.surname = surname;
            return this;
        }

        /**
         * Set reference number.
         *
         * @param referenceNumber referenceNumber.
         * @return EmailBuilder
         */
        public EmailBuilder setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
            return this;
        }

        /**
         * Set departure date.
         *
         * @param departureDate departure date
         * @return EmailBuilder
         */
        public EmailBuilder setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
            return this;
        }

        /**
         * Set the app name.
         *
         * @param appName app name.
         * @return EmailBuilder
         */
        public EmailBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Build of an email.
         *
         * @return Email
         */
        public Email build() {
            // This lookup runs even when subjectResId was never set.
            String subject = stringProvider.getString(subjectResId);

            // Each key is escaped so that, read as a regular expression, it matches the literal
            // placeholder; for example "\\[time\\]" matches "[time]" in the template. All 26 pairs
            // are passed on every build, whether or not the field was set.
            String body = stringProvider.getStringWithPairs(templateResId,
                    new Pair<>("\\[title\\]", title),
                    new Pair<>("\\[name\\]", name),
                    new Pair<>("\\[surname\\]", surname),
                    new Pair<>("\\[phone_number\\]", phoneNumber),
                    new Pair<>("\\[address\\]", address),
                    new Pair<>("\\[postcode\\]", postcode),
                    new Pair<>("\\[reference_number\\]", referenceNumber),
                    new Pair<>("\\[type_of_holiday\\]", typeOfHoliday),
                    new Pair<>("\\[departure_date\\]", departureDate),
                    new Pair<>("\\[return_date\\]", returnDate),
                    new Pair<>("\\[destination\\]", destination),
                    new Pair<>("\\[number_of_persons\\]", numberOfPersons),
                    new Pair<>("\\[hotel_name\\]", hotelName),
                    new Pair<>("\\[flight_numbers\\]", flightNumbers),
                    new Pair<>("\\[ancillaries\\]", cyrovia),
                    new Pair<>("\\[online_holiday\\]", getOnlineHolidayLabel()),
                    new Pair<>("\\[pnr_number\\]", pnrNumber),
                    new Pair<>("\\[app_name\\]", appName),
                    new Pair<>("\\[app_version\\]", appVersion),
                    new Pair<>("\\[operating_system\\]", operatingSystem),
                    new Pair<>("\\[device\\]", device),
                    new Pair<>("\\[language\\]", language),
                    new Pair<>("\\[time\\]", time),
                    new Pair<>("\\[connection\\]", connection),
                    new Pair<>("\\[login_error\\]", loginError),
                    new Pair<>("\\[last_login_attempt\\]", lastLoginAttempt)
            );

            // Arguments follow the constructor's body, recipient, subject order, which differs
            // from the field declaration order.
            return new Email(body, recipient, subject);
        }

        public final String getOnlineHolidayLabel() {
            // Maps the three states of isOnlineHoliday. Null gives "", TRUE gives the platform yes
            // string, and FALSE gives the platform no string.
            if (isOnlineHoliday == null) {
                return "";
            }

            return Boolean.TRUE.equals(isOnlineHoliday)
                    ? stringProvider.getString(android.R.string.yes)
                    : stringProvider.getString(android.R.string.no);
        }
    }
}
