/*
 * Stand-in for the client's IM server, which cannot be had: a small working replacement that
 * serves, on 127.0.0.1 only, the REST paths the client calls under its chat server setting
 * (ImConstants.chatServer, copied into DdHttpClient's server) and the IM WebSocket it opens at
 * ImConstants.websocketServer. Accounts, departments, friends, groups, conversations and
 * messages are kept in memory (ImStore). Replies use the envelope OkHttpHelper reads:
 * {"result":true|false, "resultCode", "message", "data", "total"}. Later calls carry
 * "Authorization: Bearer <access_token>" from /login. Not part of the client.
 *
 * Start: java -cp ... stubs.imserver.ImServer --port 8088 --ws-port 8089 --user alice:pw:Alice
 * From a test: ImServer s = new ImServer(); s.start(0); s.addUser("alice", "pw", "Alice");
 */
package stubs.imserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImServer {

    /** One REST path: reads the request, returns the data (or a Page, or raw bytes). */
    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A list answer: one page of it goes in data, its full size in total. */
    static final class Page {
        final List<JsonObject> all;

        Page(List<JsonObject> all) {
            this.all = all;
        }
    }

    /** A non-JSON answer (pictures, uploaded files). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final ImStore store = new ImStore();
    private final Crypto crypto = new Crypto();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Raw> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> groupTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> qrcodes = new HashMap<>();
    private HttpServer http;
    private ImSocket socket;
    private ExecutorService pool;

    public ImServer() {
        registerRoutes();
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts REST on httpPort and the socket on a free port; 0 picks a free REST port too. */
    public synchronized ImServer start(int httpPort) throws Exception {
        return start(httpPort, 0);
    }

    public synchronized ImServer start(int httpPort, int wsPort) throws Exception {
        if (http != null) throw new IllegalStateException("already started");
        socket = new ImSocket(store, wsPort);
        store.setPusher(socket);
        socket.startAndWait();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "imserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        http = null;
        socket = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getWebSocketPort() {
        return socket.getPort();
    }

    /** The value for the client's chatServer setting. */
    public String getHttpUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The value for the client's websocketServer setting. */
    public String getWebSocketUrl() {
        return "ws://127.0.0.1:" + getWebSocketPort() + "/websocket";
    }

    /** The server.json the client reads from Downloads/axchat/ (LocalServerConfigService). */
    /** Switches that /config.json adds to the server setting (privacyPolicyUrl, loginUrl, ...). */
    private final JsonObject configExtra = new JsonObject();

    /** Sets a switch of the app's config that /config.json serves. */
    public ImServer setConfig(String key, String value) {
        configExtra.addProperty(key, value);
        return this;
    }

    /** Sets a section of the app's config that /config.json serves (message.params.moreToolContent, ...). */
    public ImServer setConfig(String key, JsonElement value) {
        configExtra.add(key, value);
        return this;
    }

    /** The update on offer: /config.json names its version, /im/ serves its notes and package. */
    private String updateNotes = "";
    private byte[] updatePackage;

    /** Offers an update, as the server's admin publishes one. */
    public ImServer offerUpdate(String version, String notes, byte[] apk) {
        setConfig("version", version);
        updateNotes = notes;
        updatePackage = apk;
        return this;
    }

    public String serverJson() {
        JsonObject o = new JsonObject();
        o.addProperty("chatServer", getHttpUrl());
        o.addProperty("ddServer", getHttpUrl());
        o.addProperty("staticServer", getHttpUrl());
        o.addProperty("fileServer", getHttpUrl());
        o.addProperty("pushServer", getHttpUrl());
        o.addProperty("userServer", getHttpUrl());
        o.addProperty("websocketServer", getWebSocketUrl());
        return Json.GSON.toJson(o);
    }

    // ---------------------------------------------------------------- seeding, for tests and main

    public String addUser(String account, String password, String name) {
        return store.addUser(account, password, name);
    }

    public void setUserPhone(String userId, String phone) {
        store.setUserPhone(userId, phone);
    }

    /** Marks the user's log-ins to answer resultCode 5002 (must change password), 5003 (weak password) or 5004 (weak password, must exit). */
    public void setLoginResultCode(String userId, int resultCode) {
        store.setLoginResultCode(userId, resultCode);
    }

    public String addDepartment(String name, String parentId) {
        return store.addDepartment(name, parentId);
    }

    public void setUserDepartment(String userId, String departmentId) {
        store.setUserDepartment(userId, departmentId);
    }

    public void makeFriends(String userIdA, String userIdB) {
        store.makeFriends(userIdA, userIdB);
    }

    public String userIdOf(String account) {
        return store.userIdOf(account);
    }

    /** Sends a reminder (催办) about a conversation; returns one reminder id per recipient. */
    public List<String> remind(String fromUserId, List<String> toUserIds, String title, String conversationType, String toId, String messageId) {
        return store.remind(fromUserId, toUserIds, title, conversationType, toId, messageId);
    }

    /** A group that ownerId made with these members (as /api/group/create does); returns its id. */
    public String addGroup(String ownerId, String name, String... memberIds) {
        return ImStore.str(store.createGroup(ownerId, name, null, Arrays.asList(memberIds)), "id");
    }

    /** A text message that fromUserId sent (as /api/chat/send stores and pushes it); returns its id. */
    public String sendText(String fromUserId, String conversationType, String toId, String text) {
        JsonObject m = obj("type", "CHAT", "conversationType", conversationType, "toId", toId,
                "content", obj("type", "TEXT", "text", text));
        return ImStore.str(store.route(fromUserId, m, null), "id");
    }

    /** Sets a user's app language, as the web settings page does; the user's devices are told. */
    public void setUserLanguage(String userId, String language) {
        store.setUserLanguage(userId, language);
    }

    /** Whether a user has a socket open now. */
    public boolean isOnline(String userId) {
        return socket.isOnline(userId);
    }

    /** A QR log-in code that another device's log-in asked for; its rows are what the scanning phone shows. */
    public String newQrcode(String equipmentModel, String systemVersion, String ip) {
        String id = ImStore.newId();
        synchronized (qrcodes) {
            qrcodes.put(id, obj("qrcodeId", id, "equipmentModel", equipmentModel, "systemVersion", systemVersion, "ip", ip));
        }
        return id;
    }

    /** The state of a QR log-in code: null until scanned, then "scanned", then "confirmed". */
    public String qrcodeStatus(String qrcodeId) {
        synchronized (qrcodes) {
            JsonObject q = qrcodes.get(qrcodeId);
            return q == null ? null : ImStore.str(q, "status");
        }
    }

    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public ImStore store() {
        return store;
    }

    // ---------------------------------------------------------------- requests

    /** One request: query, JSON or form body, and the signed-in user. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form;
        final JsonObject json;
        final byte[] body;
        String userId;
        String token;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            query = Json.form(raw);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (ct.contains("x-www-form-urlencoded")) {
                form = Json.form(text);
                json = new JsonObject();
            } else {
                form = Map.of();
                JsonObject j = ct.startsWith("multipart/") ? null : Json.object(text);
                json = j == null ? new JsonObject() : j;
            }
        }

        String p(String name) {
            List<String> q = query.get(name);
            if (q != null && !q.isEmpty()) return q.get(0);
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            List<String> f = form.get(name);
            return f == null || f.isEmpty() ? null : f.get(0);
        }

        String need(String name) {
            String v = p(name);
            if (v == null || v.isEmpty() || "null".equals(v)) throw new ImStore.ApiException(400, "缺少参数 " + name);
            return v;
        }

        int i(String name, int def) {
            String v = p(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                if ("true".equalsIgnoreCase(v)) return 1;
                if ("false".equalsIgnoreCase(v)) return 0;
                throw new ImStore.ApiException(400, "参数 " + name + " 不是数字");
            }
        }

        /** A list: a JSON array, repeated query names, or one comma-joined value. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = json.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(idOf(x));
                return out;
            }
            List<String> vals = query.containsKey(name) ? query.get(name) : form.get(name);
            if (vals == null && e != null && e.isJsonPrimitive()) vals = List.of(e.getAsString());
            if (vals == null) return out;
            for (String v : vals) {
                String s = v.trim();
                if (s.startsWith("[")) {
                    for (JsonElement x : com.google.gson.JsonParser.parseString(s).getAsJsonArray()) out.add(x.getAsString());
                } else {
                    for (String part : s.split(",")) if (!part.isBlank()) out.add(part.trim());
                }
            }
            return out;
        }

        /** A list element: a string, or an object carrying the id under a usual name. */
        private static String idOf(JsonElement x) {
            if (!x.isJsonObject()) return x.getAsString();
            for (String k : new String[] {"id", "userId", "messageId", "value", "asString"}) {
                String v = ImStore.str(x.getAsJsonObject(), k);
                if (v != null) return v;
            }
            throw new ImStore.ApiException(400, "列表元素无法识别: " + x);
        }

        String me() {
            return userId;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (!path.startsWith("/")) path = "/" + path;
        JsonObject reply;
        int status = 200;
        try {
            Handler h = routes.get(path);
            String prefixKey = null;
            if (h == null) {
                for (String k : routes.keySet()) {
                    if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))) prefixKey = k;
                }
                if (prefixKey != null) h = routes.get(prefixKey);
            }
            if (h == null) {
                System.out.println("[imserver] no such path: " + path);
                send(ex, 404, error(404, "no such path: " + path));
                return;
            }
            Req r = new Req(ex);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
            if (r.token == null) r.token = r.p("access_token");
            r.userId = store.userIdForToken(r.token);
            boolean isOpen = open.containsKey(prefixKey == null ? path : prefixKey);
            if (r.userId == null && !isOpen) {
                send(ex, 401, error(401, "未登录或登录已过期"));
                return;
            }
            Object data = h.handle(r);
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                ex.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            reply = new JsonObject();
            reply.addProperty("result", true);
            reply.addProperty("resultCode", 200);
            reply.addProperty("message", "success");
            if (data instanceof Page) {
                List<JsonObject> all = ((Page) data).all;
                int size = Math.max(1, r.i("size", r.i("pageSize", 20)));
                int page = Math.max(0, r.i("page", r.i("pageNum", 0)));
                JsonArray slice = new JsonArray();
                for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) slice.add(all.get(i));
                reply.add("data", slice);
                reply.addProperty("total", all.size());
            } else {
                reply.add("data", Json.GSON.toJsonTree(data));
            }
        } catch (ImStore.ApiException e) {
            reply = error(e.code, e.getMessage());
            if (e.data != null) reply.add("data", e.data);
            if (e.code == 401 || path.startsWith("/im/")) status = e.code; // the update's files are plain HTTP
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
            status = 500;
        }
        send(ex, status, reply);
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("resultCode", code);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void openOn(String path, Handler h) {
        routes.put(path, h);
        open.put(path, true);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Json.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---------------------------------------------------------------- the paths

    private void registerRoutes() {
        // --- sign-in
        openOn("/login", r -> store.login(crypto.decode(r.need("username")), crypto.decode(r.need("password"))));
        on("/api/autoLogin", r -> store.tokenInfo(r.me(), r.token));
        on("/api/logout", r -> {
            store.dropToken(r.token);
            return new JsonObject();
        });
        on("/api/getCurrentUserInfo", r -> store.userInfo(r.me(), true, socket));
        openOn("/api/user/getPublicKey", r -> {
            String algorithm = r.p("algorithm");
            if (algorithm != null && !"rxx".equalsIgnoreCase(algorithm)) {
                throw new ImStore.ApiException(400, "不支持的算法 " + algorithm);
            }
            return obj("publicKey", crypto.publicKeyBase64(), "RSAKeyType", "public", "algorithm", "rxx");
        });
        openOn("/api/login/genVerifyCodeKey", r -> obj("key", store.newCaptcha()));
        openOn("/api/login/genVerifyCode", r -> {
            String code = store.captcha(r.need("key"));
            if (code == null) throw new ImStore.ApiException(404, "凭证已失效");
            return new Raw("image/png", Crypto.captchaPng(code));
        });
        openOn("/api/login/sendSmsCode", r -> {
            String mobile = crypto.decode(r.p("mobile") != null ? r.p("mobile") : r.need("phone"));
            if (r.p("verifyCodeKey") != null && !store.checkCaptcha(r.p("verifyCodeKey"), r.p("verifyCode"))) {
                throw new ImStore.ApiException(400, "图片验证码错误");
            }
            String code = store.sendSmsCode(mobile);
            System.out.println("[imserver] SMS code for " + mobile + ": " + code);
            return obj("mobile", mobile);
        });
        on("/scanQrcode", r -> {
            synchronized (qrcodes) {
                JsonObject q = qrcodes.get(r.need("qrcodeId"));
                if (q == null || "confirmed".equals(ImStore.str(q, "status"))) throw new ImStore.ApiException(404, "二维码已失效");
                q.addProperty("status", "scanned");
                q.addProperty("userId", r.me());
                return q;
            }
        });
        on("/qrcodeAuth", r -> {
            synchronized (qrcodes) {
                JsonObject q = qrcodes.get(r.need("qrcodeId"));
                if (q == null || !r.me().equals(ImStore.str(q, "userId"))) throw new ImStore.ApiException(404, "二维码已失效");
                q.addProperty("status", "confirmed");
                return q;
            }
        });
        on("/api/user/updatePassword", r -> {
            store.updatePassword(r.me(), crypto.decode(r.need("oldPassword")), crypto.decode(r.need("newPassword")));
            return store.userInfo(r.me(), false, null);
        });

        // --- users, departments
        on("/api/user/getUserInfo", r -> store.userInfo(r.need("id"), true, socket));
        on("/api/user/getUserInfoByKey", r -> {
            String key = r.need("key");
            String id = store.userIdOf(key);
            return store.userInfo(id != null ? id : key, true, socket);
        });
        on("/api/user/getUserInfos", r -> store.userInfos(r.list("ids")));
        on("/api/user/getUserInfosByName", r -> new Page(store.searchUsers(r.p("keyword"))));
        on("/api/company/getMyCompanies", r -> store.myCompanies());
        on("/api/department/getDepartmentTree", r -> store.departmentTree(r.p("companyId")));
        on("/api/department/getDepartmentChildren", r -> store.departmentChildren(r.need("id")));
        on("/api/department/getDepartmentUsers", r -> new Page(store.departmentUsers(r.need("departmentId"))));
        on("/api/department/getDepartmentAllUsers", r -> store.departmentAllUsers(r.need("departmentId")));

        // --- friends (/api/friend) and contacts (/api/contact)
        on("/api/friend/getMyAllFriends", r -> store.related("friend", r.me()));
        on("/api/friend/applyAddFriend", r -> {
            store.apply("friend", r.me(), r.need("friendId"), r.p("description"));
            return obj("status", store.relationStatus("friend", r.me(), r.need("friendId")));
        });
        on("/api/friend/agreeAddFriend", r -> {
            store.agree("friend", r.me(), r.need("friendId"));
            return obj("status", store.relationStatus("friend", r.me(), r.need("friendId")));
        });
        on("/api/friend/deleteFriend", r -> {
            store.unrelate("friend", r.me(), r.need("friendId"));
            return obj("status", store.relationStatus("friend", r.me(), r.need("friendId")));
        });
        on("/api/friend/deleteApply", r -> {
            store.deleteApply("friend", r.me(), r.need("friendId"));
            return obj("status", store.relationStatus("friend", r.me(), r.need("friendId")));
        });
        on("/api/friend/getMyFriendApplies", r -> new Page(store.appliesTo("friend", r.me())));
        on("/api/friend/getStatus", r -> obj("status", store.relationStatus("friend", r.me(), r.need("friendId"))));
        on("/api/contact/getMyAllContacts", r -> store.related("contact", r.me()));
        on("/api/contact/applyAddContact", r -> {
            store.apply("contact", r.me(), r.need("contactId"), r.p("description"));
            return obj("status", store.relationStatus("contact", r.me(), r.need("contactId")));
        });
        on("/api/contact/agreeAddContact", r -> {
            store.agree("contact", r.me(), r.need("contactId"));
            return obj("status", store.relationStatus("contact", r.me(), r.need("contactId")));
        });
        on("/api/contact/deleteContact", r -> {
            store.unrelate("contact", r.me(), r.need("contactId"));
            return obj("status", store.relationStatus("contact", r.me(), r.need("contactId")));
        });
        // The client asks for its contact applications on this path too, with only a pageable.
        on("/api/contact/isContact", r -> r.p("contactId") == null
                ? new Page(store.appliesTo("contact", r.me()))
                : store.related("contact", r.me(), r.p("contactId")));

        // --- groups
        on("/api/group/create", r -> {
            List<String> members = r.list("members");
            if (members.isEmpty()) members = r.list("userIds");
            return store.createGroup(r.me(), r.need("name"), r.p("type"), members);
        });
        on("/api/group/update", r -> store.updateGroup(r.me(), r.json));
        // The members come with every answer: the chat's group screens read them from getInfo(id, 0).
        on("/api/group/getInfo", r -> store.groupInfo(r.me(), r.need("groupId"), true));
        on("/api/group/getMembers", r -> store.groupMembers(r.me(), r.p("id") != null ? r.p("id") : r.need("groupId")));
        on("/api/group/getMembersByPage", r -> new Page(store.groupMembers(r.me(), r.p("id") != null ? r.p("id") : r.need("groupId"))));
        on("/api/group/getMyGroups", r -> store.myGroups(r.me()));
        on("/api/group/getGroupAdminUsers", r -> store.groupAdmins(r.me(), r.need("groupId")));
        on("/api/group/searchGroups", r -> new Page(store.searchGroups(r.me(), r.p("keyword"))));
        on("/api/group/searchGroupsByName", r -> new Page(store.searchGroups(r.me(), r.p("keyword"))));
        on("/api/group/inviteUsers", r -> {
            store.inviteUsers(r.me(), r.need("groupId"), r.list("userIds"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/join", r -> {
            store.join(r.me(), r.need("groupId"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/kickUsers", r -> {
            store.kickUsers(r.me(), r.need("groupId"), r.list("userIds"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/quit", r -> {
            store.quit(r.me(), r.need("groupId"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/dismiss", r -> {
            store.dismiss(r.me(), r.need("groupId"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/demiseOwner", r -> {
            store.transferOwner(r.me(), r.need("groupId"), r.need("toUserId"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/transfer", r -> {
            store.transferOwner(r.me(), r.need("groupId"), r.need("userId"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/setAdmin", r -> {
            store.setAdmins(r.me(), r.need("groupId"), r.list("userIds"), true);
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/cancelAdmin", r -> {
            store.setAdmins(r.me(), r.need("groupId"), r.list("userIds"), false);
            return store.groupSummary(r.need("groupId"));
        });
        for (String flag : Arrays.asList("setIsDisableForward", "setIsDisablePrivateChat", "setIsDisableCapture")) {
            on("/api/group/" + flag, r -> {
                store.setFlag(r.me(), r.need("groupId"), flag, r.i("disable", 0));
                return store.groupSummary(r.need("groupId"));
            });
        }
        for (String flag : Arrays.asList("setIsManagerInvite", "setIsManagerAtAllUser")) {
            on("/api/group/" + flag, r -> {
                store.setFlag(r.me(), r.need("groupId"), flag, r.i("enabled", 0));
                return store.groupSummary(r.need("groupId"));
            });
        }
        on("/api/group/updateSecretLevel", r -> {
            store.setFlag(r.me(), r.need("id"), "updateSecretLevel", r.i("secretLevel", 0));
            return store.groupSummary(r.need("id"));
        });
        on("/api/group/setMyNickName", r -> {
            store.setNickname(r.me(), r.need("groupId"), r.p("nickname"));
            return store.groupSummary(r.need("groupId"));
        });
        on("/api/group/saveGroupType", r -> {
            JsonObject t = r.json.deepCopy();
            if (ImStore.str(t, "id") == null) t.addProperty("id", ImStore.newId());
            synchronized (groupTypes) {
                groupTypes.put(ImStore.str(t, "id"), t);
            }
            return t;
        });
        on("/api/group/getGroupTypes", r -> {
            synchronized (groupTypes) {
                return new ArrayList<>(groupTypes.values());
            }
        });
        on("/api/group/getGroupType", r -> {
            synchronized (groupTypes) {
                JsonObject t = groupTypes.get(r.need("id"));
                if (t == null) throw new ImStore.ApiException(404, "群类型不存在");
                return t;
            }
        });
        on("/api/robot/getGroupRobots", r -> store.groupInfo(r.me(), r.need("groupId"), false).get("robots"));
        on("/api/chat/getGroupAnnouncements", r -> store.announcements(r.me(), r.need("groupId"), false));
        on("/api/chat/getGroupTopAnnouncements", r -> store.announcements(r.me(), r.need("groupId"), true));

        // --- messages
        on("/api/chat/send", r -> store.route(r.me(), r.json, null));
        on("/api/chat/systemSend", r -> store.route(r.me(), r.json, null));
        on("/api/chat/getHistoryMessages", r -> new Page(store.history(r.me(), r.need("conversationType"), r.need("toId"))));
        on("/api/chat/getAllHistory", r -> store.allHistory(r.me(), socket));
        on("/api/chat/getMessage", r -> store.message(r.me(), r.need("messageId")));
        on("/api/chat/getMessagePageIndex", r -> store.pageIndex(r.me(), r.need("messageId"), r.i("pageSize", 20)));
        // IMSocket asks through its own HTTP client; without a token the cids alone select.
        openOn("/api/chat/getMessageReceiptByCids", r -> store.receiptsByCids(r.me(), r.list("cids")));
        on("/api/chat/getReplyMessages", r -> store.replies(r.me(), r.need("messageId")));
        on("/api/chat/searchMessages", r -> new Page(store.searchMessages(r.me(), r.p("keyword"), false)));
        on("/api/chat/searchFiles", r -> new Page(store.searchMessages(r.me(), r.p("keyword"), true)));
        on("/api/chat/getFiles", r -> {
            String type = r.p("type");
            String kind = type == null || "null".equals(type) ? null : fileKind(type);
            return new Page(store.files(r.me(), r.need("conversationType"), r.need("toId"), kind));
        });
        on("/api/chat/retract", r -> store.changeMessage(r.me(), r.need("messageId"), "retract", null));
        on("/api/chat/updateContent", r -> store.changeMessage(r.me(), r.need("id"), "update", r.need("content")));
        on("/api/chat/updateTop", r -> {
            store.setTopMessage(r.me(), r.need("id"), r.i("isTop", 0));
            return store.message(r.me(), r.need("id"));
        });
        on("/api/chat/setReaction", r -> store.setReaction(r.me(), r.json));
        on("/api/chat/deleteById", r -> {
            store.hideMessages(r.me(), List.of(r.need("id")));
            store.noticeOwnDevices(r.me(), Json.GSON.toJsonTree(Map.of("action", "delete", "messageId", r.need("id"))).getAsJsonObject());
            return obj("messageIds", List.of(r.need("id")));
        });
        on("/api/chat/deleteMessage", r -> {
            store.hideMessages(r.me(), r.list("messageIds"));
            store.noticeOwnDevices(r.me(), Json.GSON.toJsonTree(Map.of("action", "deleteMessages",
                    "data", Map.of("messageIds", r.list("messageIds")))).getAsJsonObject());
            return obj("messageIds", r.list("messageIds"));
        });
        on("/api/chat/clearRecord", r -> {
            store.clearRecord(r.me(), r.need("conversationType"), r.need("toId"));
            store.noticeOwnDevices(r.me(), Json.GSON.toJsonTree(Map.of("action", "clearRecord",
                    "data", Map.of("toId", r.need("toId"), "conversationType", r.need("conversationType")))).getAsJsonObject());
            return store.convSnapshot(r.me(), r.need("conversationType"), r.need("toId"), socket);
        });
        on("/api/chat/forward", r -> {
            JsonElement to = r.json.get("toConversations");
            JsonArray targets = to != null && to.isJsonArray() ? to.getAsJsonArray() : new JsonArray();
            return store.forward(r.me(), r.list("messageIds"), targets, r.i("isMerge", 0) == 1, r.p("title"));
        });
        on("/api/chat/getReadStatus", r -> obj("lastReadTime", store.peerReadTime(r.me(), r.need("conversationType"), r.need("toId"))));
        on("/api/chat/getOnlineDevices", r -> {
            // the client reads an object, empty when no other device is online: the devices by type
            JsonObject others = new JsonObject();
            for (JsonElement d : store.devicesOf(r.me())) {
                String type = ImStore.str(d.getAsJsonObject(), "deviceType");
                if (type != null && !"Phone".equals(type) && !"Pad".equals(type)) others.add(type, d);
            }
            return others;
        });
        on("/api/chat/getOnlineUserCount", r -> socket.onlineCount());
        on("/api/chat/getOnlineUserIdsByRoomId", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject m : store.groupMembers(r.me(), r.need("roomId"))) {
                String id = ImStore.str(m, "userId");
                if (socket.isOnline(id)) ids.add(id);
            }
            return ids;
        });

        on("/api/chat/getInitRemindMessages", r -> store.unreadReminds(r.me()));
        on("/api/chat/getUnReadRemindMessages", r -> store.unreadReminds(r.me()));
        on("/api/chat/updateRemindReadStatus", r -> store.markRemindsRead(r.me(), r.list("remindIds")));
        on("/api/chat/setIgnoreRemind", r -> store.ignoreRemind(r.me(), r.need("remindId")));
        on("/api/chat/remindReply", r -> store.remindReply(r.me(), r.json));

        // --- conversations
        on("/api/conversation/getConversations", r -> store.conversations(r.me(), socket));
        on("/api/conversation/getConversation", r -> store.conversation(r.me(), r.need("conversationType"), r.need("toId"), socket));
        on("/api/conversation/deleteConversation", r -> {
            store.deleteConversation(r.me(), r.need("conversationType"), r.need("toId"));
            return store.convSnapshot(r.me(), r.need("conversationType"), r.need("toId"), socket);
        });
        on("/api/conversation/dismissConversation", r -> {
            store.deleteConversation(r.me(), r.need("conversationType"), r.need("toId"));
            return store.convSnapshot(r.me(), r.need("conversationType"), r.need("toId"), socket);
        });
        on("/api/conversation/setMessageRead", r -> {
            JsonObject receipt = obj("type", "READRECEIPT", "conversationType", r.need("conversationType"), "toId", r.need("toId"));
            store.route(r.me(), receipt, null);
            return store.convSnapshot(r.me(), r.need("conversationType"), r.need("toId"), socket);
        });
        on("/api/conversation/setTop", r -> {
            store.setConvSwitch(r.me(), r.need("conversationType"), r.need("toId"), "top", r.i("status", 0));
            return store.convSnapshot(r.me(), r.need("conversationType"), r.need("toId"), socket);
        });
        on("/api/conversation/setNotDisturb", r -> {
            store.setConvSwitch(r.me(), r.need("conversationType"), r.need("toId"), "notDisturb", r.i("status", 0));
            return store.convSnapshot(r.me(), r.need("conversationType"), r.need("toId"), socket);
        });
        // counts go out as {"badge": n}: the client's HTTP helper takes only JSON as data
        on("/api/conversation/getUnreadCount", r -> obj("badge", store.unreadTotal(r.me())));
        on("/api/conversation/getBadgeCount", r -> obj("badge", store.unreadTotal(r.me())));
        on("/api/conversation/getUserUnreadCount", r -> obj("badge", store.unreadTotal(r.need("userId"))));
        on("/api/conversation/getBadgeCountByUser", r -> obj("badge", store.unreadTotal(r.need("userId"))));
        on("/api/conversation/getFrequentContacts", r -> store.frequentContacts(r.me()));

        // --- calls
        ImConferences conf = store.conferences;
        on("/api/conference/create", r -> {
            List<String> ids = r.list("userIds");
            if (ids.isEmpty()) ids = r.list("participants");
            return conf.create(r.me(), r.p("title"), r.p("type"), r.i("mode", 0), ids);
        });
        on("/api/conference/agreeInvite", r -> conf.agree(r.me(), r.need("conferenceId"),
                r.i("isAudio", 1) == 1, r.i(r.p("Video") != null ? "Video" : "isVideo", 1) == 1));
        on("/api/conference/refuseInvite", r -> conf.refuse(r.me(), r.need("conferenceId")));
        on("/api/conference/leave", r -> conf.leave(r.me(), r.need("conferenceId")));
        on("/api/conference/cancel", r -> conf.cancel(r.me(), r.need("conferenceId")));
        on("/api/conference/dismiss", r -> conf.dismiss(r.me(), r.need("conferenceId")));
        on("/api/conference/inviteUsers", r -> conf.inviteUsers(r.me(), r.need("conferenceId"), r.list("userIds")));
        on("/api/conference/removeUsers", r -> conf.removeUsers(r.me(), r.need("conferenceId"), r.list("userIds")));
        on("/api/conference/getInfo", r -> conf.info(r.me(), r.need("id")));
        on("/api/conference/getCurrentInfo", r -> conf.info(r.me(), r.need("id")));
        on("/api/conference/getCurrentInfoByUser", r -> conf.currentOf(r.me()));
        on("/api/conferenceStatus/getUserStatus", r -> conf.userStatus(r.need("userId")));
        on("/api/conferenceStatus/getUsersStatus", r -> conf.usersStatus(r.list("userIds")));
        on("/api/conferenceStatus/setAudioStatus", r -> conf.setStatus(r.me(), r.need("conferenceId"), "audio", r.i("isEnabled", 1) == 1, null));
        on("/api/conferenceStatus/setVideoStatus", r -> conf.setStatus(r.me(), r.need("conferenceId"), "video", r.i("isEnabled", 1) == 1, null));
        on("/api/conferenceStatus/setStatus", r -> {
            String who = r.p("userId");
            if (who != null && !who.equals(r.me())) throw new ImStore.ApiException(403, "只能设置自己的状态");
            return conf.setStatus(r.me(), r.need("conferenceId"), "status", true, r.p("status") == null ? null : r.i("status", 0));
        });

        // --- devices, network, files, config
        on("/api/push/register", r -> store.registerDevice(r.me(), r.json.size() > 0 ? r.json : formObject(r)));
        on("/api/device/register", r -> store.registerDevice(r.me(), r.json.size() > 0 ? r.json : formObject(r)));
        on("/api/net/getMyRemotePort", r -> obj("ip", r.ex.getRemoteAddress().getAddress().getHostAddress(),
                "port", r.ex.getRemoteAddress().getPort()));
        on("/file/upload", this::upload);
        openOn("/file/preview/*", r -> file(r.ex.getRequestURI().getPath().replaceFirst("^/file/preview", "/file/preview")));
        openOn("/file/preview", r -> file(r.need("path")));
        openOn("/file/download", r -> file(r.need("path")));
        openOn("/im/androidUpdateText.txt", r -> new Raw("text/plain;charset=UTF-8", updateNotes.getBytes(StandardCharsets.UTF_8)));
        openOn("/im/androidUpdatePackageSha256.txt", r -> new Raw("text/plain", Crypto.sha256Hex(update(null).bytes).getBytes(StandardCharsets.UTF_8)));
        openOn("/im/*", r -> update(r.ex.getRequestURI().getPath()));
        openOn("/config.json", r -> {
            JsonObject config = Json.GSON.fromJson(serverJson(), JsonObject.class);
            for (Map.Entry<String, com.google.gson.JsonElement> e : configExtra.entrySet()) {
                config.add(e.getKey(), e.getValue());
            }
            return new Raw("application/json", Json.GSON.toJson(config).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The package of the update on offer, at /im/im_v<version>.apk (any path when null). */
    private Raw update(String path) {
        String version = configExtra.has("version") ? configExtra.get("version").getAsString() : null;
        if (updatePackage == null || path != null && !path.equals("/im/im_v" + version + ".apk")) {
            throw new ImStore.ApiException(404, "没有此更新包");
        }
        return new Raw("application/vnd.android.package-archive", updatePackage);
    }

    /** getFiles' numeric type: 1 pictures, 2 videos, anything else files. */
    private static String fileKind(String type) {
        switch (type) {
            case "1": return "image";
            case "2": return "video";
            default: return "file";
        }
    }

    private static JsonObject formObject(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : r.form.entrySet()) o.add(e.getKey(), new JsonPrimitive(e.getValue().get(0)));
        return o;
    }

    // ---------------------------------------------------------------- files

    private Object upload(Req r) {
        String ct = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || !ct.startsWith("multipart/")) throw new ImStore.ApiException(400, "需要 multipart 上传");
        String boundary = ct.replaceFirst(".*boundary=", "").replace("\"", "").trim();
        Map<String, String> fields = new HashMap<>();
        String name = null;
        byte[] content = null;
        String fileType = "application/octet-stream";
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String field = head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                name = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                content = value;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) fileType = line.substring(13).trim();
                }
            } else {
                fields.put(field, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (content == null) throw new ImStore.ApiException(400, "文件为空");
        String id = ImStore.newId();
        String path = "/file/preview/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        synchronized (files) {
            files.put("/file/preview/" + id, new Raw(fileType, content));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("fileId", id);
        o.addProperty("path", path);
        o.addProperty("name", name);
        o.addProperty("size", content.length);
        o.addProperty("secretLevel", fields.containsKey("secret") ? Integer.valueOf(fields.get("secret")) : null);
        o.addProperty("targetPath", fields.get("targetPath"));
        return o;
    }

    /** Looks up an upload by its preview path (the name after the id is ignored). */
    private Raw file(String path) {
        String p = path.replaceFirst("^https?://[^/]+", "");
        String[] parts = p.split("/");
        if (parts.length >= 4 && "file".equals(parts[1]) && "preview".equals(parts[2])) {
            synchronized (files) {
                Raw f = files.get("/file/preview/" + parts[3]);
                if (f != null) return f;
            }
        }
        throw new ImStore.ApiException(404, "文件不存在");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- command line

    /**
     * --port N (REST, default 8088), --ws-port N (socket, default REST+1), --user
     * account:password:name[:phone] (repeatable; every two users given are made friends), and
     * --server-json FILE to write the server.json the client reads.
     */
    public static void main(String[] args) throws Exception {
        int port = 8088;
        Integer wsPort = null;
        String serverJson = null;
        List<String[]> users = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--ws-port": wsPort = Integer.parseInt(args[++i]); break;
                case "--user": users.add(args[++i].split(":", 4)); break;
                case "--server-json": serverJson = args[++i]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        ImServer s = new ImServer().start(port, wsPort != null ? wsPort : (port == 0 ? 0 : port + 1));
        List<String> ids = new ArrayList<>();
        for (String[] u : users) {
            if (u.length < 3) throw new IllegalArgumentException("--user wants account:password:name[:phone]");
            String id = s.addUser(u[0], u[1], u[2]);
            if (u.length == 4) s.setUserPhone(id, u[3]);
            ids.add(id);
        }
        for (int i = 0; i < ids.size(); i++) for (int j = i + 1; j < ids.size(); j++) s.makeFriends(ids.get(i), ids.get(j));
        if (serverJson != null) {
            java.nio.file.Path f = java.nio.file.Paths.get(serverJson);
            if (f.getParent() != null) java.nio.file.Files.createDirectories(f.getParent());
            java.nio.file.Files.writeString(f, s.serverJson());
        }
        System.out.println("[imserver] chatServer=" + s.getHttpUrl() + " websocketServer=" + s.getWebSocketUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
