/*
 * Small working replacement for the recipe API server at http://apicloud.mob.com, which can't be
 * had: /v1/cook/category/query (the category tree) and /v1/cook/menu/search (recipes by category
 * id "cid" or by a part of the name "name", paged by "page" (1-based) and "size"). Every answer is
 * computed from the data file recipes.json (class path resource "/recipes.json", else the file
 * stubs/recipes.json), in the JSON shape that NetUtil.jsonTOBookbean and
 * FrgFoodCategory.initFookData read.
 *
 * The app keeps its URLs; it reaches this server as its HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>), so requests arrive in absolute form (GET http://apicloud.mob.com/v1/...).
 * Those for apicloud.mob.com are answered, those for any other host (e.g. recipe images) get 404;
 * plain path-form requests (GET /v1/...) are answered too, for direct use.
 *
 * Start: RecipeApiServer.start(0) returns the bound port (0 = a free port), RecipeApiServer.stop()
 * ends it; or new RecipeApiServer(port) ... close(). All its threads are daemons.
 * Alone: java -cp <classes>:<org.json, e.g. android-all jar> recipeapi.RecipeApiServer [port=8089]
 */
package recipeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RecipeApiServer implements AutoCloseable {
    public static final String HOST = "apicloud.mob.com";
    public static final int DEFAULT_PORT = 8089;

    private static RecipeApiServer running;

    private final JSONObject categories;
    private final JSONArray recipes;
    private final Map<String, String> ctgNames = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    /** Starts a server on 127.0.0.1:port (0 = a free port); getPort() tells which. */
    public RecipeApiServer(int port) throws IOException {
        try {
            JSONObject data = new JSONObject(readData());
            categories = data.getJSONObject("categories");
            recipes = data.getJSONArray("recipes");
            indexNames(categories);
        } catch (JSONException e) {
            throw new IOException("bad recipes.json: " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "recipe-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(server::start, "recipe-api-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Starts the shared server (stopping one started before) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        running = new RecipeApiServer(port);
        return running.getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Recipe API replacement on 127.0.0.1:" + port
                + " (use it as the HTTP proxy for http://" + HOST + ")");
        Thread.currentThread().join();   // the server's threads are daemons
    }

    private static String readData() throws IOException {
        InputStream in = RecipeApiServer.class.getResourceAsStream("/recipes.json");
        if (in == null) in = new FileInputStream(new File("stubs", "recipes.json"));
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void indexNames(JSONObject node) throws JSONException {
        ctgNames.put(node.getString("ctgId"), node.getString("name"));
        JSONArray childs = node.optJSONArray("childs");
        for (int i = 0; childs != null && i < childs.length(); i++) indexNames(childs.getJSONObject(i));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();   // set only for absolute-form (proxy) requests
            String path = uri.getPath() == null ? "" : uri.getPath();
            if (host != null && !host.equalsIgnoreCase(HOST)) {
                send(ex, 404, "text/plain", "Not Found");
            } else if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "Method Not Allowed");
            } else if (!path.equals("/v1/cook/category/query") && !path.equals("/v1/cook/menu/search")) {
                send(ex, 404, "text/plain", "Not Found");
            } else {
                Map<String, String> q = query(uri.getRawQuery());
                JSONObject answer;
                if (q.getOrDefault("key", "").isEmpty()) answer = error("10001", "appkey不能为空");
                else if (path.endsWith("/query")) answer = ok(categoryNode(categories, null));
                else answer = search(q);
                send(ex, 200, "application/json;charset=utf-8", answer.toString());
            }
        } catch (JSONException e) {
            send(ex, 500, "text/plain", "Internal Server Error: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    /** { categoryInfo: {ctgId, name, parentId}, childs: [same shape] } */
    private JSONObject categoryNode(JSONObject node, String parentId) throws JSONException {
        JSONObject info = new JSONObject().put("ctgId", node.getString("ctgId")).put("name", node.getString("name"));
        if (parentId != null) info.put("parentId", parentId);
        JSONArray childs = new JSONArray();
        JSONArray src = node.optJSONArray("childs");
        for (int i = 0; src != null && i < src.length(); i++) {
            childs.put(categoryNode(src.getJSONObject(i), node.getString("ctgId")));
        }
        return new JSONObject().put("categoryInfo", info).put("childs", childs);
    }

    private JSONObject search(Map<String, String> q) throws JSONException {
        String cid = q.getOrDefault("cid", "");
        String name = q.getOrDefault("name", "");
        int page = Math.max(1, number(q.get("page"), 1));
        int size = Math.min(100, Math.max(1, number(q.get("size"), 20)));
        JSONArray list = new JSONArray();
        int total = 0;
        for (int i = 0; i < recipes.length(); i++) {
            JSONObject r = recipes.getJSONObject(i);
            String[] ids = r.getString("ctgIds").split(",");
            if (!cid.isEmpty() && !Arrays.asList(ids).contains(cid)) continue;
            if (!name.isEmpty() && !r.getString("name").contains(name)) continue;
            if (total >= (page - 1) * size && total < page * size) list.put(item(r, ids));
            total++;
        }
        // Like the real API: nothing matching at all is an error code; a page past the end of a
        // non-empty result is a success with an empty list.
        if (total == 0) return error("20201", "查询不到相关数据");
        return ok(new JSONObject().put("curPage", page).put("list", list).put("total", total));
    }

    /** One result item: ctgIds, ctgTitles, menuId, name, thumbnail, recipe {img, ingredients, method, sumary, title}. */
    private JSONObject item(JSONObject r, String[] ids) throws JSONException {
        StringBuilder titles = new StringBuilder();
        for (String id : ids) {
            if (ctgNames.containsKey(id)) titles.append(titles.length() > 0 ? "," : "").append(ctgNames.get(id));
        }
        JSONObject recipe = new JSONObject();
        if (r.has("img")) recipe.put("img", r.getString("img"));
        // The JSON strings as the real API sent them (no escaped slashes in the image URLs).
        recipe.put("ingredients", r.getJSONArray("ingredients").toString().replace("\\/", "/"))
                .put("method", r.getJSONArray("method").toString().replace("\\/", "/"))
                .put("sumary", r.optString("sumary", ""))
                .put("title", r.getString("name") + "的做法");
        JSONObject item = new JSONObject().put("ctgIds", r.getString("ctgIds"))
                .put("ctgTitles", titles.toString()).put("menuId", r.getString("menuId"))
                .put("name", r.getString("name"));
        if (r.has("img")) item.put("thumbnail", r.getString("img"));
        return item.put("recipe", recipe);
    }

    private static JSONObject ok(JSONObject result) throws JSONException {
        return new JSONObject().put("msg", "success").put("result", result).put("retCode", "200");
    }

    private static JSONObject error(String code, String msg) throws JSONException {
        return new JSONObject().put("msg", msg).put("retCode", code);
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                q.put(k, v);   // a malformed escape is kept as sent
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
