/*
 * Stand-in for the client's IM server (its data side): a small in-memory store of accounts,
 * departments, friends, contacts, groups, conversations and messages, with the rules that the
 * client's REST calls and IM socket expect (login checks, message storage and fan-out, unread
 * counts, group membership). Used by ImServer and ImSocket; not part of the client.
 */
package stubs.imserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** All state lives here; every public method is synchronized on the store. */
public class ImStore {

    /** A rule the request broke; ImServer turns it into {result:false, message}. */
    public static class ApiException extends RuntimeException {
        final int code;
        final JsonObject data;

        ApiException(int code, String message) {
            this(code, message, null);
        }

        ApiException(int code, String message, JsonObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Pushes a frame to every open socket of a user, except the one given. */
    public interface Pusher {
        void push(String userId, JsonObject frame, Object exceptConnection);
    }

    static class User {
        String id, account, password, name, phone, email, avatar = "", departmentId, companyId;
        Map<String, Object> userStatus = new LinkedHashMap<>();
        String appLanguage;
        int loginResultCode; // 5002, 5003 or 5004 until the password is changed; 0 for none
    }

    static class Department {
        String id, name, parentId;
    }

    static class Member {
        String userId, nickname, role;
        long joinTime;
    }

    static class Group {
        String id, name, avatar = "", ownerId, type = "";
        long createTime;
        int secretLevel, isDisableForward, isDisablePrivateChat, isDisableCapture, isManagerInvite, isManagerAtAllUser;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<JsonObject> announcements = new ArrayList<>();
        boolean dismissed;
    }

    /** One user's view of one conversation. */
    static class Conv {
        String type, toId;
        long unread, updateTime, clearedBefore, lastReadTime;
        int isTop, isNotDisturb;
        boolean deleted;
        JsonObject lastMessage;
    }

    /** A friend or contact application; kind is "friend" or "contact". */
    static class Apply {
        String id, kind, fromId, toId, description;
        int status; // 0 waiting, 1 agreed
        long time;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Department> departments = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, JsonObject> messagesById = new HashMap<>();
    private final Map<String, JsonObject> messagesByCid = new HashMap<>();
    private final Map<String, Set<String>> hiddenMessages = new HashMap<>();
    private final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> reminds = new LinkedHashMap<>();
    private final AtomicLong clock = new AtomicLong();
    private Pusher pusher = (u, f, e) -> { };
    final ImConferences conferences = new ImConferences(this);

    void setPusher(Pusher pusher) {
        this.pusher = pusher;
    }

    void push(String userId, JsonObject frame) {
        pusher.push(userId, frame, null);
    }

    /** Strictly increasing milliseconds, so two messages never share a send time. */
    long now() {
        return clock.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- seeding

    public synchronized String addUser(String account, String password, String name) {
        for (User u : users.values()) {
            if (u.account.equals(account)) throw new IllegalArgumentException("account exists: " + account);
        }
        User u = new User();
        u.id = newId();
        u.account = account;
        u.password = password;
        u.name = name;
        users.put(u.id, u);
        return u.id;
    }

    public synchronized void setUserPhone(String userId, String phone) {
        user(userId).phone = phone;
    }

    /** Marks the user's log-ins to answer 5002 (must change password), 5003 (weak password) or 5004 (weak password, must exit). */
    public synchronized void setLoginResultCode(String userId, int resultCode) {
        user(userId).loginResultCode = resultCode;
    }

    public synchronized String addDepartment(String name, String parentId) {
        Department d = new Department();
        d.id = newId();
        d.name = name;
        d.parentId = parentId;
        departments.put(d.id, d);
        return d.id;
    }

    /** Puts the user in the department; the company is the department's topmost ancestor. */
    public synchronized void setUserDepartment(String userId, String departmentId) {
        User u = user(userId);
        if (!departments.containsKey(departmentId)) throw new ApiException(404, "部门不存在");
        u.departmentId = departmentId;
        u.companyId = companyOf(departmentId);
    }

    public synchronized void makeFriends(String a, String b) {
        user(a);
        user(b);
        friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
    }

    public synchronized String userIdOf(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u.id;
        return null;
    }

    /** The last SMS code sent to a phone number (the stand-in for reading the phone). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---------------------------------------------------------------- accounts

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiException(404, "用户不存在");
        return u;
    }

    synchronized String userIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Checks a password already decoded from its wire form ("xx1:" md5, "SMS:" code or plain). */
    synchronized JsonObject login(String username, String password) {
        User found = null;
        for (User u : users.values()) {
            if (u.account.equals(username) || (u.phone != null && u.phone.equals(username))) {
                found = u;
                break;
            }
        }
        if (found == null || password == null) throw new ApiException(400, "用户名或密码错误");
        boolean ok;
        if (password.startsWith("SMS:")) {
            String code = found.phone == null ? null : smsCodes.get(found.phone);
            ok = code != null && code.equals(password.substring(4));
            if (ok) smsCodes.remove(found.phone);
        } else if (password.startsWith("xx1:")) {
            ok = Crypto.md5Hex(found.password).equalsIgnoreCase(password.substring(4));
        } else {
            ok = found.password.equals(password);
        }
        if (!ok) throw new ApiException(400, "用户名或密码错误");
        if (found.loginResultCode == 5003 || found.loginResultCode == 5004) {
            throw new ApiException(found.loginResultCode, found.loginResultCode == 5003 ? "密码强度弱，请修改密码" : "密码强度弱，请修改密码后重新登录");
        }
        String token = newId();
        tokens.put(token, found.id);
        // must change password: the session it answers is for the change
        if (found.loginResultCode == 5002) throw new ApiException(5002, "需要修改密码", tokenInfo(found, token));
        return tokenInfo(found, token);
    }

    synchronized JsonObject tokenInfo(String userId, String token) {
        return tokenInfo(user(userId), token);
    }

    private JsonObject tokenInfo(User u, String token) {
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("access_token", token);
        accessToken.addProperty("token_type", "bearer");
        accessToken.addProperty("expires_in", 86400);
        accessToken.addProperty("refresh_token", token);
        JsonObject data = new JsonObject();
        data.add("accessToken", accessToken);
        data.add("userInfo", userJson(u));
        data.add("attributes", new JsonObject());
        return data;
    }

    synchronized void updatePassword(String userId, String oldPassword, String newPassword) {
        User u = user(userId);
        if (!u.password.equals(oldPassword)) throw new ApiException(400, "原密码错误");
        if (newPassword == null || newPassword.isEmpty()) throw new ApiException(400, "新密码不能为空");
        u.password = newPassword;
        u.loginResultCode = 0;
    }

    synchronized String sendSmsCode(String phone) {
        boolean known = false;
        for (User u : users.values()) if (phone.equals(u.phone)) known = true;
        if (!known) throw new ApiException(404, "手机号未注册");
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    synchronized String newCaptcha() {
        String key = newId();
        captchas.put(key, String.format("%04d", (int) (Math.random() * 10_000)));
        return key;
    }

    synchronized String captcha(String key) {
        return captchas.get(key);
    }

    /** A captcha is good once. */
    synchronized boolean checkCaptcha(String key, String code) {
        String expected = key == null ? null : captchas.remove(key);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    synchronized JsonObject registerDevice(String userId, JsonObject params) {
        JsonObject d = params.deepCopy();
        d.addProperty("userId", userId);
        d.addProperty("registerTime", now());
        String key = userId + "|" + (params.has("deviceId") ? params.get("deviceId").getAsString() : "");
        devices.put(key, d);
        return d;
    }

    public synchronized JsonArray devicesOf(String userId) {
        JsonArray a = new JsonArray();
        for (JsonObject d : devices.values()) if (userId.equals(str(d, "userId"))) a.add(d.deepCopy());
        return a;
    }

    // ---------------------------------------------------------------- users and departments

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("account", u.account);
        o.addProperty("name", u.name);
        o.addProperty("userName", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("pinyin", u.name);
        o.addProperty("pinyinInitial", u.name.isEmpty() ? "" : u.name.substring(0, 1).toUpperCase());
        o.addProperty("departmentId", u.departmentId);
        Department d = u.departmentId == null ? null : departments.get(u.departmentId);
        o.addProperty("departmentName", d == null ? null : d.name);
        o.addProperty("companyId", u.companyId);
        Department c = u.companyId == null ? null : departments.get(u.companyId);
        o.addProperty("companyName", c == null ? null : c.name);
        o.addProperty("organizeName", c == null ? null : c.name);
        o.addProperty("orgFullName", d == null ? null : fullPath(d));
        o.addProperty("orgFullPath", d == null ? null : fullPath(d));
        o.addProperty("secretLevel", 0);
        o.add("userStatus", Json.GSON.toJsonTree(u.userStatus));
        o.addProperty("online", 0);
        o.add("config", new JsonObject());
        o.addProperty("appLanguage", u.appLanguage);
        o.addProperty("type", "user");
        return o;
    }

    synchronized JsonObject userInfo(String id, boolean withOnline, ImSocket sockets) {
        JsonObject o = userJson(user(id));
        if (withOnline && sockets != null) o.addProperty("online", sockets.isOnline(id) ? 1 : 0);
        return o;
    }

    synchronized JsonArray userInfos(Collection<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) if (users.containsKey(id)) a.add(userJson(users.get(id)));
        return a;
    }

    synchronized List<JsonObject> searchUsers(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (User u : users.values()) {
            if (u.name.toLowerCase().contains(k) || u.account.toLowerCase().contains(k)
                    || (u.phone != null && u.phone.contains(k))) out.add(userJson(u));
        }
        return out;
    }

    synchronized void setUserStatus(String userId, Map<String, Object> status) {
        user(userId).userStatus = status;
    }

    private String companyOf(String departmentId) {
        Department d = departments.get(departmentId);
        while (d != null && d.parentId != null && departments.containsKey(d.parentId)) d = departments.get(d.parentId);
        return d == null ? null : d.id;
    }

    private String fullPath(Department d) {
        StringBuilder sb = new StringBuilder(d.name);
        Department p = d.parentId == null ? null : departments.get(d.parentId);
        while (p != null) {
            sb.insert(0, p.name + "/");
            p = p.parentId == null ? null : departments.get(p.parentId);
        }
        return sb.toString();
    }

    private boolean inSubtree(String departmentId, String rootId) {
        Department d = departments.get(departmentId);
        while (d != null) {
            if (d.id.equals(rootId)) return true;
            d = d.parentId == null ? null : departments.get(d.parentId);
        }
        return false;
    }

    private JsonObject departmentJson(Department d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("parentId", d.parentId);
        o.addProperty("type", "department");
        int count = 0;
        for (User u : users.values()) if (u.departmentId != null && inSubtree(u.departmentId, d.id)) count++;
        o.addProperty("count", count);
        return o;
    }

    /** Child departments of a department (or of a company, which is a top department). */
    synchronized JsonArray departmentTree(String parentId) {
        JsonArray a = new JsonArray();
        for (Department d : departments.values()) {
            boolean top = d.parentId == null || !departments.containsKey(d.parentId);
            if ((parentId == null || parentId.isEmpty()) ? top : parentId.equals(d.parentId)) a.add(departmentJson(d));
        }
        return a;
    }

    /** The user's companies (the top departments), each with its child departments as "children". */
    synchronized JsonArray myCompanies() {
        JsonArray a = new JsonArray();
        for (com.google.gson.JsonElement e : departmentTree(null)) {
            JsonObject company = e.getAsJsonObject();
            company.add("children", departmentTree(company.get("id").getAsString()));
            a.add(company);
        }
        return a;
    }

    /** Users directly in the department. */
    synchronized List<JsonObject> departmentUsers(String departmentId) {
        List<JsonObject> out = new ArrayList<>();
        for (User u : users.values()) if (departmentId != null && departmentId.equals(u.departmentId)) out.add(userJson(u));
        return out;
    }

    /** Users anywhere under the department. */
    synchronized JsonArray departmentAllUsers(String departmentId) {
        JsonArray a = new JsonArray();
        for (User u : users.values()) if (u.departmentId != null && inSubtree(u.departmentId, departmentId)) a.add(userJson(u));
        return a;
    }

    synchronized JsonArray departmentChildren(String id) {
        JsonArray a = departmentTree(id);
        for (JsonObject u : departmentUsers(id)) a.add(u);
        return a;
    }

    // ---------------------------------------------------------------- friends and contacts

    private Map<String, Set<String>> relation(String kind) {
        return "friend".equals(kind) ? friends : contacts;
    }

    synchronized boolean related(String kind, String a, String b) {
        return relation(kind).getOrDefault(a, Set.of()).contains(b);
    }

    synchronized JsonArray related(String kind, String userId) {
        JsonArray a = new JsonArray();
        for (String id : relation(kind).getOrDefault(userId, Set.of())) {
            JsonObject o = userJson(user(id));
            o.addProperty("userId", id);
            o.addProperty("friendId", id);
            o.addProperty("contactId", id);
            o.addProperty("userAvatar", o.get("avatar").getAsString());
            a.add(o);
        }
        return a;
    }

    synchronized void apply(String kind, String fromId, String toId, String description) {
        user(toId);
        if (fromId.equals(toId)) throw new ApiException(400, "不能添加自己");
        if (related(kind, fromId, toId)) throw new ApiException(400, "已经是好友");
        applies.removeIf(a -> a.kind.equals(kind) && a.fromId.equals(fromId) && a.toId.equals(toId));
        Apply a = new Apply();
        a.id = newId();
        a.kind = kind;
        a.fromId = fromId;
        a.toId = toId;
        a.description = description;
        a.time = now();
        applies.add(a);
        notice(fromId, toId, "addFriend", applyJson(a));
    }

    /** toId agrees to the application that otherId sent. */
    synchronized void agree(String kind, String toId, String otherId) {
        Apply found = null;
        for (Apply a : applies) {
            if (a.kind.equals(kind) && a.fromId.equals(otherId) && a.toId.equals(toId) && a.status == 0) found = a;
        }
        if (found == null) throw new ApiException(404, "没有该申请");
        found.status = 1;
        relation(kind).computeIfAbsent(toId, k -> new LinkedHashSet<>()).add(otherId);
        relation(kind).computeIfAbsent(otherId, k -> new LinkedHashSet<>()).add(toId);
        JsonObject c = applyJson(found);
        notice(toId, otherId, "agreeFriend", c);
        notice(toId, toId, "agreeFriend", c);
    }

    synchronized void unrelate(String kind, String userId, String otherId) {
        if (!related(kind, userId, otherId)) throw new ApiException(404, "不是好友");
        relation(kind).get(userId).remove(otherId);
        relation(kind).get(otherId).remove(userId);
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("friendId", otherId);
        notice(userId, otherId, "deleteFriend", c);
        notice(userId, userId, "deleteFriend", c);
    }

    synchronized void deleteApply(String kind, String userId, String otherId) {
        applies.removeIf(a -> a.kind.equals(kind) && ((a.toId.equals(userId) && a.fromId.equals(otherId))
                || (a.fromId.equals(userId) && a.toId.equals(otherId))));
    }

    synchronized List<JsonObject> appliesTo(String kind, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = applies.size() - 1; i >= 0; i--) {
            Apply a = applies.get(i);
            if (a.kind.equals(kind) && a.toId.equals(userId)) out.add(applyJson(a));
        }
        return out;
    }

    /** 1 friends, 0 an application is waiting, -1 neither. */
    synchronized int relationStatus(String kind, String userId, String otherId) {
        if (related(kind, userId, otherId)) return 1;
        for (Apply a : applies) {
            if (a.kind.equals(kind) && a.status == 0 && ((a.fromId.equals(userId) && a.toId.equals(otherId))
                    || (a.fromId.equals(otherId) && a.toId.equals(userId)))) return 0;
        }
        return -1;
    }

    private JsonObject applyJson(Apply a) {
        JsonObject o = new JsonObject();
        User from = user(a.fromId);
        o.addProperty("id", a.id);
        o.addProperty("userId", a.fromId);
        o.addProperty("friendId", a.fromId);
        o.addProperty("contactId", a.fromId);
        o.addProperty("toUserId", a.toId);
        o.addProperty("userName", from.name);
        o.addProperty("name", from.name);
        o.addProperty("avatar", from.avatar);
        o.addProperty("userAvatar", from.avatar);
        o.addProperty("description", a.description);
        o.addProperty("status", a.status);
        o.addProperty("createTime", a.time);
        return o;
    }

    // ---------------------------------------------------------------- groups

    Group group(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null || g.dismissed) throw new ApiException(404, "群组不存在");
        return g;
    }

    private Member member(Group g, String userId) {
        Member m = g.members.get(userId);
        if (m == null) throw new ApiException(403, "不是群成员");
        return m;
    }

    private void requireManager(Group g, String userId) {
        String role = member(g, userId).role;
        if (!"owner".equals(role) && !"admin".equals(role)) throw new ApiException(403, "没有权限");
    }

    private void requireOwner(Group g, String userId) {
        if (!"owner".equals(member(g, userId).role)) throw new ApiException(403, "只有群主可以操作");
    }

    private void addMember(Group g, String userId, String role) {
        user(userId);
        if (g.members.containsKey(userId)) return;
        Member m = new Member();
        m.userId = userId;
        m.role = role;
        m.joinTime = now();
        g.members.put(userId, m);
    }

    synchronized JsonObject createGroup(String ownerId, String name, String type, Collection<String> memberIds) {
        if (name == null || name.isEmpty()) throw new ApiException(400, "群名称不能为空");
        Group g = new Group();
        g.id = newId();
        g.name = name;
        g.type = type == null ? "" : type;
        g.ownerId = ownerId;
        g.createTime = now();
        addMember(g, ownerId, "owner");
        for (String id : memberIds) addMember(g, id, "member");
        groups.put(g.id, g);
        for (String id : g.members.keySet()) touchConv(id, "GROUP", g.id, null, false);
        groupNotice(g, ownerId, "createGroup", null, g.members.keySet());
        return groupJson(g, true);
    }

    synchronized JsonObject updateGroup(String userId, JsonObject body) {
        Group g = group(str(body, "id") != null ? str(body, "id") : str(body, "groupId"));
        requireManager(g, userId);
        boolean avatarChanged = false;
        if (str(body, "name") != null) g.name = str(body, "name");
        if (str(body, "type") != null) g.type = str(body, "type");
        if (str(body, "avatar") != null) {
            g.avatar = str(body, "avatar");
            avatarChanged = true;
        }
        groupNotice(g, userId, avatarChanged ? "updateGroupAvatar" : "updateGroupInfo", null, g.members.keySet());
        return groupJson(g, false);
    }

    synchronized JsonObject groupJson(Group g, boolean detail) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("avatar", g.avatar);
        o.addProperty("type", g.type);
        o.addProperty("ownerId", g.ownerId);
        o.addProperty("createUserId", g.ownerId);
        o.addProperty("createTime", g.createTime);
        o.addProperty("memberCount", g.members.size());
        o.addProperty("secretLevel", g.secretLevel);
        o.addProperty("isDisableForward", g.isDisableForward);
        o.addProperty("isDisablePrivateChat", g.isDisablePrivateChat);
        o.addProperty("isDisableCapture", g.isDisableCapture);
        o.addProperty("isManagerInvite", g.isManagerInvite);
        o.addProperty("isManagerAtAllUser", g.isManagerAtAllUser);
        JsonArray admins = new JsonArray();
        JsonArray members = new JsonArray();
        for (Member m : g.members.values()) {
            if ("admin".equals(m.role)) admins.add(memberJson(g, m));
            if (detail) members.add(memberJson(g, m));
        }
        o.add("admins", admins);
        if (detail) o.add("members", members);
        o.add("robots", new JsonArray());
        return o;
    }

    private JsonObject memberJson(Group g, Member m) {
        User u = user(m.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.userId);
        o.addProperty("userId", m.userId);
        o.addProperty("groupId", g.id);
        o.addProperty("userName", u.name);
        o.addProperty("nickname", m.nickname);
        o.addProperty("nikename", m.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("userAvatar", u.avatar);
        o.addProperty("role", m.role);
        o.addProperty("joinTime", m.joinTime);
        o.addProperty("departmentName", str(userJson(u), "departmentName"));
        return o;
    }

    /** The group as it is now, for answers to changes (the caller may have just left it). */
    synchronized JsonObject groupSummary(String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null) throw new ApiException(404, "群组不存在");
        JsonObject o = groupJson(g, false);
        o.addProperty("isDismiss", g.dismissed ? 1 : 0);
        return o;
    }

    synchronized JsonObject groupInfo(String userId, String groupId, boolean detail) {
        Group g = group(groupId);
        member(g, userId);
        return groupJson(g, detail);
    }

    synchronized List<JsonObject> groupMembers(String userId, String groupId) {
        Group g = group(groupId);
        member(g, userId);
        List<JsonObject> out = new ArrayList<>();
        for (Member m : g.members.values()) out.add(memberJson(g, m));
        return out;
    }

    synchronized JsonArray groupAdmins(String userId, String groupId) {
        Group g = group(groupId);
        member(g, userId);
        JsonArray a = new JsonArray();
        for (Member m : g.members.values()) if (!"member".equals(m.role)) a.add(memberJson(g, m));
        return a;
    }

    synchronized JsonArray myGroups(String userId) {
        JsonArray a = new JsonArray();
        for (Group g : groups.values()) if (!g.dismissed && g.members.containsKey(userId)) a.add(groupJson(g, false));
        return a;
    }

    synchronized List<JsonObject> searchGroups(String userId, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (Group g : groups.values()) {
            if (!g.dismissed && g.members.containsKey(userId) && g.name.toLowerCase().contains(k)) out.add(groupJson(g, false));
        }
        return out;
    }

    synchronized void inviteUsers(String userId, String groupId, Collection<String> ids) {
        Group g = group(groupId);
        if (g.isManagerInvite == 1) requireManager(g, userId);
        else member(g, userId);
        List<String> added = new ArrayList<>();
        for (String id : ids) {
            if (!g.members.containsKey(id)) {
                addMember(g, id, "member");
                added.add(id);
                touchConv(id, "GROUP", g.id, null, false);
            }
        }
        if (!added.isEmpty()) groupNotice(g, userId, "addGroupUsers", added, g.members.keySet());
    }

    synchronized void join(String userId, String groupId) {
        Group g = group(groupId);
        addMember(g, userId, "member");
        touchConv(userId, "GROUP", g.id, null, false);
        groupNotice(g, userId, "addGroupUsers", List.of(userId), g.members.keySet());
    }

    synchronized void kickUsers(String userId, String groupId, Collection<String> ids) {
        Group g = group(groupId);
        requireManager(g, userId);
        Set<String> told = new LinkedHashSet<>(g.members.keySet());
        List<String> removed = new ArrayList<>();
        for (String id : ids) {
            Member m = g.members.get(id);
            if (m == null) continue;
            if ("owner".equals(m.role)) throw new ApiException(403, "不能移除群主");
            g.members.remove(id);
            removed.add(id);
        }
        groupNotice(g, userId, "removeGroupUsers", removed, told);
    }

    synchronized void quit(String userId, String groupId) {
        Group g = group(groupId);
        Member m = member(g, userId);
        if ("owner".equals(m.role)) throw new ApiException(400, "群主不能退出，请先转让群主");
        Set<String> told = new LinkedHashSet<>(g.members.keySet());
        g.members.remove(userId);
        groupNotice(g, userId, "quitGroup", List.of(userId), told);
    }

    synchronized void dismiss(String userId, String groupId) {
        Group g = group(groupId);
        requireOwner(g, userId);
        groupNotice(g, userId, "dismissGroup", null, g.members.keySet());
        g.dismissed = true;
    }

    synchronized void transferOwner(String userId, String groupId, String toUserId) {
        Group g = group(groupId);
        requireOwner(g, userId);
        Member to = member(g, toUserId);
        g.members.get(userId).role = "member";
        to.role = "owner";
        g.ownerId = toUserId;
        groupNotice(g, userId, "transferGroup", List.of(toUserId), g.members.keySet());
    }

    synchronized void setAdmins(String userId, String groupId, Collection<String> ids, boolean admin) {
        Group g = group(groupId);
        requireOwner(g, userId);
        for (String id : ids) {
            Member m = member(g, id);
            if (!"owner".equals(m.role)) m.role = admin ? "admin" : "member";
        }
        groupNotice(g, userId, admin ? "setGroupAdmin" : "cancelGroupAdmin", new ArrayList<>(ids), g.members.keySet());
    }

    /** Sets one of the group's 0/1 switches; the action name is the client's path name. */
    synchronized void setFlag(String userId, String groupId, String action, int value) {
        Group g = group(groupId);
        requireManager(g, userId);
        switch (action) {
            case "setIsDisableForward": g.isDisableForward = value; break;
            case "setIsDisablePrivateChat": g.isDisablePrivateChat = value; break;
            case "setIsDisableCapture": g.isDisableCapture = value; break;
            case "setIsManagerInvite": g.isManagerInvite = value; break;
            case "setIsManagerAtAllUser": g.isManagerAtAllUser = value; break;
            case "updateSecretLevel": g.secretLevel = value; break;
            default: throw new ApiException(404, "unknown switch " + action);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("disable", value);
        extra.addProperty("enabled", value);
        extra.addProperty("secretLevel", value);
        groupNotice(g, userId, action, null, g.members.keySet(), extra);
    }

    synchronized void setNickname(String userId, String groupId, String nickname) {
        member(group(groupId), userId).nickname = nickname;
    }

    synchronized JsonArray announcements(String userId, String groupId, boolean topOnly) {
        Group g = group(groupId);
        member(g, userId);
        JsonArray a = new JsonArray();
        for (JsonObject n : g.announcements) {
            if (!topOnly || (n.has("top") && n.get("top").getAsInt() == 1)) a.add(n.deepCopy());
        }
        return a;
    }

    private void groupNotice(Group g, String actorId, String action, List<String> userIds, Collection<String> to) {
        groupNotice(g, actorId, action, userIds, to, null);
    }

    private void groupNotice(Group g, String actorId, String action, List<String> userIds, Collection<String> to, JsonObject extra) {
        JsonObject content = extra == null ? new JsonObject() : extra;
        content.addProperty("action", action);
        content.addProperty("groupId", g.id);
        JsonObject info = new JsonObject();
        info.addProperty("id", g.id);
        info.addProperty("name", g.name);
        info.addProperty("avatar", g.avatar);
        content.add("groupInfo", info);
        if (userIds != null) content.add("userIds", Json.GSON.toJsonTree(userIds));
        JsonObject frame = noticeFrame(actorId, "GROUP", g.id, g.name, content);
        for (String id : new ArrayList<>(to)) pusher.push(id, frame, null);
    }

    /**
     * A user's app language set (as the web settings page does); the user's devices are told with
     * a NOTICE carrying the changed profile in "users".
     */
    synchronized void setUserLanguage(String userId, String language) {
        User u = user(userId);
        u.appLanguage = language;
        JsonObject c = new JsonObject();
        JsonArray changed = new JsonArray();
        changed.add(userJson(u));
        c.add("users", changed);
        notice(userId, userId, "updateUsers", c);
    }

    private void notice(String fromId, String toUserId, String action, JsonObject content) {
        JsonObject c = content.deepCopy();
        c.addProperty("action", action);
        pusher.push(toUserId, noticeFrame(fromId, "PRIVATE", toUserId, user(toUserId).name, c), null);
    }

    private JsonObject noticeFrame(String fromId, String conversationType, String toId, String toName, JsonObject content) {
        JsonObject f = new JsonObject();
        f.addProperty("id", newId());
        f.addProperty("type", "NOTICE");
        f.addProperty("conversationType", conversationType);
        f.addProperty("fromId", fromId);
        f.addProperty("fromName", user(fromId).name);
        f.addProperty("toId", toId);
        f.addProperty("toName", toName);
        f.add("content", content);
        f.addProperty("sendTime", now());
        f.addProperty("status", 1);
        return f;
    }

    // ---------------------------------------------------------------- messages

    /** The users who take part in a conversation as seen from one member. */
    private Collection<String> participants(String userId, String type, String toId) {
        if ("GROUP".equals(type)) return new ArrayList<>(group(toId).members.keySet());
        return userId.equals(toId) ? List.of(userId) : List.of(userId, toId);
    }

    /** The conversation key a user files a message under: the group, or the other person. */
    private static String peerOf(String userId, JsonObject m) {
        if ("GROUP".equals(str(m, "conversationType"))) return str(m, "toId");
        return userId.equals(str(m, "fromId")) ? str(m, "toId") : str(m, "fromId");
    }

    private Conv conv(String userId, String type, String toId) {
        return convs.computeIfAbsent(userId, k -> new LinkedHashMap<>()).computeIfAbsent(type + ":" + toId, k -> {
            Conv c = new Conv();
            c.type = type;
            c.toId = toId;
            c.updateTime = now();
            return c;
        });
    }

    private void touchConv(String userId, String type, String toId, JsonObject message, boolean unread) {
        Conv c = conv(userId, type, toId);
        c.deleted = false;
        if (message != null) {
            c.lastMessage = message;
            c.updateTime = message.get("sendTime").getAsLong();
        }
        if (unread) c.unread++;
    }

    /**
     * Routes a frame sent by a user over the socket or /api/chat/send: a CHAT message is stored,
     * filed in each participant's conversation, acknowledged to the sender with a RECEIPT and
     * pushed to the others; a READRECEIPT marks the conversation read; NOTICE and SIGNALING are
     * passed on unchanged. Returns the stored or relayed frame.
     */
    synchronized JsonObject route(String userId, JsonObject in, Object connection) {
        String type = str(in, "type");
        if (type == null) throw new ApiException(400, "消息类型为空");
        User from = user(userId);
        switch (type) {
            case "CHAT": return sendChat(from, in, connection);
            case "READRECEIPT": return readReceipt(from, in);
            default: return relay(from, in, connection);
        }
    }

    private JsonObject sendChat(User from, JsonObject in, Object connection) {
        String cid = str(in, "cid");
        if (cid != null && messagesByCid.containsKey(cid)) {
            JsonObject earlier = messagesByCid.get(cid);
            pusher.push(from.id, receipt(earlier), null);
            return earlier;
        }
        String convType = str(in, "conversationType") == null ? "PRIVATE" : str(in, "conversationType");
        String toId = str(in, "toId");
        JsonObject m = in.deepCopy();
        if ("GROUP".equals(convType)) {
            Group g = group(toId);
            member(g, from.id);
            m.addProperty("toName", g.name);
        } else {
            convType = "PRIVATE";
            m.addProperty("toName", user(toId).name);
        }
        if (!m.has("content") || !m.get("content").isJsonObject()) throw new ApiException(400, "消息内容为空");
        // the plain-text line that conversation lists and search show (the client makes none itself)
        JsonObject content = m.getAsJsonObject("content");
        if (str(m, "textContent") == null) m.addProperty("textContent", str(content, "text") != null ? str(content, "text")
                : str(content, "name") != null ? "[" + str(content, "type") + "] " + str(content, "name") : "[" + str(content, "type") + "]");
        m.addProperty("id", newId());
        if (cid == null) m.addProperty("cid", newId());
        m.addProperty("conversationType", convType);
        m.addProperty("fromId", from.id);
        m.addProperty("fromName", from.name);
        m.addProperty("sendTime", now());
        m.addProperty("status", 1);
        messages.add(m);
        messagesById.put(str(m, "id"), m);
        messagesByCid.put(str(m, "cid"), m);
        for (String p : participants(from.id, convType, toId)) {
            touchConv(p, convType, peerOf(p, m), m, !p.equals(from.id));
            if (!p.equals(from.id)) pusher.push(p, m, null);
        }
        pusher.push(from.id, m, connection); // the sender's other devices
        pusher.push(from.id, receipt(m), null);
        return m;
    }

    /** The acknowledgement IMSocket matches to its pending frame through content.cid. */
    JsonObject receipt(JsonObject m) {
        JsonObject content = new JsonObject();
        content.addProperty("cid", str(m, "cid"));
        content.addProperty("id", str(m, "id"));
        content.addProperty("status", 1);
        content.addProperty("sendTime", m.get("sendTime").getAsLong());
        JsonObject r = new JsonObject();
        r.addProperty("type", "RECEIPT");
        r.addProperty("conversationType", str(m, "conversationType"));
        r.addProperty("fromId", str(m, "fromId"));
        r.addProperty("toId", str(m, "toId"));
        r.addProperty("messageId", str(m, "id"));
        r.add("content", content);
        r.addProperty("sendTime", m.get("sendTime").getAsLong());
        return r;
    }

    private JsonObject readReceipt(User from, JsonObject in) {
        String convType = str(in, "conversationType") == null ? "PRIVATE" : str(in, "conversationType");
        String toId = str(in, "toId");
        markRead(from.id, convType, toId);
        JsonObject r = in.deepCopy();
        r.addProperty("fromId", from.id);
        r.addProperty("fromName", from.name);
        r.addProperty("sendTime", now());
        if ("PRIVATE".equals(convType) && users.containsKey(toId)) pusher.push(toId, r, null);
        return r;
    }

    private JsonObject relay(User from, JsonObject in, Object connection) {
        JsonObject r = in.deepCopy();
        r.addProperty("fromId", from.id);
        r.addProperty("fromName", from.name);
        if (!r.has("sendTime")) r.addProperty("sendTime", now());
        if ("CHATROOM".equals(str(in, "conversationType")) && conferences.relay(from.id, r)) return r;
        String toId = str(in, "toId");
        Collection<String> to;
        if (toId != null && users.containsKey(toId)) to = List.of(toId);
        else if (toId != null && groups.containsKey(toId)) to = groups.get(toId).members.keySet();
        else throw new ApiException(404, "接收者不存在");
        for (String id : new ArrayList<>(to)) pusher.push(id, r, id.equals(from.id) ? connection : null);
        return r;
    }

    synchronized void markRead(String userId, String type, String toId) {
        Conv c = conv(userId, type, toId);
        c.unread = 0;
        c.lastReadTime = now();
    }

    private boolean visible(String userId, JsonObject m) {
        if (hiddenMessages.getOrDefault(userId, Set.of()).contains(str(m, "id"))) return false;
        String convType = str(m, "conversationType");
        String peer = peerOf(userId, m);
        if ("GROUP".equals(convType)) {
            Group g = groups.get(peer);
            if (g == null || !g.members.containsKey(userId)) return false;
        } else if (!userId.equals(str(m, "fromId")) && !userId.equals(str(m, "toId"))) {
            return false;
        }
        Conv c = convs.getOrDefault(userId, Map.of()).get(convType + ":" + peer);
        return c == null || m.get("sendTime").getAsLong() > c.clearedBefore;
    }

    /** Newest first. */
    synchronized List<JsonObject> history(String userId, String type, String toId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (type.equals(str(m, "conversationType")) && toId.equals(peerOf(userId, m)) && visible(userId, m)) out.add(m);
        }
        return out;
    }

    synchronized List<JsonObject> searchMessages(String userId, String keyword, boolean filesOnly) {
        List<JsonObject> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (!visible(userId, m)) continue;
            JsonObject c = m.getAsJsonObject("content");
            String kind = str(c, "type");
            String text = filesOnly ? str(c, "fileName") : str(c, "text");
            boolean isFile = "file".equals(kind) || "image".equals(kind) || "video".equals(kind);
            if (filesOnly != isFile || text == null) continue;
            if (text.toLowerCase().contains(k)) out.add(m);
        }
        return out;
    }

