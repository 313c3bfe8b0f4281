// Stand-in for the taxi company's booking service and the geocoding service, used by the tests and the start command.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.http.entity.ContentType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookingServer {
    private static final String DATA_FILE = "stubs/server/booking-data.txt", REST = "/RestServiceImpl.svc/";
    private static final double EARTH_MILES = 3958.8, ROAD_FACTOR = 1.3; // road distance ~ 1.3 x great-circle distance
    private static final List<String> REQUIRED = List.of("name", "phone", "mail", "time", "start", "end");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    record Location(int id, String name, double lat, double lng) {}
    record Car(int id, String model, double rate, Set<String> routes) {}
    record Address(String formatted, String postcode, String locality, double lat, double lng) {}

    private static final Map<Integer, Map<String, Object>> companies = new HashMap<>();
    private static final Map<Integer, Location> locations = new LinkedHashMap<>();
    private static final Map<Integer, List<Integer>> routes = new LinkedHashMap<>();
    private static final List<Car> cars = new ArrayList<>();
    private static final List<Address> addresses = new ArrayList<>();
    private static final List<Map<String, String>> kept = new ArrayList<>();
    private static List<HttpServer> servers;
    private static ExecutorService executor;

    public static synchronized void start() throws IOException {
        if (servers != null) return;
        load(Path.of(DATA_FILE));
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "booking-stub"); t.setDaemon(true); return t; });
        List<HttpServer> started = new ArrayList<>();
        try {
            for (int port : new int[] {82, 80}) {
                InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
                HttpServer s = HttpServer.create(new InetSocketAddress(loopback, port), 50);
                s.createContext("/", BookingServer::handle);
                s.setExecutor(executor);
                s.start();
                started.add(s);
            }
        } catch (IOException | RuntimeException e) {
            started.forEach(s -> s.stop(0));
            executor.shutdownNow();
            throw e;
        }
        servers = started;
    }

    public static synchronized void stop() {
        if (servers != null) {
            servers.forEach(s -> s.stop(0));
            executor.shutdownNow();
            servers = null;
        }
        synchronized (kept) { kept.clear(); }
    }

    public static List<Map<String, String>> reservations() {
        synchronized (kept) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> r : kept) copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(r)));
            return copy;
        }
    }

    public static void main(String[] a) throws Exception {
        start();
        System.out.println("Booking stand-in listening on 127.0.0.1 ports 82 and 80");
        Thread.currentThread().join();
    }

    private static void load(Path file) throws IOException {
        companies.clear(); locations.clear(); routes.clear(); cars.clear(); addresses.clear();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String[] f = line.trim().split("\\s*\\|\\s*", -1);
            switch (f[0]) {
                case "company" -> companies.put(id(f[1]), map("email", f[2], "phone", f[3], "webUrl", f[4], "aboutUs", f[5]));
                case "location" -> locations.put(id(f[1]), new Location(id(f[1]), f[2], dbl(f[3]), dbl(f[4])));
                case "route" -> routes.put(id(f[1]), Arrays.stream(f[2].split(",")).map(BookingServer::id).toList());
                case "car" -> cars.add(new Car(id(f[1]), f[2], dbl(f[3]), Set.of(f[4].split("\\s*,\\s*"))));
                case "address" -> addresses.add(new Address(f[1], f[2], f[3], dbl(f[4]), dbl(f[5])));
                default -> throw new IOException("Unknown record in " + file + ": " + line);
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            List<String> p = new ArrayList<>();
            if (path.startsWith(REST))
                for (String s : path.substring(REST.length()).split("/")) if (!s.isEmpty()) p.add(s);
            String op = (p.isEmpty() ? "" : p.get(0).toLowerCase(Locale.ROOT)) + "/" + p.size();
            Integer cid = p.size() > 1 ? num(p.get(1)) : null;
            boolean known = cid != null && companies.containsKey(cid);
            if (method.equals("GET") && path.equals("/maps/api/geocode/json")) geocode(ex);
            else if (method.equals("POST") && op.equals("taxireservation/1")) reserve(ex);
            else if (method.equals("POST") && op.equals("canceltaxi/1")) cancel(ex);
            else if (!method.equals("GET")) text(ex, 404, "Not found: " + method + " " + path);
            else switch (op) {
                case "taxiinfo/2" -> json(ex, map("taxiInfoResult", known ? companies.get(cid) : null));
                case "firstlocation/2" -> json(ex, map("getLocationResult", known ? places(routes.keySet()) : List.of()));
                case "secondlocation/3" -> json(ex, map("getSecondLocationResult",
                        known ? places(routes.getOrDefault(num(p.get(2)), List.of())) : List.of()));
                case "getcars/4" -> json(ex, map("getAvailableCarsResult",
                        known ? carsFor(num(p.get(2)), num(p.get(3))) : List.of()));
                case "routes/5" -> json(ex, map("getRoutesResult",
                        known ? route(num(p.get(2)), num(p.get(3)), num(p.get(4))) : List.of()));
                default -> text(ex, 404, "Not found: " + path);
            }
        } catch (RuntimeException e) {
            text(ex, 500, "Stub error: " + e);
        } finally {
            ex.close();
        }
    }

    /** ID and name of each known location among ids (pick-ups: every location with a route line). */
    private static List<Map<String, Object>> places(Collection<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Integer id : ids) if (locations.containsKey(id)) out.add(map("ID", id, "LocationName", locations.get(id).name()));
        return out;
    }

    private static boolean reachable(Integer from, Integer to) {
        return from != null && to != null && locations.containsKey(from) && locations.containsKey(to)
                && routes.getOrDefault(from, List.of()).contains(to);
    }

    private static boolean serves(Car c, int from, int to) {
        return c.routes().contains("*") || c.routes().contains(from + "-" + to);
    }

    private static List<Map<String, Object>> carsFor(Integer from, Integer to) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (reachable(from, to)) for (Car c : cars) if (serves(c, from, to)) out.add(map("ID", c.id(), "ModelName", c.model()));
        return out;
    }

    private static List<Map<String, Object>> route(Integer from, Integer to, Integer carId) {
        Car car = cars.stream().filter(c -> carId != null && c.id() == carId).findFirst().orElse(null);
        if (!reachable(from, to) || car == null || !serves(car, from, to)) return List.of();
        Location a = locations.get(from), b = locations.get(to);
        double dLat = Math.toRadians(b.lat() - a.lat()), dLng = Math.toRadians(b.lng() - a.lng());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat())) * Math.cos(Math.toRadians(b.lat())) * Math.pow(Math.sin(dLng / 2), 2);
        double miles = 2 * EARTH_MILES * Math.asin(Math.min(1, Math.sqrt(h))) * ROAD_FACTOR; // haversine
        String amount = String.format(Locale.ROOT, "%.2f", Math.round(miles * car.rate() * 100) / 100.0);
        return List.of(map("From", a.name(), "To", b.name(), "CarModel", car.model(),
                "Price", "£" + amount, "NumberPrice", amount, "Currency", "GBP"));
    }

    private static void reserve(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        Integer cid = num(value(form, "cid"));
        List<String> missing = REQUIRED.stream().filter(k -> value(form, k).isEmpty()).toList();
        if (cid == null || !companies.containsKey(cid)) text(ex, 200, "Reservation failed: unknown company '" + value(form, "cid") + "'");
        else if (!missing.isEmpty()) text(ex, 200, "Reservation failed: missing " + String.join(", ", missing));
        else {
            synchronized (kept) { kept.add(form); }
            text(ex, 200, "Your reservation was made successfully");
        }
    }

    private static void cancel(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        boolean removed = false;
        synchronized (kept) {
            for (Iterator<Map<String, String>> it = kept.iterator(); it.hasNext() && !removed; ) {
                Map<String, String> r = it.next();
                if (value(r, "cid").equals(value(form, "cid")) && REQUIRED.stream().allMatch(k -> value(r, k).equals(value(form, k)))) {
                    it.remove();
                    removed = true;
                }
            }
        }
        text(ex, 200, removed ? "Your reservation was cancelled successfully" : "Cancel failed: no matching reservation");
    }

    /**
     * Matching here is only a case-insensitive substring test against the address lines from the
     * data file, after stripping a trailing ", UK". Google's geocoder, unlike this, resolves
     * free-form addresses it has never been given.
     */
    private static void geocode(HttpExchange ex) throws IOException {
        String q = query(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8).getOrDefault("address", "");
        q = q.trim().replaceFirst("(?i),\\s*uk$", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> results = new ArrayList<>();
        for (Address ad : addresses) {
            if (q.isEmpty() || !ad.formatted().toLowerCase(Locale.ROOT).contains(q)) continue;
            results.add(map("formatted_address", ad.formatted(),
                    "address_components", List.of(
                            map("long_name", ad.postcode(), "short_name", ad.postcode(), "types", List.of("postal_code")),
                            map("long_name", ad.locality(), "short_name", ad.locality(), "types", List.of("locality", "political"))),
                    "geometry", map("location", map("lat", ad.lat(), "lng", ad.lng()))));
        }
        json(ex, map("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    /** An insertion-ordered map from alternating keys and values (values may be null). */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A form body, decoded with the charset that its Content-Type names (ISO-8859-1 where it names none). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Charset charset = type == null ? null : ContentType.parse(type).getCharset();
        return query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1),
                charset == null ? StandardCharsets.ISO_8859_1 : charset);
    }

    /** Parses x-www-form-urlencoded text (percent-decoding, + as space); the last of a repeated key wins. */
    private static Map<String, String> query(String raw, Charset charset) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) out.put(decode(eq < 0 ? pair : pair.substring(0, eq), charset), eq < 0 ? "" : decode(pair.substring(eq + 1), charset));
        }
        return out;
    }

    private static String decode(String s, Charset charset) {
        try {
            return URLDecoder.decode(s, charset);
        } catch (IllegalArgumentException e) {
            return s.replace('+', ' ');
        }
    }

    private static String value(Map<String, String> form, String key) { return form.getOrDefault(key, "").trim(); }

    private static Integer num(String s) {
        try { return Integer.valueOf(s.trim()); } catch (RuntimeException e) { return null; }
    }

    private static int id(String s) { return Integer.parseInt(s.trim()); } // data file: a bad number is an error

    private static double dbl(String s) { return Double.parseDouble(s); }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void text(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
