/*
 * Small working replacement for the recipe API server at http://apicloud.mob.com, which can't be
 * had: /v1/cook/category/query (the category tree) and /v1/cook/menu/search (recipes by category
 * id "cid" or by a part of the name "name", paged by "page" (1-based) and "size"). Every answer is
 * computed from the data file recipes.json (class path resource "/recipes.json"), in the JSON
 * shape that NetUtil.jsonTOBookbean and FrgFoodCategory.initFookData read.
 *
 * The app keeps its URLs; it reaches this server as its HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>), so requests arrive in absolute form (GET http://apicloud.mob.com/v1/...).
 * Those for apicloud.mob.com are answered, those for any other host (e.g. recipe images) get 404.
 *
 * Start: RecipeApiServer.start(0) returns the bound port (0 = a free port), RecipeApiServer.stop()
 * ends it. All its threads are daemons.
 * Alone: java -cp <classes>:<org.json, e.g. android-all jar> recipeapi.RecipeApiServer [port=8089]
 */
package recipeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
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

public final class RecipeApiServer {
    private static final String HOST = "apicloud.mob.com";
    public static final int DEFAULT_PORT = 8089;

    private static RecipeApiServer running;

    private final JSONObject categories;
    private final JSONArray recipes;
    private final Map<String, String> ctgNames = new HashMap<>();
    private final HttpServer server;

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    private RecipeApiServer(int port) throws IOException {
        try {
            JSONObject data = new JSONObject(readData());
            categories = data.getJSONObject("categories");
            recipes = data.getJSONArray("recipes");
            indexNames(categories);
        } catch (JSONException e) {
            throw new IOException("bad recipes.json: " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // The server's dispatcher thread, which also runs the handler, takes its daemon flag from
        // the thread that starts it.
        Thread starter = new Thread(server::start, "recipe-api-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the shared server (stopping one started before) and returns its port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        running = new RecipeApiServer(port);
        return running.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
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
        try (InputStream is = RecipeApiServer.class.getResourceAsStream("/recipes.json")) {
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
            String path = uri.getPath();
            if (!HOST.equals(uri.getHost())
                    || !path.equals("/v1/cook/category/query") && !path.equals("/v1/cook/menu/search")) {
                send(ex, 404, "text/plain", "Not Found");
            } else {
                JSONObject answer = path.endsWith("/query") ? ok(categoryNode(categories, null)) : search(query(uri.getRawQuery()));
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
        int page = Integer.parseInt(q.get("page"));
        int size = Integer.parseInt(q.get("size"));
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

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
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
