/*
 * Stand-in for the client's IM server (its call rooms): the /api/conference and
 * /api/conferenceStatus paths and the "conference.*" NOTICE frames that the client's call code
 * (VoipEngine, RtcSocketService) sends and expects over the IM socket. Rooms are kept in memory;
 * media itself never passes here (rtc.offer/answer/ice frames are relayed user to user by
 * ImStore). Not part of the client.
 */
package stubs.imserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps call rooms in memory, each holding its people keyed by user id. A person is INVITED,
 * JOINED, LEFT or REFUSED, and a room is WAITING, ONGOING or ENDED. Operations that take a room id
 * lock the shared ImStore and reject a missing room (404), an ended one (400, except for info) or
 * a caller not in it (403). They then change these states and tell the users concerned through
 * NOTICE frames that the store pushes. A room ends once at most one person is still joined or
 * invited, on dismiss, or when a "single" room is refused.
 */
class ImConferences {
    static final int INVITED = 0, JOINED = 1, LEFT = 2, REFUSED = 3;
    static final int WAITING = 0, ONGOING = 1, ENDED = 9;

    static class Person {
        String userId;
        int status;
        boolean audio = true, video = true;
    }

    static class Room {
        String id, title, type, createUserId;
        int mode, status;
        long createTime;
        final Map<String, Person> people = new LinkedHashMap<>();
    }

    private final ImStore store;
    private final Map<String, Room> rooms = new LinkedHashMap<>();

    ImConferences(ImStore store) {
        this.store = store;
    }

    private Room room(String id) {
        Room r = id == null ? null : rooms.get(id);
        if (r == null) throw new ImStore.ApiException(404, "会议不存在");
        return r;
    }

    private Room liveRoom(String id) {
        Room r = room(id);
        if (r.status == ENDED) throw new ImStore.ApiException(400, "会议已结束");
        return r;
    }

    private Person person(Room r, String userId) {
        Person p = r.people.get(userId);
        if (p == null) throw new ImStore.ApiException(403, "不在会议中");
        return p;
    }