    synchronized List<JsonObject> files(String userId, String type, String toId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : history(userId, type, toId)) {
            String t = str(m.getAsJsonObject("content"), "type");
            if (t == null || "text".equals(t)) continue;
            if (kind == null || kind.equals(t) || ("file".equals(kind) && t.equals("file"))) out.add(m);
        }
        return out;
    }

    synchronized JsonObject message(String userId, String id) {
        JsonObject m = id == null ? null : messagesById.get(id);
        if (m == null || !visible(userId, m)) throw new ApiException(404, "消息不存在");
        return m;
    }

    synchronized int pageIndex(String userId, String messageId, int pageSize) {
        JsonObject m = message(userId, messageId);
        List<JsonObject> h = history(userId, str(m, "conversationType"), peerOf(userId, m));
        return h.indexOf(m) / Math.max(1, pageSize);
    }

    synchronized List<JsonObject> replies(String userId, String messageId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) if (messageId.equals(str(m, "replyId")) && visible(userId, m)) out.add(m);
        return out;
    }

    synchronized JsonArray receiptsByCids(String userId, Collection<String> cids) {
        JsonArray a = new JsonArray();
        for (String cid : cids) {
            JsonObject m = messagesByCid.get(cid);
            if (m != null && (userId == null || userId.equals(str(m, "fromId")))) a.add(receipt(m));
        }
        return a;
    }

    /** Only the sender may change or take back a message; every participant is told. */
    synchronized JsonObject changeMessage(String userId, String id, String action, String newText) {
        JsonObject m = message(userId, id);
        if (!userId.equals(str(m, "fromId"))) throw new ApiException(403, "只能操作自己的消息");
        JsonObject content = m.getAsJsonObject("content");
        if ("retract".equals(action)) {
            content.addProperty("originType", str(content, "type"));
            content.addProperty("type", "retract");
            m.addProperty("isRetract", 1);
        } else {
            content.addProperty("text", newText);
            m.addProperty("isEdit", 1);
        }
        JsonObject noticeContent = new JsonObject();
        noticeContent.addProperty("action", "retract".equals(action) ? "retractMessage" : "updateMessage");
        noticeContent.addProperty("messageId", id);
        noticeContent.add("message", m);
        String convType = str(m, "conversationType");
        for (String p : participants(userId, convType, peerOf(userId, m))) {
            pusher.push(p, noticeFrame(userId, convType, str(m, "toId"), str(m, "toName"), noticeContent), null);
        }
        return m;
    }

    synchronized void setTopMessage(String userId, String id, int top) {
        message(userId, id).addProperty("top", top);
    }

    synchronized JsonObject setReaction(String userId, JsonObject body) {
        JsonObject m = message(userId, str(body, "id") != null ? str(body, "id") : str(body, "messageId"));
        JsonObject ext = m.has("ext") && m.get("ext").isJsonObject() ? m.getAsJsonObject("ext") : new JsonObject();
        JsonObject reactions = ext.has("reactions") ? ext.getAsJsonObject("reactions") : new JsonObject();
        JsonObject c = body.has("content") && body.get("content").isJsonObject() ? body.getAsJsonObject("content") : new JsonObject();
        String emoji = str(c, "reaction") != null ? str(c, "reaction") : str(c, "text");
        if (emoji != null) {
            JsonArray who = reactions.has(emoji) ? reactions.getAsJsonArray(emoji) : new JsonArray();
            JsonPrimitive me = new JsonPrimitive(userId);
            if (who.contains(me)) who.remove(me);
            else who.add(me);
            reactions.add(emoji, who);
        }
        ext.add("reactions", reactions);
        m.add("ext", ext);
        return m;
    }

    /** A change to the user's own copy of a conversation (delete, deleteMessages, clearRecord), told to all of their devices. */
    synchronized void noticeOwnDevices(String userId, JsonObject content) {
        push(userId, noticeFrame(userId, "PRIVATE", userId, user(userId).name, content));
    }

    synchronized void hideMessages(String userId, Collection<String> ids) {
        hiddenMessages.computeIfAbsent(userId, k -> new LinkedHashSet<>()).addAll(ids);
    }

    synchronized void clearRecord(String userId, String type, String toId) {
        Conv c = conv(userId, type, toId);
        c.clearedBefore = now();
        c.lastMessage = null;
        c.unread = 0;
    }

    /** Copies messages into other conversations, one by one or merged into one record. */
    synchronized List<JsonObject> forward(String userId, List<String> messageIds, JsonArray to, boolean merge, String title) {
        List<JsonObject> originals = new ArrayList<>();
        for (String id : messageIds) originals.add(message(userId, id));
        List<JsonObject> sent = new ArrayList<>();
        for (JsonElement e : to) {
            JsonObject target = e.getAsJsonObject();
            List<JsonObject> contents = new ArrayList<>();
            if (merge) {
                JsonObject c = new JsonObject();
                c.addProperty("type", "mergeForward");
                c.addProperty("title", title);
                JsonArray list = new JsonArray();
                for (JsonObject o : originals) list.add(o.deepCopy());
                c.add("messages", list);
                contents.add(c);
            } else {
                for (JsonObject o : originals) contents.add(o.getAsJsonObject("content").deepCopy());
            }
            for (JsonObject c : contents) {
                JsonObject body = new JsonObject();
                body.addProperty("type", "CHAT");
                body.addProperty("conversationType", str(target, "conversationType"));
                body.addProperty("toId", str(target, "toId"));
                body.add("content", c);
                sent.add(sendChat(user(userId), body, null));
            }
        }
        return sent;
    }

    // ---------------------------------------------------------------- reminders (催办)

    /**
     * A reminder from one user to others about a conversation (and optionally one message in it):
     * stored per recipient and pushed as a REMIND frame, which RemindManagerService shows.
     */
    public synchronized List<String> remind(String fromId, Collection<String> toIds, String title, String type, String toId, String messageId) {
        User from = user(fromId);
        JsonObject conversation = new JsonObject();
        conversation.addProperty("conversationType", type);
        conversation.addProperty("toId", "GROUP".equals(type) ? toId : fromId);
        conversation.addProperty("toName", "GROUP".equals(type) ? group(toId).name : from.name);
        List<String> ids = new ArrayList<>();
        for (String to : toIds) {
            user(to);
            String id = newId();
            JsonObject content = new JsonObject();
            content.addProperty("remindId", id);
            content.addProperty("title", title);
            content.addProperty("text", title);
            content.addProperty("messageId", messageId);
            content.addProperty("isConversation", 1);
            content.add("conversation", conversation.deepCopy());
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("toUserId", to);
            r.addProperty("createUserId", fromId);
            r.addProperty("createUserName", from.name);
            r.addProperty("createTime", now());
            r.addProperty("remindTime", now());
            r.addProperty("reactionType", "message");
            r.addProperty("reactionId", messageId);
            r.addProperty("reactionTitle", title);
            r.addProperty("remindType", "app");
            r.addProperty("readStatus", 0);
            r.addProperty("replyCount", 0);
            r.addProperty("isDelete", 0);
            r.add("content", content);
            reminds.put(id, r);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("type", "REMIND");
            f.addProperty("conversationType", type);
            f.addProperty("fromId", fromId);
            f.addProperty("fromName", from.name);
            f.addProperty("toId", to);
            f.add("content", content.deepCopy());
            f.addProperty("sendTime", now());
            pusher.push(to, f, null);
            ids.add(id);
        }
        return ids;
    }

    private JsonObject remindFor(String userId, String id) {
        JsonObject r = id == null ? null : reminds.get(id);
        if (r == null || !userId.equals(str(r, "toUserId"))) throw new ApiException(404, "提醒不存在");
        return r;
    }

    synchronized JsonArray unreadReminds(String userId) {
        JsonArray a = new JsonArray();
        for (JsonObject r : reminds.values()) {
            if (userId.equals(str(r, "toUserId")) && r.get("readStatus").getAsInt() == 0 && r.get("isDelete").getAsInt() == 0) a.add(r);
        }
        return a;
    }

    /** The client reads this answer as an object: the ids marked and how many stay unread. */
    synchronized JsonObject markRemindsRead(String userId, Collection<String> ids) {
        JsonArray done = new JsonArray();
        for (String id : ids) {
            remindFor(userId, id).addProperty("readStatus", 1);
            done.add(id);
        }
        JsonObject o = new JsonObject();
        o.add("remindIds", done);
        o.addProperty("unread", unreadReminds(userId).size());
        return o;
    }

    synchronized JsonObject ignoreRemind(String userId, String id) {
        JsonObject r = remindFor(userId, id);
        r.addProperty("isDelete", 1);
        return r;
    }

    /** A reply goes back to whoever sent the reminder, as a REMIND frame of kind "reply". */
    synchronized JsonObject remindReply(String userId, JsonObject body) {
        JsonObject r = remindFor(userId, str(body, "remindId") != null ? str(body, "remindId") : str(body, "id"));
        r.addProperty("replyCount", r.get("replyCount").getAsInt() + 1);
        r.addProperty("readStatus", 1);
        JsonObject content = body.deepCopy();
        content.addProperty("remindId", str(r, "id"));
        content.addProperty("reply", 1);
        JsonObject f = new JsonObject();
        f.addProperty("id", newId());
        f.addProperty("type", "REMIND");
        f.addProperty("fromId", userId);
        f.addProperty("fromName", user(userId).name);
        f.addProperty("toId", str(r, "createUserId"));
        f.add("content", content);
        f.addProperty("sendTime", now());
        pusher.push(str(r, "createUserId"), f, null);
        return r;
    }

    // ---------------------------------------------------------------- conversations

    private JsonObject convJson(String userId, Conv c, ImSocket sockets) {
        JsonObject o = new JsonObject();
        o.addProperty("conversationType", c.type);
        o.addProperty("toId", c.toId);
        String name = null, avatar = null, dept = null;
        int secretLevel = 0;
        JsonObject ext = new JsonObject();
        if ("GROUP".equals(c.type)) {
            Group g = groups.get(c.toId);
            if (g != null) {
                name = g.name;
                avatar = g.avatar;
                secretLevel = g.secretLevel;
                o.addProperty("isEnableDisablePrivateChat", g.isDisablePrivateChat);
                o.addProperty("isEnableDisableForward", g.isDisableForward);
                o.addProperty("disableChat", g.dismissed || !g.members.containsKey(userId) ? 1 : 0);
            }
        } else if (users.containsKey(c.toId)) {
            JsonObject u = userJson(users.get(c.toId));
            name = str(u, "name");
            avatar = str(u, "avatar");
            dept = str(u, "departmentName");
            ext.add("userStatus", u.get("userStatus"));
            ext.addProperty("online", sockets != null && sockets.isOnline(c.toId) ? 1 : 0);
        }
        o.addProperty("toName", name);
        o.addProperty("showName", name);
        o.addProperty("toAvatar", avatar);
        o.addProperty("faceUrl", avatar);
        o.addProperty("departmentName", dept);
        o.addProperty("secretLevel", secretLevel);
        o.add("lastMessage", c.lastMessage == null ? JsonNull.INSTANCE : c.lastMessage);
        o.addProperty("lastMessageId", c.lastMessage == null ? null : str(c.lastMessage, "id"));
        o.addProperty("updateTime", c.updateTime);
        o.addProperty("lastUpdateTime", c.updateTime);
        o.addProperty("unreadCount", c.unread);
        o.addProperty("isTop", c.isTop);
        o.addProperty("isNotDisturb", c.isNotDisturb);
        o.addProperty("isDeleted", c.deleted ? 1 : 0);
        if (!o.has("disableChat")) o.addProperty("disableChat", 0);
        o.add("ext", ext);
        return o;
    }

    synchronized JsonArray conversations(String userId, ImSocket sockets) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : convs.getOrDefault(userId, Map.of()).values()) if (!c.deleted) list.add(c);
        list.sort((a, b) -> a.isTop != b.isTop ? b.isTop - a.isTop : Long.compare(b.updateTime, a.updateTime));
        JsonArray a = new JsonArray();
        for (Conv c : list) a.add(convJson(userId, c, sockets));
        return a;
    }

    /**
     * The user's conversations as the list reads them, each with its messages (newest first) under
     * "data": the share screen lists them, the keep-alive service stores the messages.
     */
    synchronized JsonArray allHistory(String userId, ImSocket sockets) {
        JsonArray a = conversations(userId, sockets);
        for (JsonElement e : a) {
            JsonObject c = e.getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonObject m : history(userId, str(c, "conversationType"), str(c, "toId"))) data.add(m);
            c.add("data", data);
        }
        return a;
    }

    synchronized JsonObject conversation(String userId, String type, String toId, ImSocket sockets) {
        if ("GROUP".equals(type)) member(group(toId), userId);
        else user(toId);
        Conv c = convs.getOrDefault(userId, Map.of()).get(type + ":" + toId);
        if (c == null) {
            c = new Conv();
            c.type = type;
            c.toId = toId;
            c.deleted = true;
        }
        return convJson(userId, c, sockets);
    }

    /** The user's view of a conversation as it is now, without membership checks. */
    synchronized JsonObject convSnapshot(String userId, String type, String toId, ImSocket sockets) {
        Conv c = convs.getOrDefault(userId, Map.of()).get(type + ":" + toId);
        if (c == null) {
            c = new Conv();
            c.type = type;
            c.toId = toId;
            c.deleted = true;
        }
        return convJson(userId, c, sockets);
    }

    synchronized void setConvSwitch(String userId, String type, String toId, String which, int value) {
        Conv c = conv(userId, type, toId);
        if ("top".equals(which)) c.isTop = value;
        else c.isNotDisturb = value;
    }

    synchronized void deleteConversation(String userId, String type, String toId) {
        Conv c = convs.getOrDefault(userId, Map.of()).get(type + ":" + toId);
        if (c != null) c.deleted = true;
    }

    synchronized long unreadTotal(String userId) {
        long n = 0;
        for (Conv c : convs.getOrDefault(userId, Map.of()).values()) if (!c.deleted && c.isNotDisturb != 1) n += c.unread;
        return n;
    }

    /** When the other side of a private chat last read it. */
    synchronized Long peerReadTime(String userId, String type, String toId) {
        if (!"PRIVATE".equals(type)) return null;
        Conv c = convs.getOrDefault(toId, Map.of()).get("PRIVATE:" + userId);
        return c == null || c.lastReadTime == 0 ? null : c.lastReadTime;
    }

    /** The people a user talks with most, by number of messages. */
    synchronized JsonArray frequentContacts(String userId) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject m : messages) {
            if ("PRIVATE".equals(str(m, "conversationType")) && visible(userId, m)) counts.merge(peerOf(userId, m), 1, Integer::sum);
        }
        List<String> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> counts.get(b) - counts.get(a));
        return userInfos(ids);
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
