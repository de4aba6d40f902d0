/*
 * Logs a user in against the travel API and persists the session on success. login takes the
 * country out of the caller's parameter map and encrypts the password in that same map. It then
 * sends the map and turns the Retrofit response into either the response headers or a
 * NetworkErrorModel error. Headers pass through the injected transformer before onLoginSuccess
 * saves credentials, the selected country and the user session, resets country selection and
 * clears stored highlights. The caller's map is changed in place and is the same object that gets
 * saved.
 */
package com.valraren.tda.components.authuser.interactors;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.valraren.network.models.response.booking.LoginUserResponse;
import com.valraren.tda.R;
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics;
import com.valraren.tda.components.auth.interactors.BaseAuthenticationInteractor;
import com.valraren.tda.components.authuser.helpers.CountryHelper;
import com.valraren.tda.core.country.CountryProvider;
import com.valraren.tda.core.country.CountrySelectionHelper;
import com.valraren.tda.core.routes.AuthField;
import com.valraren.tda.core.routes.MarketConfiguration;
import com.valraren.tda.data.auth.AuthManager;
import com.valraren.tda.data.models.error.NetworkErrorModel;
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper;
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.serialization.JsonUtils;
import app.booking.service.TravelApiService;
import app.common.util.PasswordEncrypter;
import app.util.date.DateHelper;

import io.reactivex.SingleTransformer;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Interactor responsible for login a user.
 */
public class UserAuthenticationInteractor extends BaseAuthenticationInteractor {

    public final TravelApiService authService;
    /**
     * Applied to the headers of a successful, token-bearing response before anything is persisted.
     */
    public final SingleTransformer<Headers, Headers> headersTransformer;
    public final AuthManager authManager;
    public final PasswordEncrypter passwordEncrypter;
    public final CountryHelper countryHelper;
    public final CountrySelectionHelper countrySelectionHelper;
    public final HighlightsDao highlightsDao;
    public final CountryProvider countryProvider;
    public final MarketConfiguration marketConfiguration;
    public final Resources resources;
    public final NetworkErrorModelDtoMapper errorMapper;

    /**
     * Login User Interactor class.
     *
     * @param marketConfiguration        marketConfiguration
     * @param authService                the user auth repository
     * @param headersTransformer         the headers transformer
     * @param authManager                the auth manager
     * @param passwordEncrypter          the password encrypter
     * @param countryHelper              the country helper
     * @param analytics                  the analytics
     * @param countrySelectionHelper     the country selection helper
     * @param highlightsDao              the highlights dao
     * @param countryProvider            the country provider
     * @param dateHelper                 dateHelper
     * @param resources                  resources
     * @param errorMapper                errorMapper
     */
    public UserAuthenticationInteractor(final MarketConfiguration marketConfiguration,
                                        final TravelApiService authService,
                                        final SingleTransformer<Headers, Headers> headersTransformer,
                                        final AuthManager authManager,
                                        final PasswordEncrypter passwordEncrypter,
                                        final CountryHelper countryHelper,
                                        final AuthenticationAnalytics analytics,
                                        final CountrySelectionHelper countrySelectionHelper,
                                        final HighlightsDao highlightsDao,
                                        final CountryProvider countryProvider,
                                        final DateHelper dateHelper,
                                        final Resources resources,
                                        final NetworkErrorModelDtoMapper errorMapper
    ) {
        super(analytics, dateHelper);
        this.authService = authService;
        this.headersTransformer = headersTransformer;
        this.authManager = authManager;
        this.passwordEncrypter = passwordEncrypter;
        this.countryHelper = countryHelper;
        this.countrySelectionHelper = countrySelectionHelper;
        this.highlightsDao = highlightsDao;
        this.countryProvider = countryProvider;
        this.marketConfiguration = marketConfiguration;
        this.resources = resources;
        this.errorMapper = errorMapper;
    }

    /**
     * Returns the market configuration's sign-up field list unchanged.
     */
    public List<AuthField> getAuthFields() {
        return marketConfiguration.getSignUpFields();
    }

