/*
 * Stand-in for the booking API behind GeneralParamsService.baseAddress, which can't be reached
 * from here: a small server on this machine that answers the app's three calls, computed from the
 * request and timetable.txt beside it. Start: BookingApi [port].
 */
package booking;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class BookingApi {
    private final Map<Integer, String[]> cities = new HashMap<>();
    private final List<String[]> routes = new ArrayList<>();
    private final Map<String, Double> rates = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("booking API stand-in on http://127.0.0.1:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        BookingApi api = new BookingApi();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/Courses/CoursesList", exchange -> api.answer(exchange, body -> api.courses(body, false)));
        server.createContext("/api/Courses/CoursesRetList", exchange -> api.answer(exchange, body -> api.courses(body, true)));
        server.createContext("/api/Changes/GetChangesWebConnectionList",
                exchange -> api.answer(exchange, body -> api.changes(body, exchange.getRequestHeaders().getFirst("Authorization"))));
        server.start();
        return server;
    }

    private BookingApi() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                BookingApi.class.getResourceAsStream("timetable.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\\|");
                if (f[0].equals("city")) {
                    cities.put(Integer.parseInt(f[1]), new String[]{f[2], f[3], f[4]});
                } else if (f[0].equals("route")) {
                    routes.add(f);
                } else if (f[0].equals("rate")) {
                    rates.put(f[1], Double.parseDouble(f[2]));
                }
            }
        }
    }

    private void answer(HttpExchange exchange, Function<JsonObject, Map<String, Object>> call) throws IOException {
        Map<String, Object> reply;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            reply = call.apply(JsonParser.parseReader(body).getAsJsonObject());
        } catch (RuntimeException e) {
            // A body that is not the JSON object a call reads.
            reply = exchange.getRequestURI().getPath().contains("/Changes/")
                    ? changesError("invalid_request") : coursesError("invalid_request");
        }
        byte[] json = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    /** CoursesList, or with ret CoursesRetList: the courses between the form's two cities on its date. */
    private Map<String, Object> courses(JsonObject request, boolean ret) {
        JsonObject form = request.getAsJsonObject("form");
        int from = form.getAsJsonObject(ret ? "retCityFrom" : "cityFrom").get("id").getAsInt();
        int to = form.getAsJsonObject(ret ? "retCityTo" : "cityTo").get("id").getAsInt();
        String currency = form.has("currency") ? form.get("currency").getAsString() : "PLN";
        int passengers = count(form, "adults") + count(form, "children") + count(form, "teenages") + count(form, "seniors");
        Date day = parse("yyyy-MM-dd", form.get(ret ? "retDate" : "date").getAsString());
        if (!cities.containsKey(from) || !cities.containsKey(to)) {
            return coursesError("unknown_city");
        }
        if (day == null) {
            return coursesError("invalid_date");
        }
        if (!rates.containsKey(currency)) {
            return coursesError("unknown_currency");
        }

        List<Object> list = new ArrayList<>();
        for (String[] route : running(from, to, day)) {
            String[] times = route[7].split(",");
            for (int i = 0; i < times.length; i++) {
                Date departure = at(day, times[i], 0);
                Date arrival = at(day, times[i], Integer.parseInt(route[8]));
                double price = Math.round(Double.parseDouble(route[9]) * passengers / rates.get(currency) * 100) / 100.0;
                list.add(map("id", route[1] + "-" + format("yyyyMMdd", day) + "-" + i,
                        "timetableId", Integer.parseInt(route[1]) * 100 + i,
                        "searchId", format("yyyyMMdd", day) + "-" + from + "-" + to,
                        "canJoin", departure.after(new Date()),
                        "busStopFrom", stop(from, departure),
                        "busStopTo", stop(to, arrival),
                        "courseInfo", map("idRouteDep", route[1], "adults", count(form, "adults"),
                                "children", count(form, "children"), "teenagers", count(form, "teenages"),
                                "seniors", count(form, "seniors"), "travelTime", Integer.parseInt(route[8]),
                                "price", price, "currency", currency, "serviceDate", format("yyyy-MM-dd", day)),
                        "carrier", map("id", route[4], "name", route[5], "rating", 0),
                        "rekomendacja", Integer.parseInt(route[11])));
            }
        }
        return map("coursesList", list, "errorNr", 0);
    }

    /** GetChangesWebConnectionList: a customer's change options on serviceDateDep, by carrier. */
    private Map<String, Object> changes(JsonObject criteria, String authorization) {
        if (authorization == null || authorization.isEmpty()) {
            return changesError("unauthorized");
        }
        int from = criteria.get("cityCodeFrom").getAsInt();
        int to = criteria.get("cityCodeTo").getAsInt();
        String carrier = criteria.has("idCarrier") ? criteria.get("idCarrier").getAsString() : "";
        Date day = parse("yyyyMMdd", criteria.get("serviceDateDep").getAsString());
        if (!cities.containsKey(from) || !cities.containsKey(to)) {
            return changesError("unknown_city");
        }
        if (day == null) {
            return changesError("invalid_date");
        }

        List<Object> items = new ArrayList<>();
        for (String[] route : running(from, to, day)) {
            if (!carrier.isEmpty() && !carrier.equals(route[4])) {
                continue;
            }
            String[] times = route[7].split(",");
            for (int i = 0; i < times.length; i++) {
                Date departure = at(day, times[i], 0);
                Date arrival = at(day, times[i], Integer.parseInt(route[8]));
                int dayShift = (int) ((at(arrival, "00:00", 0).getTime() - day.getTime() + 3600000) / 86400000);
                items.add(map("departure", format("MM/dd/yyyy HH:mm:ss", departure),
                        "arrival", format("MM/dd/yyyy HH:mm:ss", arrival),
                        "busStopFrom", cities.get(from)[2], "busStopFromInfo", info(from),
                        "busStopTo", cities.get(to)[2], "busStopToInfo", info(to),
                        "idBusStopFrom", from, "idBusStopTo", to,
                        "carrierName", route[5], "idCarrier", route[4], "idRoute", route[1],
                        "idTimetable", Integer.parseInt(route[1]) * 100 + i, "connectionStatus", "OK",
                        "dayFrom", weekday(departure), "dayTo", weekday(arrival),
                        "dayShiftFrom", 0, "dayShiftTo", dayShift,
                        "hourShiftFrom", format("HH:mm", departure), "hourShiftTo", format("HH:mm", arrival),
                        "isGMap", false, "limit", Integer.parseInt(route[10]),
                        "serviceDate", format("yyyyMMdd", day)));
            }
        }
        return map("errCode", 0, "errMessage", "", "items", items);
    }

    private List<String[]> running(int from, int to, Date day) {
        List<String[]> found = new ArrayList<>();
        for (String[] route : routes) {
            if (Integer.parseInt(route[2]) == from && Integer.parseInt(route[3]) == to
                    && route[6].contains(String.valueOf(weekday(day)))) {
                found.add(route);
            }
        }
        return found;
    }

    private Map<String, Object> stop(int city, Date time) {
        String[] c = cities.get(city);
        String when = format("MM/dd/yyyy HH:mm:ss", time);
        return map("id", city, "name", c[2], "city", map("name", c[0], "country", c[1], "id", city),
                "info", info(city), "departure", when, "arrival", when);
    }

    private String info(int city) {
        return cities.get(city)[0] + ", " + cities.get(city)[2];
    }

    private static Map<String, Object> coursesError(String error) {
        return map("coursesList", new ArrayList<>(), "errorNr", 1, "error", error);
    }

    private static Map<String, Object> changesError(String error) {
        return map("errCode", 1, "errMessage", error, "items", new ArrayList<>());
    }

    private static int count(JsonObject form, String name) {
        return form.has(name) ? form.get(name).getAsInt() : 0;
    }

    /** 1 for Monday to 7 for Sunday. */
    private static int weekday(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    private static Date at(Date day, String time, int plusMinutes) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)) + plusMinutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
