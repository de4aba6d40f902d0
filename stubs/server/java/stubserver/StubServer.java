/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had. A small HTTP server on this machine (port 8765, where R.array.server_end_point,
 * aws_server_end_point and cds_server_end_point point at index 3, and R.string.gigya_api_domain
 * for the Gigya SDK stand-in's sign-in calls) that answers the endpoints the app calls, each
 * computed from the request and the data set in stubs/server/data.
 *
 * Standalone: java -cp target/test-classes stubserver.StubServer [port] [data directory]
 * In-process (tests, the start command): StubServer.start(8765, StubServer.defaultDataDirectory()).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Data data;
    private final List<Endpoint> endpoints = new ArrayList<>();

    private StubServer(int port, Path dataDirectory) throws IOException {
        this.data = new Data(dataDirectory);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool();
        registerEndpoints();
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
    }

    /**
     * Every endpoint the stand-in answers: one line each, the handler in its own file.
     */
    private void registerEndpoints() {
        endpoint("GET", "/api/v5/app/settings", new AppSettingsHandler());
        endpoint("GET", "/api/v10/homecards", new HomeCardsHandler());
        endpoint("GET", "/api/v10/bookings/{reservationCode}/homecards", new HomeCardsHandler());
        endpoint("POST", "/tachyon/{eventName}", new DataIngestionHandler());
        endpoint("GET", "/id", new AdobeAnalyticsHandler());
        endpoint("GET", "/v3/preferences", new PreferencesHandler());
        endpoint("GET", "/api/app/interim/{type}", new InterimHandler());
        endpoint("POST", "/v1/reports/appreport", new ReportIssueHandler());
        endpoint("POST", "/v1/shorturl", new ShortUrlHandler());
        endpoint("GET", "/s/{code}", new ShortLinkHandler());
        endpoint("GET", "/images/{name}", new ImageHandler());
        endpoint("GET", "/images/{folder}/{name}", new ImageHandler());
        endpoint("GET", "/v4/mobile-apps/sdk/{appId}", new StringsUpdateHandler());
        endpoint("POST", "/v4/mobile-apps/sdk/{appId}", new StringsUpdateHandler());
        endpoint("GET", "/v1/excursions/bookingsummaries", new ExcursionBookingSummariesHandler());
        endpoint("GET", "/playback/v1/accounts/{accountId}/videos/{videoId}", new VideoCatalogHandler());
        endpoint("GET", "/v1/bookings/{reservationCode}/dashboard", new TripDashboardHandler());
        endpoint("GET", "/v1/bookings/{reservationCode}/dashboard/widgets", new TripDashboardWidgetsHandler());
        endpoint("GET", "/api/bookings/{reservationCode}/weather", new BookingWeatherHandler());
        endpoint("GET", "/api/v3/bookings/{reservationCode}", new BookingDetailsHandler());
        endpoint("POST", "/api/auth/userlogin", new UserLoginHandler());
        endpoint("GET", "/api/auth/requestToken", new RequestTokenHandler());
        endpoint("GET", "/api/auth/logout", new LogoutHandler());
        for (String api : new String[] {"accounts.login", "accounts.register", "accounts.getJWT", "accounts.getAccountInfo",
                "accounts.setAccountInfo", "accounts.resetPassword", "accounts.logout", "accounts.resendVerificationCode", "accounts.notifyLogin"}) {
            endpoint("POST", "/" + api, new GigyaAccountsHandler(api));
        }
        endpoint("GET", "/api/v3/bookings", new AddBookingHandler());
        endpoint("GET", "/api/bookings/bookingsummaries", new BookingSummariesHandler());
        endpoint("PUT", "/api/bookings/bookingsummaries", new BookingSummariesHandler());
        for (String method : new String[] {"GET", "POST", "DELETE"}) {
            endpoint(method, "/v2/bookingsummaries", new CustomerAccountBookingsHandler());
        }
        endpoint("GET", "/api/userprofile", new UserProfileHandler());
        endpoint("POST", "/api/userprofile", new UserProfileHandler());
        endpoint("GET", "/v1/packageHolidays/detail", new HolidayDetailsHandler());
        endpoint("GET", "/v1/packageHolidays/configPackage", new HolidayConfigPackageHandler());
        endpoint("GET", "/v1/packageHolidays/roomAndBoardOptions", new HolidayRoomAndBoardOptionsHandler());
        endpoint("GET", "/v1/packageHolidays/flightOptions", new HolidayFlightOptionsHandler());
        endpoint("GET", "/v1/packageHolidays/flightExtraOptions", new HolidayFlightExtraOptionsHandler());
        endpoint("POST", "/v1/packageHolidays/changeRooms", new HolidayChangeHandler("rooms"));
        endpoint("POST", "/v1/packageHolidays/changeBoards", new HolidayChangeHandler("boards"));
        endpoint("POST", "/v1/packageHolidays/changeFlights", new HolidayChangeHandler("flights"));
        endpoint("POST", "/v1/packageHolidays/changeFlightExtras", new HolidayChangeHandler("flightExtras"));
        endpoint("PUT", "/v1/packageHolidays/discount", new HolidayDiscountHandler());
        endpoint("GET", "/v1/packageHolidays/summaryAndBooking", new HolidaySummaryAndBookingHandler());
        endpoint("GET", "/holidays/{packageId}", new HolidayPageHandler());
        endpoint("GET", "/v1/searchtabs", new SearchTabsHandler());
        endpoint("GET", "/api/v2/holidays/configuration", new HolidaySearchConfigurationHandler());
        endpoint("GET", "/api/v1/holidays/search", new HolidaySearchHandler());
        endpoint("GET", "/api/v4/holidays/searchresults", new HolidaySearchResultsHandler());
        endpoint("GET", "/api/v1/flightroutes/configuration", new FlightSearchConfigurationHandler());
        endpoint("GET", "/v1/flights/configuration", new FlightSearchConfigurationHandler());
        endpoint("GET", "/api/v1/flightroutes/search", new FlightSearchHandler());
        endpoint("GET", "/v1/flights/search", new FlightSearchHandler());
        endpoint("GET", "/api/v2/flightroutes/searchresults", new FlightSearchResultsHandler());
        endpoint("GET", "/v1/flights/searchresults", new FlightSearchResultsHandler());
        endpoint("GET", "/v4/excursions/search/autocomplete", new ExcursionAutocompleteHandler());
        endpoint("GET", "/v1/searches/packageHolidays", new RecentSearchesHandler("packageHolidays"));
        endpoint("GET", "/v1/searches/flightHolidays", new RecentSearchesHandler("flightHolidays"));
        endpoint("GET", "/v3/excursions", new ExcursionsListHandler());
        endpoint("GET", "/v3/excursions/search/sorting", new ExcursionSortingHandler());
        endpoint("GET", "/v3/excursions/{excursionId}", new ExcursionDetailsHandler());
        endpoint("GET", "/v3/excursions/{excursionId}/pickups", new ExcursionPickupsHandler());
        endpoint("GET", "/v3/excursions/{excursionId}/configurations", new ExcursionConfigurationHandler());
        endpoint("POST", "/v3/excursions/{excursionId}/checkout", new ExcursionCheckoutHandler());
        endpoint("GET", "/v3/excursions/carts/{cartId}/customer", new ExcursionCartHandler());
        endpoint("PUT", "/v3/excursions/carts/{cartId}/customer", new ExcursionCartHandler());
        endpoint("PATCH", "/v3/excursions/carts/{cartId}", new ExcursionCartDiscountHandler());
        endpoint("GET", "/v3/excursions/carts/{cartId}/payment", new ExcursionPaymentHandler());
        endpoint("POST", "/v3/excursions/carts/{cartId}/payment", new ExcursionPaymentHandler());
        endpoint("GET", "/v3/excursions/orders/{orderUuid}", new ExcursionOrderHandler());
        endpoint("DELETE", "/v3/excursions/orders/{orderUuid}", new ExcursionOrderHandler());
        endpoint("GET", "/v3/excursions/orders/{orderUuid}/tickets", new ExcursionTicketHandler());
        endpoint("GET", "/v1/itinerary/{reservationCode}", new ItineraryHandler());
        endpoint("GET", "/v3/bookings/{reservationCode}/transfers", new TransfersHandler());
        endpoint("GET", "/v1/bookings/{bookingId}/flights", new FlightDirectionsHandler());
        endpoint("GET", "/v1/bookings/{bookingId}/flights/{serviceId}", new FlightDirectionsHandler());
        endpoint("GET", "/v1/bookings/{bookingId}/hotels/{cmdId}/checkIn", new HotelCheckInHandler());
        endpoint("POST", "/v1/bookings/{bookingId}/hotels/{cmdId}/checkIn", new HotelCheckInHandler());
        endpoint("GET", "/v1/bookings/{bookingId}/hotels/checkInAvailability", new HotelCheckInAvailabilityHandler());
        endpoint("GET", "/v1/bookings/{bookingId}/flightCheckInStatus", new FlightCheckInHandler(true));
        endpoint("GET", "/v1/bookings/{bookingId}/flightCheckInStatus/{serviceId}", new FlightCheckInHandler(true));
        endpoint("GET", "/api/bookings/{reservationCode}/flightcheckin", new FlightCheckInHandler(false));
        endpoint("GET", "/api/bookings/{reservationCode}/boardingpasses", new BoardingPassesHandler());
        endpoint("GET", "/api/v2/bookings/{reservationCode}/contact", new ContactUsHandler());
        endpoint("GET", "/api/bookings/{reservationCode}/important", new ImportantInformationHandler());
        endpoint("GET", "/api/bookings/{reservationCode}/documents", new DocumentsHandler());
        endpoint("GET", "/api/bookings/document-download", new DocumentDownloadHandler());
        endpoint("GET", "/api/bookings/{bookingRef}/manage/booking", new ManageBookingHandler());
        endpoint("GET", "/v3/bookings/{bookingRef}/manage/payment", new ManagePaymentHandler());
        endpoint("GET", "/api/v3/bookings/{reservationCode}/ancillary", new AncillaryHandler());
        endpoint("GET", "/v1/destinations/{destinationId}", new DestinationHandler());
        endpoint("GET", "/v1/destinations/{destinationId}/detail", new DestinationDetailHandler());
        endpoint("GET", "/v1/checklist/{reservationCode}", new ChecklistHandler());
        endpoint("GET", "/v2/bookings/{reservationCode}/messages", new MessagesHandler());
        endpoint("POST", "/v2/bookings/{reservationCode}/messages", new MessagesHandler());
        endpoint("POST", "/v2/bookings/{reservationCode}/device", new DeviceHandler());
        endpoint("GET", "/v1/complaints/selectors", new ComplaintsHandler("selectors"));
        endpoint("POST", "/v1/complaints/validation", new ComplaintsHandler("validation"));
        endpoint("POST", "/v1/complaints", new ComplaintsHandler("submit"));
        endpoint("PUT", "/v1/fileupload/location", new FileUploadHandler());
        endpoint("PUT", "/v1/fileupload/files/{id}", new FileUploadHandler());
        endpoint("GET", "/register", new WebPageHandler("register"));
        endpoint("GET", "/web/{country}/{page}", new WebPageHandler(null));
    }

    /**
     * Starts on [port] (0: any free port). While another run on this machine holds the port, waits
     * for it for up to two minutes.
     */
    public static StubServer start(int port, Path dataDirectory) throws IOException {
        long deadline = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                StubServer stubServer = new StubServer(port, dataDirectory);
                stubServer.server.start();
                return stubServer;
            } catch (java.net.BindException busy) {
                if (port == 0 || System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
    }

    /** stubs/server/data of the working copy (Maven runs from the repository root). */
    public static Path defaultDataDirectory() {
        return Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDirectory = args.length > 1 ? Paths.get(args[1]).toAbsolutePath() : defaultDataDirectory();
        start(port, dataDirectory);
        System.out.println("stub server on http://localhost:" + port + "/ with data " + dataDirectory);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Data data() {
        return data;
    }

    private void endpoint(String method, String path, Handler handler) {
        endpoints.add(new Endpoint(method, path, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = answer(exchange);
        } catch (RuntimeException e) {
            response = Response.error(500, String.valueOf(e));
        }
        // App links in answers ("{market}://route") get the scheme of the app the request names.
        String app = exchange.getRequestHeaders().getFirst("app-name");
        byte[] bytes = response.body == null ? new byte[0] : response.body instanceof byte[] ? (byte[]) response.body
                : Json.write(response.body).replace("{market}://", (app == null ? "{market}" : app) + "://")
                        .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        // The app's client doesn't retry a request on a dropped connection, and this server drops
        // connections left idle; closing each one after its answer sends no request on a dropped one.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) ->
                headers.put(name.toLowerCase(Locale.ROOT), values.isEmpty() ? "" : values.get(0)));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        data.store("requests", method + " " + path);
        for (Endpoint endpoint : endpoints) {
            Map<String, String> pathParams = endpoint.match(method, path);
            if (pathParams != null) {
                Request request = new Request(method, exchange.getRequestURI().getRawQuery(), pathParams, headers, body);
                Response gate = AppVersionGate.check(request, data);
                return gate != null ? gate : endpoint.handler.handle(request, data);
            }
        }
        return Response.error(404, "no stub endpoint for " + method + " " + path);
    }

    /** A registered method and path; "{name}" segments match any one segment. */
    private static final class Endpoint {
        final String method;
        final String[] segments;
        final Handler handler;

        Endpoint(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String requestMethod, String path) {
            String[] parts = path.split("/");
            if (!method.equals(requestMethod) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), parts[i]);
                } else if (!segment.equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
