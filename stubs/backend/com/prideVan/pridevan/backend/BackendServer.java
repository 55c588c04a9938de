/*
 * STAND-IN: this is not the real PrideVan backend. The app talks to a remote PHP service
 * (GamesAPI) that cannot be reached from here, so tests start this small in-process HTTP server
 * instead. It serves the same paths, methods, query parameters and JSON shapes the app uses,
 * and keeps all its state (users, pre-registrations, downloads, follows, impressions,
 * subscriptions) in memory. The games come from a JSON file (see CATALOGUE_PROPERTY).
 * Written from the app's own callers and models; only the endpoints the app calls exist.
 */
package com.prideVan.pridevan.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** System property naming the catalogue file; relative paths resolve against the working dir. */
    public static final String CATALOGUE_PROPERTY = "pridevan.catalogue";
    private static final String DEFAULT_CATALOGUE = "stubs/backend/catalogue.json";

    private static final String API = "/app/api/v1/";
    private static final int PAGE_SIZE = 10;
    private static final int TOP_LIMIT = 10;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    // ---- wire shapes (field names are the JSON keys the app uses) ----

    static final class Game {
        int game_id;
        String gUrl, gid, name, dev, des;
        List<String> tags, images;
        String yUrl, blog;
    }

    static final class TopG {
        int id;
        String name, dev;
        List<String> tags, images;
        String gUrl;
    }

    static final class Catalogue {
        Integer ver;
        String url, adLON, adILON, autoF;
        List<JsonObject> games;
        List<TopG> notifications;
    }

    static final class User {
        String k, age, country, device, email, game, gender, lang, firstName, lastName;
        BigInteger number;
        String pass, subscription, uid;
    }

    static final class Login { String k, email, pass, subscription; }
    static final class GameSlug { String gUrl; }
    static final class PreRe { String pre; int user_id; int game_id; }
    static final class DowReq { int user_id; int game_id; }
    static final class Follow { String user; int follows; String src; }
    static final class DBDReq { String pub; int impressions; boolean other; }
    static final class Subscription { int user_id; String subscription; }
    static final class TopGReq { String type; String days; }
    static final class GNoti { int user_id; int type; }
    static final class TransReq { String string; String target; }

    private static final class Download {
        final long time;
        final int userId;
        final int gameId;

        Download(long time, int userId, int gameId) {
            this.time = time;
            this.userId = userId;
            this.gameId = gameId;
        }
    }

    /** What a handler answers: an HTTP code, a content type and a body. */
    private static final class Reply {
        final int code;
        final String contentType;
        final String body;

        Reply(int code, String contentType, String body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Thrown by handlers for a body or parameter they cannot use; answered with 400. */
    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private interface Endpoint {
        Reply handle(Map<String, String> query, String body) throws BadRequest;
    }

    // ---- state (every access holds `lock`) ----

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Object lock = new Object();
    private final Catalogue catalogue;
    private final List<Game> games = new ArrayList<>();
    private final Map<Integer, Integer> oldDownloads = new HashMap<>();
    private final Map<String, Integer> userIdByEmail = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private int nextUserId = 1;
    /** user_id -> (game_id -> "preRegistered" | "canceled"), in the order they were asked. */
    private final Map<Integer, LinkedHashMap<Integer, String>> preRegs = new HashMap<>();
    private final List<Download> downloadLog = new ArrayList<>();
    private final Set<String> followPairs = new LinkedHashSet<>();
    private final List<Map<String, Object>> impressionLog = new ArrayList<>();
    private final Map<Integer, String> subscriptionTokens = new LinkedHashMap<>();

    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        catalogue = loadCatalogue();
        for (JsonObject row : catalogue.games) {
            Game game = gson.fromJson(row, Game.class);
            games.add(game);
            oldDownloads.put(game.game_id, row.has("downloads") ? row.get("downloads").getAsInt() : 0);
        }
        if (catalogue.notifications == null) {
            catalogue.notifications = new ArrayList<>();
        }

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);

        route("GET", API + "home.php", this::home);
        route("GET", API + "search.php", this::search);
        route("POST", API + "game.php", this::game);
        route("POST", API + "sgames.php", this::similarGames);
        route("POST", API + "topg.php", this::topGames);
        route("POST", API + "signup.php", this::signUp);
        route("POST", API + "login.php", this::login);
        route("POST", API + "pre.php", this::preRegister);
        route("POST", API + "dow.php", this::download);
        route("POST", API + "follows.php", this::follow);
        route("POST", "/dashboard/u/api/data.php", this::impressionData);
        route("POST", API + "upsub.php", this::upSub);
        route("POST", API + "gamesNotifi.php", this::gamesNotifi);
        route("POST", API + "translate.php", this::translate);
        server.createContext("/", exchange -> send(exchange, error(404, "notFound")));
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL with a trailing slash, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- read-only views for tests ----

    /** Every data.php body received, as {pub, impressions, other}. */
    public List<Map<String, Object>> impressions() {
        synchronized (lock) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> row : impressionLog) {
                copy.add(Collections.unmodifiableMap(new LinkedHashMap<>(row)));
            }
            return Collections.unmodifiableList(copy);
        }
    }

    /** user_id -> latest token sent to upsub.php. */
    public Map<Integer, String> subscriptions() {
        synchronized (lock) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(subscriptionTokens));
        }
    }

    /** Number of distinct (user, publisher) follows recorded. */
    public int follows() {
        synchronized (lock) {
            return followPairs.size();
        }
    }

    /** Number of downloads recorded through dow.php. */
    public int downloads() {
        synchronized (lock) {
            return downloadLog.size();
        }
    }

    // ---- endpoints ----

    private Reply home(Map<String, String> query, String body) throws BadRequest {
        int page = intParam(query, "p", 1);
        List<Game> newest = newestFirst(games);
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= newest.size()) {
            return error(404, "notFound");
        }
        List<Game> slice = newest.subList(from, Math.min(from + PAGE_SIZE, newest.size()));
        return json(gamesResponse(slice, games.size()));
    }

    private Reply search(Map<String, String> query, String body) throws BadRequest {
        String q = query.get("q");
        if (q == null) {
            throw new BadRequest("q is required");
        }
        String type = query.getOrDefault("t", "name");
        String needle = q.toLowerCase(Locale.ROOT);
        List<Game> found = new ArrayList<>();
        for (Game game : newestFirst(games)) {
            boolean match;
            switch (type) {
                case "name":
                    match = contains(game.name, needle);
                    break;
                case "dev":
                    match = contains(game.dev, needle);
                    break;
                case "tags":
                    match = game.tags != null && game.tags.stream().anyMatch(tag -> contains(tag, needle));
                    break;
                default:
                    throw new BadRequest("unknown search type " + type);
            }
            if (match) {
                found.add(game);
            }
        }
        if (found.isEmpty()) {
            return error(404, "notFound");
        }
        return json(gamesResponse(found, found.size()));
    }

    private Reply game(Map<String, String> query, String body) throws BadRequest {
        GameSlug slug = parse(body, GameSlug.class);
        Game game = gameBySlug(slug.gUrl);
        return game == null ? error(404, "notFound") : json(game);
    }

    /** sgames.php: the body is a bare JSON string naming a tag. */
    private Reply similarGames(Map<String, String> query, String body) throws BadRequest {
        String tag;
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                throw new BadRequest("expected a JSON string");
            }
            tag = element.getAsString();
        } catch (JsonParseException e) {
            throw new BadRequest(e.getMessage());
        }
        List<TopG> rows = new ArrayList<>();
        for (Game game : newestFirst(games)) {
            if (game.tags != null && game.tags.stream().anyMatch(t -> t.equalsIgnoreCase(tag))) {
                rows.add(topRow(game));
            }
        }
        return json(topResponse(rows));
    }

    private Reply topGames(Map<String, String> query, String body) throws BadRequest {
        TopGReq req = parse(body, TopGReq.class);
        if ("downloads".equals(req.type)) {
            return json(topResponse(rankByDownloads(days(req.days))));
        }
        if ("pre-register".equals(req.type)) {
            List<TopG> rows = new ArrayList<>();
            for (Game game : newestFirst(games)) {
                if ("none".equals(game.gid)) {
                    rows.add(topRow(game));
                }
            }
            return json(topResponse(rows));
        }
        return json(topResponse(new ArrayList<>()));
    }

    private Reply signUp(Map<String, String> query, String body) throws BadRequest {
        User user = parse(body, User.class);
        if (user.email == null || user.email.isBlank()) {
            throw new BadRequest("email is required");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        String key = emailKey(user.email);
        if (userIdByEmail.containsKey(key)) {
            answer.put("status", "eError");
            answer.put("user_id", 0);
        } else {
            int id = nextUserId++;
            userIdByEmail.put(key, id);
            usersById.put(id, user);
            answer.put("status", "ok");
            answer.put("user_id", id);
        }
        return json(answer);
    }

    private Reply login(Map<String, String> query, String body) throws BadRequest {
        Login login = parse(body, Login.class);
        Integer id = login.email == null ? null : userIdByEmail.get(emailKey(login.email));
        User user = id == null ? null : usersById.get(id);
        boolean ok = user != null && login.pass != null && login.pass.equals(user.pass);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", ok ? "ok" : "notFound");
        answer.put("user_id", ok ? id : 0);
        answer.put("age", ok ? orEmpty(user.age) : "");
        answer.put("country", ok ? orEmpty(user.country) : "");
        answer.put("device", ok ? orEmpty(user.device) : "");
        answer.put("email", ok ? orEmpty(user.email) : "");
        answer.put("game", ok ? orEmpty(user.game) : "");
        answer.put("gender", ok ? orEmpty(user.gender) : "");
        answer.put("firstName", ok ? orEmpty(user.firstName) : "");
        answer.put("lastName", ok ? orEmpty(user.lastName) : "");
        answer.put("number", ok && user.number != null ? user.number : BigInteger.ZERO);
        answer.put("subscription", ok ? orEmpty(user.subscription) : "");
        return json(answer);
    }

    /** pre.php: "false" asks the state, "true" registers, "cancel" cancels. */
    private Reply preRegister(Map<String, String> query, String body) throws BadRequest {
        PreRe req = parse(body, PreRe.class);
        if (!usersById.containsKey(req.user_id)) {
            return json(preAnswer("uError", ""));
        }
        if (gameById(req.game_id) == null) {
            return json(preAnswer("gError", ""));
        }
        LinkedHashMap<Integer, String> mine = preRegs.computeIfAbsent(req.user_id, k -> new LinkedHashMap<>());
        String pre = req.pre == null ? "" : req.pre;
        switch (pre) {
            case "false":
                return json(preAnswer("ok", mine.getOrDefault(req.game_id, "notExisted")));
            case "true":
                mine.remove(req.game_id); // re-insert so the list keeps the latest registration last
                mine.put(req.game_id, "preRegistered");
                return json(preAnswer("ok", "preRegistered"));
            case "cancel":
                mine.put(req.game_id, "canceled");
                return json(preAnswer("ok", "canceled"));
            default:
                throw new BadRequest("pre must be false, true or cancel");
        }
    }

    private Reply download(Map<String, String> query, String body) throws BadRequest {
        DowReq req = parse(body, DowReq.class);
        downloadLog.add(new Download(System.currentTimeMillis(), req.user_id, req.game_id));
        return text("ok");
    }

    private Reply follow(Map<String, String> query, String body) throws BadRequest {
        Follow req = parse(body, Follow.class);
        if (req.user == null || req.src == null) {
            throw new BadRequest("user and src are required");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        if (followPairs.add(req.user + "\n" + req.src)) {
            answer.put("string", "true");
        } else {
            answer.put("string", "exception: Duplicate entry '" + req.user + "-" + req.src + "' for key 'PRIMARY'");
        }
        return json(answer);
    }

    private Reply impressionData(Map<String, String> query, String body) throws BadRequest {
        DBDReq req = parse(body, DBDReq.class);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pub", req.pub);
        row.put("impressions", req.impressions);
        row.put("other", req.other);
        impressionLog.add(row);
        return text("ok");
    }

    private Reply upSub(Map<String, String> query, String body) throws BadRequest {
        Subscription req = parse(body, Subscription.class);
        subscriptionTokens.put(req.user_id, req.subscription);
        return text("ok");
    }

    /**
     * gamesNotifi.php. user 0 + type 0: the catalogue's notification rows. A user + type 0:
     * notification rows (icon, picture) for the games that user pre-registered. Type 1: the
     * games that user pre-registered as full rows.
     */
    private Reply gamesNotifi(Map<String, String> query, String body) throws BadRequest {
        GNoti req = parse(body, GNoti.class);
        List<TopG> rows = new ArrayList<>();
        if (req.type == 0 && req.user_id == 0) {
            for (TopG row : catalogue.notifications) {
                rows.add(row);
            }
        } else if (req.type == 0 || req.type == 1) {
            for (Game game : preRegisteredGames(req.user_id)) {
                TopG row = topRow(game);
                if (req.type == 0) {
                    row.images = new ArrayList<>(game.images.subList(0, Math.min(2, game.images.size())));
                }
                rows.add(row);
            }
        }
        return json(topResponse(rows));
    }

    /** No translation engine can be had here: the text comes back marked with the target language. */
    private Reply translate(Map<String, String> query, String body) throws BadRequest {
        TransReq req = parse(body, TransReq.class);
        if (req.string == null || req.target == null) {
            throw new BadRequest("string and target are required");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        answer.put("string", "[" + req.target + "] " + req.string);
        return json(answer);
    }

    // ---- helpers for the endpoints ----

    private List<TopG> rankByDownloads(int days) {
        long since = days > 0 ? System.currentTimeMillis() - days * DAY_MS : Long.MIN_VALUE;
        Map<Integer, Integer> counts = new HashMap<>();
        for (Game game : games) {
            // catalogue downloads are old: they only count for all time
            counts.put(game.game_id, days > 0 ? 0 : oldDownloads.getOrDefault(game.game_id, 0));
        }
        for (Download d : downloadLog) {
            if (d.time >= since && counts.containsKey(d.gameId)) {
                counts.merge(d.gameId, 1, Integer::sum);
            }
        }
        List<Game> ranked = new ArrayList<>();
        for (Game game : games) {
            if (counts.get(game.game_id) > 0) {
                ranked.add(game);
            }
        }
        ranked.sort(Comparator.comparing((Game g) -> counts.get(g.game_id)).reversed()
                .thenComparingInt(g -> g.game_id));
        List<TopG> rows = new ArrayList<>();
        for (Game game : ranked.subList(0, Math.min(TOP_LIMIT, ranked.size()))) {
            rows.add(topRow(game));
        }
        return rows;
    }

    private List<Game> preRegisteredGames(int userId) {
        List<Game> result = new ArrayList<>();
        Map<Integer, String> mine = preRegs.getOrDefault(userId, new LinkedHashMap<>());
        for (Map.Entry<Integer, String> entry : mine.entrySet()) {
            Game game = gameById(entry.getKey());
            if ("preRegistered".equals(entry.getValue()) && game != null) {
                result.add(game);
            }
        }
        return result;
    }

    private Map<String, Object> gamesResponse(List<Game> list, int total) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("games", list);
        answer.put("status", "ok");
        answer.put("totalResults", total);
        answer.put("ver", catalogue.ver);
        answer.put("url", catalogue.url);
        answer.put("adLON", catalogue.adLON);
        answer.put("adILON", catalogue.adILON);
        answer.put("autoF", catalogue.autoF);
        return answer;
    }

    private static Map<String, Object> topResponse(List<TopG> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("results", rows);
        answer.put("status", "ok");
        answer.put("totalResults", rows.size());
        return answer;
    }

    private static Map<String, Object> preAnswer(String status, String pre) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("pre", pre);
        return answer;
    }

    private static TopG topRow(Game game) {
        TopG row = new TopG();
        row.id = game.game_id;
        row.name = game.name;
        row.dev = game.dev;
        row.tags = game.tags;
        row.images = game.images;
        row.gUrl = game.gUrl;
        return row;
    }

    private static List<Game> newestFirst(List<Game> list) {
        List<Game> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingInt((Game g) -> g.game_id).reversed());
        return sorted;
    }

    private Game gameBySlug(String gUrl) {
        for (Game game : games) {
            if (game.gUrl.equals(gUrl)) {
                return game;
            }
        }
        return null;
    }

    private Game gameById(int id) {
        for (Game game : games) {
            if (game.game_id == id) {
                return game;
            }
        }
        return null;
    }

    private static boolean contains(String text, String lowerNeedle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerNeedle);
    }

    private static String emailKey(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int days(String days) throws BadRequest {
        if (days == null || days.isBlank()) {
            return 0;
        }
        try {
            return Integer.parseInt(days.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("days must be a number");
        }
    }

    private static int intParam(Map<String, String> query, String name, int fallback) throws BadRequest {
        String value = query.get(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " must be a number");
        }
    }

    private <T> T parse(String body, Class<T> type) throws BadRequest {
        try {
            T value = gson.fromJson(body, type);
            if (value == null) {
                throw new BadRequest("empty body");
            }
            return value;
        } catch (JsonParseException e) {
            throw new BadRequest(e.getMessage());
        }
    }

    private Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(value));
    }

    private static Reply text(String value) {
        return new Reply(200, "text/plain; charset=utf-8", value);
    }

    private Reply error(int code, String status) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(answer));
    }

    // ---- HTTP plumbing ----

    private void route(String method, String path, Endpoint endpoint) {
        server.createContext(path, exchange -> {
            Reply reply;
            if (!exchange.getRequestURI().getPath().equals(path)) {
                reply = error(404, "notFound");
            } else if (!exchange.getRequestMethod().equals(method)) {
                exchange.getResponseHeaders().set("Allow", method);
                reply = error(405, "methodNotAllowed");
            } else {
                String body = readBody(exchange);
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                try {
                    synchronized (lock) {
                        reply = endpoint.handle(query, body);
                    }
                } catch (BadRequest e) {
                    reply = error(400, "badRequest");
                } catch (RuntimeException e) {
                    reply = error(500, "error");
                }
            }
            send(exchange, reply);
        });
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Catalogue loadCatalogue() throws IOException {
        Path file = Path.of(System.getProperty(CATALOGUE_PROPERTY, DEFAULT_CATALOGUE));
        Catalogue loaded = gson.fromJson(Files.readString(file, StandardCharsets.UTF_8), Catalogue.class);
        if (loaded == null || loaded.games == null) {
            throw new IOException("catalogue " + file + " has no games");
        }
        return loaded;
    }
}