    /**
     * Verifies if the user credentials are valid and persists it.
     *
     * @param logonParams user authentication params
     * @return a completable class
     */
    public Completable login(final Map<String, String> logonParams) {
        // Removing "header_country" keeps it out of both the request parameters and the saved
        // credentials. countryHelper turns the removed value, or null if it was absent, into the
        // code used for the request and stored on success.
        final String countryCode = countryHelper.getCountryCode(logonParams.remove("header_country"));

        // Must precede the request because the same map is both sent and later saved, so neither
        // holds the plain password afterwards.
        encryptPassword(logonParams);

        // flatMap turns a failed or token-less response into an error, and compose transforms the
        // good headers. doOnSuccess then persists the login, and ignoreElement reduces the result
        // to completion or error.
        return authService.loginUser(countryCode, logonParams)
                .flatMap(getResponseHandler())
                .compose(headersTransformer)
                .doOnSuccess(headers -> onLoginSuccess(logonParams, countryCode, headers))
                .ignoreElement();
    }

    public final Function<Response<LoginUserResponse>, SingleSource<Headers>> getResponseHandler() {
        // Wrapping the method in an Rx Function lets the IOException from parseError propagate as
        // an error signal.
        return response -> UserAuthenticationInteractor.this.handleLoginResponse(response);
    }

    private SingleSource handleLoginResponse(final Response<LoginUserResponse> response) throws Exception {

        Headers headers = response.headers();
        if (response.isSuccessful()) {
            // A 2xx response still fails unless it carries an "mw-token" header. Without that
            // header an error model with status 500 and the response's headers is emitted instead.
            String csrfToken = headers != null ? headers.get("mw-token") : null;
            if (csrfToken != null) {
                return Single.just(headers);
            } else {
                return Single.error(createErrorModel(HttpURLConnection.HTTP_INTERNAL_ERROR, headers));
            }
        }
        // Any non-2xx response is converted by parseError.
        return Single.error(parseError(response));
    }

    @SuppressWarnings("PMD.AvoidLiteralsInIfCondition")
    public final NetworkErrorModel parseError(final Response<LoginUserResponse> response) throws IOException {

        // Status and headers are taken up front so that every path, parsed or fallback, carries
        // them.
        int code = response.code();
        Headers headers = response.headers();
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // The error body is read as the network layer's error DTO and mapped to the app's
                // model. The response's status and headers then overwrite whatever the body
                // implied.
                com.valraren.network.models.response.common.error.NetworkErrorModel networkErrorModel = JsonUtils.readValue(errorBody.byteStream(),
                        com.valraren.network.models.response.common.error.NetworkErrorModel.class, true);
                final NetworkErrorModel errorModel = errorMapper.mapNetworkErrorModel(networkErrorModel);
                errorModel.setStatus(code);
                errorModel.setHeaders(headers);
                return errorModel;
            } catch (JsonMappingException parsingException) {
                // A body that does not map to the DTO falls back to a bare model with only status
                // and headers. Other IOExceptions from reading the body propagate to the caller.
                return createErrorModel(code, headers);
            }
        } else {
            return createErrorModel(code, headers);
        }
    }

    @NonNull
    public final NetworkErrorModel createErrorModel(final int status, final Headers headers) {
        // Builds a model holding only the given status and headers, used whenever the error body
        // is missing or cannot be mapped.
        final NetworkErrorModel model = new NetworkErrorModel();
        model.setStatus(status);
        model.setHeaders(headers);
        return model;
    }

    private void onLoginSuccess(
            final Map<String, String> logonParams,
            final String countryCode,
            final Headers headers) throws Exception {
        // Runs in this order only after a successful response. The selected country is stored from
        // the resolved code, the country selection state is reset, and all stored highlights are
        // deleted on every successful login.
        authManager.saveCredentials(logonParams);
        countryProvider.setSelectedCode(countryCode);
        authManager.loginUserCentric(logonParams, headers);
        countrySelectionHelper.reset();
        highlightsDao.deleteAll();
    }

    public final void encryptPassword(final Map<String, String> logonParams) {
        // To encrypt the password set in the password field
        logonParams.put("password", passwordEncrypter.encrypt(logonParams.get("password"), resources, R.raw.server_public_key));
    }
}