    JsonObject info(Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("conferenceId", r.id);
        o.addProperty("title", r.title);
        o.addProperty("type", r.type);
        o.addProperty("mode", r.mode);
        o.addProperty("createUserId", r.createUserId);
        o.addProperty("status", r.status);
        o.addProperty("createTime", r.createTime);
        JsonArray users = new JsonArray();
        JsonArray ids = new JsonArray();
        for (Person p : r.people.values()) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", p.userId);
            u.addProperty("userName", ImStore.str(store.userJson(store.user(p.userId)), "name"));
            u.addProperty("status", p.status);
            u.addProperty("isAudio", p.audio);
            u.addProperty("isVideo", p.video);
            users.add(u);
            ids.add(p.userId);
        }
        o.add("users", users);
        o.add("userIds", ids);
        return o;
    }

    private List<String> joined(Room r, String except) {
        List<String> out = new ArrayList<>();
        for (Person p : r.people.values()) if (p.status == JOINED && !p.userId.equals(except)) out.add(p.userId);
        return out;
    }

    private void tell(String fromId, Room r, String userId, String action, JsonObject extra) {
        JsonObject content = extra == null ? new JsonObject() : extra;
        content.addProperty("action", action);
        content.addProperty("conferenceId", r.id);
        JsonObject f = new JsonObject();
        f.addProperty("id", ImStore.newId());
        f.addProperty("type", "NOTICE");
        f.addProperty("conversationType", "CHATROOM");
        f.addProperty("fromId", fromId);
        f.addProperty("fromName", ImStore.str(store.userJson(store.user(fromId)), "name"));
        f.addProperty("toId", r.id);
        f.add("content", content);
        f.addProperty("sendTime", store.now());
        store.push(userId, f);
    }

    private JsonObject withInfo(Room r) {
        JsonObject c = new JsonObject();
        c.add("conferenceInfo", info(r));
        return c;
    }

    JsonObject create(String userId, String title, String type, int mode, Collection<String> userIds) {
        synchronized (store) {
            Room r = new Room();
            r.id = ImStore.newId();
            r.title = title;
            r.type = type == null ? "Video" : type;
            r.mode = mode;
            r.createUserId = userId;
            r.createTime = store.now();
            r.status = WAITING;
            Person me = new Person();
            me.userId = userId;
            me.status = JOINED;
            r.people.put(userId, me);
            for (String id : userIds) invite(r, id);
            rooms.put(r.id, r);
            tell(userId, r, userId, "conference.create", withInfo(r));
            for (Person p : r.people.values()) {
                if (p.status == INVITED) tell(userId, r, p.userId, "conference.invite", withInfo(r));
            }
            return info(r);
        }
    }

    private boolean invite(Room r, String id) {
        store.user(id);
        Person p = r.people.get(id);
        if (p != null && (p.status == JOINED || p.status == INVITED)) return false;
        if (p == null) {
            p = new Person();
            p.userId = id;
            r.people.put(id, p);
        }
        p.status = INVITED;
        return true;
    }

    JsonObject inviteUsers(String userId, String id, Collection<String> userIds) {
        synchronized (store) {
            Room r = liveRoom(id);
            person(r, userId);
            List<String> added = new ArrayList<>();
            for (String u : userIds) if (invite(r, u)) added.add(u);
            for (String u : added) tell(userId, r, u, "conference.invite", withInfo(r));
            JsonObject c = new JsonObject();
            c.add("users", Json.GSON.toJsonTree(added));
            for (String u : joined(r, null)) tell(userId, r, u, "conference.inviting", c.deepCopy());
            return info(r);
        }
    }

    JsonObject agree(String userId, String id, boolean audio, boolean video) {
        synchronized (store) {
            Room r = liveRoom(id);
            Person p = person(r, userId);
            p.status = JOINED;
            p.audio = audio;
            p.video = video;
            r.status = ONGOING;
            return info(r);
        }
    }

    /** The socket's "conference.join": the joiner learns who is there, they learn of the joiner. */
    void joinFrame(String userId, String id) {
        synchronized (store) {
            Room r = liveRoom(id);
            Person p = person(r, userId);
            p.status = JOINED;
            r.status = ONGOING;
            JsonObject peers = withInfo(r);
            peers.add("userIds", Json.GSON.toJsonTree(joined(r, userId)));
            tell(userId, r, userId, "conference.peers", peers);
            for (String u : joined(r, userId)) {
                JsonObject c = new JsonObject();
                c.addProperty("isAudio", p.audio);
                c.addProperty("isVideo", p.video);
                tell(userId, r, u, "conference.new_peer", c);
            }
        }
    }

    /** Other CHATROOM frames (mute, disconnect, busy) go to everyone else in the room. */
    boolean relay(String userId, JsonObject frame) {
        synchronized (store) {
            JsonObject content = frame.has("content") && frame.get("content").isJsonObject() ? frame.getAsJsonObject("content") : null;
            String id = ImStore.str(content, "conferenceId");
            if (id == null || !rooms.containsKey(id)) id = ImStore.str(frame, "toId");
            Room r = id == null ? null : rooms.get(id);
            if (r == null) return false;
            if ("conference.join".equals(ImStore.str(content, "action"))) {
                joinFrame(userId, r.id);
                return true;
            }
            for (Person p : r.people.values()) {
                if (!p.userId.equals(userId) && p.status != LEFT && p.status != REFUSED) store.push(p.userId, frame);
            }
            return true;
        }
    }

    JsonObject refuse(String userId, String id) {
        synchronized (store) {
            Room r = liveRoom(id);
            person(r, userId).status = REFUSED;
            for (String u : joined(r, userId)) tell(userId, r, u, "conference.reject", null);
            // In a two-party call the reject itself ends the caller's call: the room just closes.
            if (r.type != null && r.type.startsWith("single")) r.status = ENDED;
            else endIfEmpty(userId, r);
            return info(r);
        }
    }

    JsonObject leave(String userId, String id) {
        synchronized (store) {
            Room r = liveRoom(id);
            person(r, userId).status = LEFT;
            for (String u : joined(r, userId)) tell(userId, r, u, "conference.leave", null);
            endIfEmpty(userId, r);
            return info(r);
        }
    }

    JsonObject cancel(String userId, String id) {
        synchronized (store) {
            Room r = liveRoom(id);
            person(r, userId);
            for (Person p : r.people.values()) {
                if (p.status == INVITED) {
                    p.status = LEFT;
                    tell(userId, r, p.userId, "conference.cancel", null);
                }
            }
            endIfEmpty(userId, r);
            return info(r);
        }
    }

    JsonObject removeUsers(String userId, String id, Collection<String> userIds) {
        synchronized (store) {
            Room r = liveRoom(id);
            if (!userId.equals(r.createUserId)) throw new ImStore.ApiException(403, "只有主持人可以移除成员");
            for (String u : userIds) {
                Person p = r.people.get(u);
                if (p == null || u.equals(userId)) continue;
                boolean wasIn = p.status == JOINED || p.status == INVITED;
                p.status = LEFT;
                if (wasIn) {
                    JsonObject kick = new JsonObject();
                    kick.addProperty("targetId", u);
                    tell(userId, r, u, "conference.kick", kick);
                    for (String o : joined(r, u)) tell(u, r, o, "conference.leave", null);
                }
            }
            return info(r);
        }
    }

    JsonObject dismiss(String userId, String id) {
        synchronized (store) {
            Room r = liveRoom(id);
            person(r, userId);
            end(userId, r);
            return info(r);
        }
    }

    private void endIfEmpty(String userId, Room r) {
        int live = 0;
        for (Person p : r.people.values()) if (p.status == JOINED || p.status == INVITED) live++;
        if (live <= 1) end(userId, r);
    }

    private void end(String userId, Room r) {
        List<String> told = new ArrayList<>();
        for (Person p : r.people.values()) if (p.status == JOINED || p.status == INVITED) told.add(p.userId);
        r.status = ENDED;
        for (String u : told) tell(userId, r, u, "conference.dismiss", null);
    }

    JsonObject info(String userId, String id) {
        synchronized (store) {
            Room r = room(id);
            person(r, userId);
            return info(r);
        }
    }

    /** The unfinished room the user is in or invited to, or null. */
    JsonObject currentOf(String userId) {
        synchronized (store) {
            Room found = null;
            for (Room r : rooms.values()) {
                Person p = r.people.get(userId);
                if (r.status != ENDED && p != null && (p.status == JOINED || p.status == INVITED)) found = r;
            }
            return found == null ? null : info(found);
        }
    }

    JsonObject userStatus(String userId) {
        synchronized (store) {
            store.user(userId);
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            String busyIn = null;
            for (Room r : rooms.values()) {
                Person p = r.people.get(userId);
                if (r.status != ENDED && p != null && p.status == JOINED) busyIn = r.id;
            }
            o.addProperty("status", busyIn == null ? 0 : 1);
            o.addProperty("conferenceId", busyIn);
            return o;
        }
    }

    JsonArray usersStatus(Collection<String> userIds) {
        JsonArray a = new JsonArray();
        for (String u : userIds) a.add(userStatus(u));
        return a;
    }

    /** which is "audio", "video" or "status"; everyone else in the room is told. */
    JsonObject setStatus(String userId, String id, String which, boolean enabled, Integer status) {
        synchronized (store) {
            Room r = liveRoom(id);
            Person p = person(r, userId);
            String action;
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            if ("audio".equals(which)) {
                p.audio = enabled;
                action = "conference.setAudioStatus";
                c.addProperty("isEnabled", enabled);
            } else if ("video".equals(which)) {
                p.video = enabled;
                action = "conference.setVideoStatus";
                c.addProperty("isEnabled", enabled);
            } else {
                if (status != null) p.status = status;
                action = "conferenceStatusUpdate";
                c.addProperty("status", p.status);
            }
            for (Person o : r.people.values()) {
                if (!o.userId.equals(userId) && (o.status == JOINED || o.status == INVITED)) tell(userId, r, o.userId, action, c.deepCopy());
            }
            return info(r);
        }
    }
}
