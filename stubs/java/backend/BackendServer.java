// Stand-in for the app's REST back end (/sport-prod/web/...): seed data from stubs/backend/seed.json,
// accounts, SMS codes and feedback in memory. Run: java backend.BackendServer [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class BackendServer {

    private static final String API = "/sport-prod/web/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path mediaDir;
    private final Path uploadDir;
    private final JsonObject types;
    private final JsonObject banners;
    private final JsonObject items;
    private final JsonArray users;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Random random = new Random();

    private BackendServer(int port) throws IOException {
        File seedFile = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        mediaDir = seedFile.getAbsoluteFile().getParentFile().toPath().resolve("media");
        uploadDir = Files.createTempDirectory("backend-upload");
        String base = "http://127.0.0.1:" + port;
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)
                .replace("{img}", base + "/img").replace("{media}", base + "/media");
        JsonObject seed = new Gson().fromJson(text, JsonObject.class);
        types = seed.getAsJsonObject("types");
        banners = seed.getAsJsonObject("banners");
        items = seed.getAsJsonObject("items");
        users = seed.getAsJsonArray("users");

        // 重复的资讯按模板生成（id 从 101 开始）
        JsonObject gen = seed.getAsJsonObject("generate");
        JsonArray pics = gen.getAsJsonArray("logoUrls");
        for (int i = 1; i <= gen.get("count").getAsInt(); i++) {
            JsonObject n = new JsonObject();
            String title = String.format(gen.get("title").getAsString(), i);
            n.addProperty("id", String.valueOf(100 + i));
            n.addProperty("typeId", gen.get("typeId").getAsString());
            n.addProperty("title", title);
            n.addProperty("logoUrl", pics.get(i % pics.size()).getAsString());
            n.addProperty("isBrowse", i % 2);
            n.addProperty("browsecount", i % 5 == 0 ? 0 : i * 17);
            n.addProperty("detail", "<p>" + title + "</p>");
            items.getAsJsonArray("1").add(n);
        }

        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = "application/json;charset=utf-8";
        byte[] out = null;
        if (path.equals(API + "user/upload")) {
            out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") || path.startsWith("/media/")) {
            // media/v1.mp4 is a 4 KB placeholder (ftyp header + zeros), not a playable video
            String name = path.substring(path.lastIndexOf('/') + 1);
            Path f = uploadDir.resolve(name);
            if (!path.startsWith("/img/") || !Files.isRegularFile(f)) {
                f = mediaDir.resolve(name);
            }
            if (Files.isRegularFile(f)) {
                out = Files.readAllBytes(f);
                type = URLConnection.guessContentTypeFromName(name);
                if (type == null) {
                    type = "application/octet-stream";
                }
            }
        } else if (path.startsWith(API)) {
            JsonObject answer;
            synchronized (this) {
                answer = api(path.substring(API.length()), form(new String(body, StandardCharsets.UTF_8)));
            }
            if (answer != null) {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** 处理一个接口请求，未知接口返回 null（404） */
    private JsonObject api(String name, Map<String, String> p) {
        switch (name) {
            case "information/getInformationTypeList": {
                JsonArray list = types.getAsJsonArray(p.getOrDefault("type", ""));
                return ok(list == null ? new JsonArray() : list, "成功");
            }
            case "information/getBannerList": {
                JsonArray list = new JsonArray();
                JsonArray urls = banners.getAsJsonArray(p.getOrDefault("informationTypeId", ""));
                if (urls != null) {
                    for (JsonElement u : urls) {
                        JsonObject b = new JsonObject();
                        b.add("logoUrl", u);
                        list.add(b);
                    }
                }
                return ok(list, "成功");
            }
            case "information/getInformationListByTypeId": {
                String typeId = p.getOrDefault("informationTypeId", "");
                String search = p.getOrDefault("searchName", "");
                JsonArray all = items.getAsJsonArray(p.getOrDefault("type", "1"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : all == null ? new JsonArray() : all) {
                    JsonObject o = e.getAsJsonObject();
                    if ((typeId.isEmpty() || typeId.equals(o.get("typeId").getAsString()))
                            && o.get("title").getAsString().contains(search)) {
                        found.add(o);
                    }
                }
                int page = num(p.get("currentPage"), 1);
                int size = num(p.get("pageSize"), 20);
                JsonArray list = new JsonArray();
                for (int i = Math.max(0, (page - 1) * size); i < Math.min(found.size(), page * size); i++) {
                    JsonObject o = found.get(i).deepCopy();
                    o.remove("typeId");
                    o.remove("detail");
                    list.add(o);
                }
                JsonObject result = new JsonObject();
                result.add("list", list);
                result.addProperty("total", found.size());
                return ok(result, "成功");
            }
            case "information/getInformationById": {
                for (JsonElement e : items.getAsJsonArray("1")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("id").getAsString().equals(p.get("informationId"))) {
                        JsonObject r = new JsonObject();
                        r.add("id", o.get("id"));
                        r.add("title", o.get("title"));
                        r.add("content", o.get("detail"));
                        JsonArray pics = new JsonArray();
                        for (String u : o.get("logoUrl").getAsString().split(",")) {
                            if (!u.isEmpty()) {
                                JsonObject h = new JsonObject();
                                h.addProperty("headerUrl", u);
                                pics.add(h);
                            }
                        }
                        r.add("collection", pics);
                        return ok(r, "成功");
                    }
                }
                return fail("资讯不存在");
            }
            case "user/getSms": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("userPhone"), code);
                // No text message is sent. The code only goes to the console and into smsCodes,
                // where user/bindUserPhone checks it.
                System.out.println("SMS code for " + p.get("userPhone") + ": " + code);
                return ok(null, "发送成功");
            }
            case "user/passwordRegister": {
                if (account(p.get("accountName")) != null) {
                    return fail("账号已存在");
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", String.valueOf(users.size() + 1));
                u.addProperty("accountName", p.get("accountName"));
                u.addProperty("passWord", p.get("passWord"));
                u.addProperty("userName", p.get("accountName"));
                u.addProperty("headerUrl", "");
                u.addProperty("userPhone", "");
                u.addProperty("isVerified", "1");
                users.add(u);
                return ok(null, "注册成功");
            }
            case "user/updatePassWord": {
                JsonObject u = account(p.get("account"));
                if (u == null) {
                    return fail("账号不存在");
                }
                u.addProperty("passWord", p.get("passWord"));
                return ok(null, "修改成功");
            }
            case "user/login": {
                JsonObject u = account(p.get("accountName"));
                if (u == null || !u.get("passWord").getAsString().equals(p.get("passWord"))) {
                    return fail("账号或密码错误");
                }
                return ok(publicUser(u), "登录成功");
            }
            case "user/bindUserPhone": {
                String phone = p.get("userPhone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("smsCode"))) {
                    return fail("验证码错误");
                }
                JsonObject u = user(p.get("userId"));
                if (u == null) {
                    return fail("用户不存在");
                }
                u.addProperty("userPhone", phone);
                u.addProperty("isVerified", "0");
                return ok(null, "绑定成功");
            }
            case "user/getUserInformation": {
                JsonObject u = user(p.get("userId"));
                return u == null ? fail("用户不存在") : ok(publicUser(u), "成功");
            }
            case "user/updateUserInformation": {
                JsonObject u = user(p.get("id"));
                if (u == null) {
                    return fail("用户不存在");
                }
                for (String key : new String[]{"userName", "userPhone", "headerUrl"}) {
                    String v = p.get(key);
                    if (v != null && !v.isEmpty()) {
                        u.addProperty(key, v);
                    }
                }
                return ok(null, "修改成功");
            }
            case "feedback/getFeedBackTypeList":
                feedbacks.add(p);
                return ok(null, "添加成功");
            case "index/uptoken":
                return ok(new JsonPrimitive(UUID.randomUUID().toString()), "成功");
            default:
                return null;
        }
    }

    /** 保存 multipart 中的 files 部分，返回 {"status":0,"uploadPath":"/<name>"} */
    private String upload(String contentType, byte[] body) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char per byte, so the file bytes survive the round trip
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"files\"")) {
                continue;
            }
            String head = part.substring(0, end);
            String ext = "";
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String file = head.substring(fn + 10, head.indexOf('"', fn + 10));
                ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : "";
            }
            String name = UUID.randomUUID().toString().replace("-", "") + ext;
            String data = part.substring(end + 4, part.length() - 2);
            Files.write(uploadDir.resolve(name), data.getBytes(StandardCharsets.ISO_8859_1));
            return "{\"status\":0,\"uploadPath\":\"/" + name + "\"}";
        }
        return fail("上传失败").toString();
    }

    private JsonObject account(String accountName) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("accountName").getAsString().equals(accountName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(String id) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("accountName");
        o.remove("passWord");
        return o;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject ok(JsonElement result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        o.add("result", null);
        return o;
    }
}
