package com.rendania.backend;

// Stand-in for the app's backend (https://backend.example/api/): a small HTTPS server on this
// machine that answers the app's paths from its stored state and its data file (data.json).

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public final class BackendStandIn {

    /** Password of keystore.p12 and truststore.p12. */
    public static final String PASSWORD = "standin";
    private static final String PREFIX = "/api/";
    // The running server is also kept in the JVM-wide properties, so a start from another class
    // loader (a new Robolectric sandbox) replaces it instead of failing to bind the port.
    private static final String RUNNING = "com.rendania.backend.server";

    private static final Map<String, Endpoint> ROUTES = new LinkedHashMap<>();
    private static HttpsServer server;
    private static JsonObject data;
    private static Store store;

    static {
        // Path relative to /api/ -> handler. Add new endpoints here.
        ROUTES.put("get/app_version_details/", AppVersions::details);
        ROUTES.put("device/register/v1/", Devices::register);
        ROUTES.put("device/unregister/v1/", Devices::unregister);
        ROUTES.put("customer-app/user/login/", Auth::login);
        ROUTES.put("refresh-token/", Auth::refresh);
        ROUTES.put("customer-app/user/forgot-password/", Passwords::forgotPassword);
        ROUTES.put("customer-app/user/verify-otp/", Passwords::verifyOtp);
        ROUTES.put("customer-app/user/forgot/change-password/", Passwords::changePassword);
        ROUTES.put("customer-app/user/forgot-userid/", Passwords::forgotUserId);
        ROUTES.put("customer-app/user/list/", Passwords::userList);
        ROUTES.put("customer-app/cv-user/verify/", SignUp::verifyUser);
        ROUTES.put("customer-app/user/reg/verify-otp/", SignUp::verifyOtp);
        ROUTES.put("customer-app/cv-user/register/", SignUp::register);
        ROUTES.put("customer-app/states/", Places::states);
        ROUTES.put("customer-app/cities/", Places::cities);
        ROUTES.put("customer-app/address-by-pincode/", Places::addressByPincode);
        ROUTES.put("customer-app/address-by-city/", Places::addressByCity);
        ROUTES.put("customer-app/dashboard/dueservice-addons/", Dashboard::addons);
        ROUTES.put("customer-app/dashboard/service-jobcard/", Dashboard::jobCard);
        ROUTES.put("customer-app/dashboard/tips-cost/", Dashboard::tipsCost);
        ROUTES.put("customer-app/dashboard/timeline/", Dashboard::timeline);
        ROUTES.put("customer-app/tml_officer_info/", Officers::officers);
        ROUTES.put("customer-app/reminders-type/", Reminders::types);
        ROUTES.put("customer-app/details/reminders/", Reminders::list);
        ROUTES.put("customer-app/add/reminders/", Reminders::add);
        ROUTES.put("customer-app/update/reminders/", Reminders::update);
        ROUTES.put("customer-app/delete/reminders/", Reminders::delete);
        ROUTES.put("customer-app/vehicle/customer-details/", Vehicles::customerDetails);
        ROUTES.put("customer-app/vehicle/send-otp/", Vehicles::sendOtp);
        ROUTES.put("customer-app/vehicle/verify-otp/", Vehicles::verifyOtp);
        ROUTES.put("customer-app/vehicle/details/lite/", Vehicles::detailsLite);
        ROUTES.put("customer-app/maintenance/cost/", Maintenance::cost);
        ROUTES.put("customer-app/maintenance/tips/", Maintenance::tips);
        ROUTES.put("customer-app/notifications/lite/", Notifications::lite);
        ROUTES.put("customer-app/notifications/all/", Notifications::all);
        ROUTES.put("customer-app/notifications/details/", Notifications::details);
        ROUTES.put("customer-app/notifications/inbox/delete/", Notifications::deleteInbox);
        ROUTES.put("customer-app/app-updates/", Updates::appUpdate);
        ROUTES.put("customer-app/info-updates/", Updates::infoUpdates);
        ROUTES.put("customer-app/vehicle/details/v2/", Vehicles::detailsV2);
        ROUTES.put("customer-app/vehicle/mobile-update-request/", Vehicles::mobileUpdateRequest);
        ROUTES.put("customer-app/user/details/", Profile::details);
        ROUTES.put("customer-app/dealer/set-preferred-dealer/", Dealers::setPreferred);
        ROUTES.put("customer-app/dealer/update-preferred-dealer/", Dealers::updatePreferred);
        ROUTES.put("customer-app/dealer/get-preferred-dealer/", Dealers::getPreferred);
        ROUTES.put("customer-app/vehicle/service-types/", Bookings::serviceTypes);
        ROUTES.put("customer-app/vehicle/service-types/description/", Bookings::serviceTypeDescription);
        ROUTES.put("customer-app/vehicle/sr/dealer-city/", Bookings::cities);
        ROUTES.put("customer-app/vehicle/sr/dealer/locator/", Bookings::dealers);
        ROUTES.put("customer-app/sr/problem-area/", Bookings::problemAreas);
        ROUTES.put("customer-app/sr/problem-description/", Bookings::problemDescriptions);
        ROUTES.put("customer-app/vehicle/service-booking/", Bookings::book);
        ROUTES.put("customer-app/vehicle/my-bookings/", Bookings::myBookings);
        ROUTES.put("customer-app/vehicle/service-booking/cancel/", Bookings::cancel);
        ROUTES.put("customer-app/vehicle/service-booking/update/", Bookings::update);
        ROUTES.put("customer-app/vehicle/service-history/", Bookings::serviceHistory);
        ROUTES.put("customer-app/vehicle/service-history/description/", Bookings::serviceHistoryDescription);
        ROUTES.put("customer-app/dealer/dealer-active/", Bookings::dealerActive);
        ROUTES.put("customer-app/feedback/psf/check-by-jc/", Bookings::checkByJobCard);
        ROUTES.put("/calendar/v3/calendars/en.indian#holiday@group.v.calendar.google.com/events", Bookings::holidays);
        ROUTES.put("customer-app/cost-calculator/city-from-state/", CostCalculator::cities);
        ROUTES.put("customer-app/cost-calculator/labour-rate-by-city/", CostCalculator::labourRate);
        ROUTES.put("customer-app/cost-calculator/sr-types/", CostCalculator::freeTypes);
        ROUTES.put("customer-app/cost-calculator/kms-period/", CostCalculator::kmsPeriods);
        ROUTES.put("customer-app/cost-calculator/schedule-sr/estimate-details/", CostCalculator::estimate);
        ROUTES.put("customer-app/cost-calculator/running-repairs/labour/", CostCalculator::runningLabour);
        ROUTES.put("customer-app/cost-calculator/running-repairs/part/", CostCalculator::runningParts);
        ROUTES.put("customer-app/cost-calculator/send-email/", CostCalculator::sendEmail);
        ROUTES.put("/maps/api/place/autocomplete/json", Rsa::autocomplete);
        ROUTES.put("/maps/api/place/details/json", Rsa::details);
        ROUTES.put("customer-app/dealer/delar-info/lat-long/", Rsa::serviceCentres);
        ROUTES.put("customer-app/rsa/breakdown-type/", Rsa::breakdownTypes);
        ROUTES.put("customer-app/rsa/share-details/", Rsa::share);
        ROUTES.put("customer-app/feedback/generic/feedback-area/", Feedback::areas);
        ROUTES.put("customer-app/feedback/generic/details/", Feedback::genericDetails);
        ROUTES.put("customer-app/feedback/generic/add/", Feedback::genericAdd);
        ROUTES.put("customer-app/feedback/rc/check-by-chassis/", Feedback::checkByChassis);
        ROUTES.put("customer-app/feedback/dealer-city/", Feedback::dealerCities);
        ROUTES.put("customer-app/feedback/dealer/locator/", Feedback::dealerLocator);
        ROUTES.put("customer-app/feedback/rc/concern-area/", Feedback::concernAreas);
        ROUTES.put("customer-app/feedback/rc/concern-sub-area/", Feedback::concernSubAreas);
        ROUTES.put("customer-app/feedback/rc/problem-area/", Feedback::problemAreas);
        ROUTES.put("customer-app/feedback/rc/add/", Feedback::raise);
        ROUTES.put("customer-app/feedback/rc/last-concerns/", Feedback::lastConcerns);
        ROUTES.put("customer-app/feedback/rc/update/", Feedback::update);
        ROUTES.put("customer-app/feedback/psf/questions/", Feedback::questions);
        ROUTES.put("customer-app/feedback/psf/add/", Feedback::postServiceAdd);
        ROUTES.put("customer-app/dealer/state/", Dealers::states);
        ROUTES.put("customer-app/dealer/city-from-state/", Dealers::cities);
        ROUTES.put("customer-app/dealer/locator/", Dealers::locator);
        ROUTES.put("customer-app/dealer/search/", Dealers::search);
        ROUTES.put("customer-app/dealer/last-service-dealer/", Dealers::lastService);
        ROUTES.put("emandi/guru/list/", Gurus::list);
        ROUTES.put("customer-app/user/update-details/", Profile::update);
        ROUTES.put("customer-app/user/verify-email/", Profile::verifyEmail);
        ROUTES.put("customer-app/user/upload/profile-picture/", Profile::uploadPicture);
        ROUTES.put("customer-app/user/change-password/", Profile::changePassword);
    }

    /** A handler: computes the answer from the request, the data file and the stored state. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    private BackendStandIn() {
    }

    public static void main(String[] args) throws Exception {
        start();
        log("backend stand-in listening on https://backend.example:" + port() + PREFIX);
    }

    /** Starts the server with fresh state; does nothing while the one this class started runs. */
    public static synchronized void start() throws Exception {
        Object other = System.getProperties().get(RUNNING);
        if (server != null && other == server) {
            return;
        }
        if (other instanceof com.sun.net.httpserver.HttpServer) {
            ((com.sun.net.httpserver.HttpServer) other).stop(0);
        }
        data = readData();
        store = new Store(data);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("backend.example"), port()), 0);
        s.setHttpsConfigurator(new Tls12(sslContext()));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", BackendStandIn::serve);
        s.start();
        server = s;
        System.getProperties().put(RUNNING, s);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(RUNNING, server);
            server = null;
        }
    }

    /** The reference data read from data.json at start. */
    public static JsonObject data() {
        return data;
    }

    /** The stored state (users, sessions, devices...). */
    public static Store store() {
        return store;
    }

    /** Writes a line to stdout and to the log file (also the "SMS" of every issued OTP). */
    public static synchronized void log(String line) {
        System.out.println("[backend] " + line);
        Path file = Paths.get(System.getProperty("backend.log", "target/backend-stand-in.log"));
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            try (PrintWriter out = new PrintWriter(new FileWriter(file.toFile(), true))) {
                out.println(line);
            }
        } catch (IOException e) {
            System.out.println("[backend] cannot write " + file + ": " + e);
        }
    }

    /** Logs an OTP as the SMS gateway would send it. */
    public static void logOtp(String to, String otp) {
        log("OTP " + otp + " sent to " + to);
    }

    static int port() {
        return Integer.getInteger("backend.port", 443);
    }

    private static Path dir() {
        return Paths.get(System.getProperty("backend.dir", "stubs/backend"));
    }

    private static JsonObject readData() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dir().resolve("data.json").toFile()),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir().resolve("keystore.p12").toFile())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** TLS 1.2 with the ECDHE AES-GCM suites, which OkHttp's MODERN_TLS spec accepts. */
    private static final class Tls12 extends HttpsConfigurator {
        Tls12(SSLContext context) {
            super(context);
        }

        @Override
        public void configure(HttpsParameters params) {
            SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
            ssl.setProtocols(new String[] {"TLSv1.2"});
            List<String> suites = new ArrayList<>();
            for (String suite : ssl.getCipherSuites()) {
                if (suite.startsWith("TLS_ECDHE_") && suite.contains("_GCM_")) {
                    suites.add(suite);
                }
            }
            ssl.setCipherSuites(suites.toArray(new String[0]));
            params.setSSLParameters(ssl);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The art data.json names under /media/ (tips, banners) is missing here: a plain
        // placeholder image stands in for each of those addresses.
        if (path.startsWith("/media/") && names(data, "https://backend.example" + path)) {
            byte[] image = Files.readAllBytes(dir().resolve("missing-art.png"));
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> 200 (placeholder image)");
            send(exchange, 200, "image/png", image);
            return;
        }
        Reply reply;
        try {
            // Other hosts pointed at this machine (Google's Calendar API) are routed by their full path.
            Endpoint endpoint = ROUTES.get(path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path);
            if (endpoint == null) {
                throw new ApiError(404, 404, "No such API: " + path);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            List<Request.Upload> uploads = new ArrayList<>();
            JsonObject body = type != null && type.startsWith("multipart/form-data")
                    ? parseMultipart(exchange.getRequestBody().readAllBytes(), type, uploads)
                    : parseBody(exchange.getRequestBody());
            // A GET's query parameters (the Places web API's) reach the handler as body fields.
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && !body.has(kv[0])) {
                    body.addProperty(kv[0], java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            reply = endpoint.handle(new Request(exchange.getRequestMethod(), path, body,
                    exchange.getRequestHeaders(), uploads));
        } catch (ApiError e) {
            reply = e.reply();
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            reply = new ApiError(500, 500, "Internal error").reply();
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        send(exchange, reply.status, "application/json; charset=utf-8",
                new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Whether a text anywhere in the data is the address. */
    private static boolean names(JsonElement data, String address) {
        if (data.isJsonPrimitive()) {
            return data.getAsString().equals(address);
        }
        Iterable<JsonElement> parts = data.isJsonArray() ? data.getAsJsonArray()
                : data.isJsonObject() ? data.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue)::iterator
                : List.of();
        for (JsonElement part : parts) {
            if (names(part, address)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new ApiError(400, 400, "The request body is not a JSON object");
    }

    /** A multipart form: its text parts become body fields, its file parts uploads. */
    private static JsonObject parseMultipart(byte[] bytes, String type, List<Request.Upload> uploads) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        JsonObject body = new JsonObject();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            byte[] content = part.substring(end + 4, Math.max(end + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                uploads.add(new Request.Upload(name,
                        head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
            } else {
                body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
        }
        return body;
    }
}
