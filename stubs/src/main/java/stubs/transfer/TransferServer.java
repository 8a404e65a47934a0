/*
 * Stand-in for the transcription service that the transfer SDK (com.iflytek.hztransfersdk, its
 * base URL set with TransferApplication.setBaseUrl) calls over HTTP: a small in-memory server on
 * 127.0.0.1 that keeps what its callers send: real-time tasks (realTime/requestTask, endTask,
 * queryHistory) with their app and languages, and file tasks (nonRealTime/getUploadLink, the
 * uploaded chunks of nonRealTime/upload, startTask, queryResult). Missing input, unknown tasks,
 * an incomplete upload and a result asked before the task started are refused.
 * Transcription itself is an engine and is not rebuilt: this is a plain stand-in for it, so a
 * task's text (its history, its lecture and translation results) is empty.
 * Replies are {"code":"000000","desc":...,"biz":...}; a refusal has another code.
 */
package stubs.transfer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves every path from one handler on a loopback port the system picks, so callers take the
 * address from url() after construction; a runtime error while handling becomes a BAD_INPUT reply
 * with HTTP 200. A real-time task is stored under both its rttId and its processId, so endTask and
 * queryHistory find it by processId. A file task is stored under its fileId only. Its calls must
 * come in order: getUploadLink, then upload chunks keyed by chunkNumber until their joined length
 * equals fileSize, then startTask, then queryResult. Sending a chunk number again replaces that
 * chunk.
 */
public final class TransferServer implements AutoCloseable {

    public static final String OK = "000000";
    public static final String BAD_INPUT = "100400";
    public static final String NO_TASK = "100404";
    public static final String NOT_READY = "100409";

    private final HttpServer server;
    private final AtomicInteger serial = new AtomicInteger();
    /** Tasks by their rttId, processId or fileId. */
    private final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> chunks = new ConcurrentHashMap<>();

    public TransferServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for TransferApplication.setBaseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A task as kept (by rttId, processId or fileId), or null. */
    public JsonObject task(String id) {
        return tasks.get(id);
    }

    /** The bytes uploaded for a file task so far, its chunks joined in order. */
    public byte[] uploaded(String fileId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks.getOrDefault(fileId, new TreeMap<>()).values()) {
            out.writeBytes(chunk);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject reply;
        try {
            reply = answer(ex.getRequestURI().getPath(), ex, body);
        } catch (RuntimeException e) {
            reply = refuse(BAD_INPUT, String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.has("status") ? reply.remove("status").getAsInt() : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, HttpExchange ex, byte[] body) {
        if (path.equals("/nonRealTime/upload")) {
            return upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
        JsonObject in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String appId = ex.getRequestHeaders().getFirst("X-App-Id");
        switch (path) {
            case "/realTime/requestTask": {
                JsonArray lecture = in.has("lectureLanguages") ? in.getAsJsonArray("lectureLanguages") : new JsonArray();
                if (lecture.isEmpty()) {
                    return refuse(BAD_INPUT, "lectureLanguages is required");
                }
                String rttId = "rtt-" + serial.incrementAndGet();
                JsonObject task = new JsonObject();
                task.addProperty("appId", appId);
                task.addProperty("rttId", rttId);
                task.addProperty("processId", "p-" + rttId);
                task.addProperty("rttPath", "/rtt/" + rttId);
                task.add("lectureLanguages", lecture);
                task.add("translateLanguages", in.has("translateLanguages") ? in.get("translateLanguages") : new JsonArray());
                task.addProperty("status", "running");
                tasks.put(rttId, task);
                tasks.put("p-" + rttId, task);
                JsonObject biz = new JsonObject();
                for (String key : new String[] {"rttId", "processId", "rttPath"}) {
                    biz.add(key, task.get(key));
                }
                return ok(biz);
            }
            case "/realTime/endTask":
            case "/realTime/queryHistory": {
                JsonObject task = tasks.get(str(in, "processId"));
                if (task == null || !task.has("rttId")) {
                    return refuse(NO_TASK, "no such task");
                }
                if (path.endsWith("endTask")) {
                    task.addProperty("status", "ended");
                    return ok(null);
                }
                return ok(new JsonArray());
            }
            case "/nonRealTime/getUploadLink": {
                String fileName = str(in, "fileName");
                if (fileName == null || fileName.isEmpty() || !in.has("fileSize") || in.get("fileSize").getAsLong() <= 0) {
                    return refuse(BAD_INPUT, "fileName and fileSize are required");
                }
                String fileId = "f-" + serial.incrementAndGet();
                JsonObject task = in.deepCopy();
                task.addProperty("appId", appId);
                task.addProperty("fileId", fileId);
                task.addProperty("objectName", appId + "/" + fileId + "/" + fileName);
                task.addProperty("status", "uploading");
                tasks.put(fileId, task);
                JsonObject biz = new JsonObject();
                biz.addProperty("appInfo", appId);
                biz.addProperty("fileId", fileId);
                biz.add("objectName", task.get("objectName"));
                biz.addProperty("uploadLink", url() + "nonRealTime/upload");
                return ok(biz);
            }
            case "/nonRealTime/startTask":
            case "/nonRealTime/queryResult": {
                JsonObject task = tasks.get(String.valueOf(str(in, "fileId")));
                if (task == null || !task.has("fileId")) {
                    return refuse(NO_TASK, "no such task");
                }
                if (path.endsWith("startTask")) {
                    if (uploaded(str(task, "fileId")).length != task.get("fileSize").getAsLong()) {
                        return refuse(NOT_READY, "the file is not fully uploaded");
                    }
                    task.addProperty("status", "transcribing");
                    return ok(null);
                }
                if (!"transcribing".equals(str(task, "status"))) {
                    return refuse(NOT_READY, "the task has not started");
                }
                JsonObject biz = new JsonObject();
                biz.add("lectureResult", text(str(task, "transferLanguage")));
                JsonArray translations = new JsonArray();
                if (str(task, "translationLanguage") != null) {
                    for (String lang : str(task, "translationLanguage").split(",")) {
                        translations.add(text(lang));
                    }
                }
                biz.add("translateResults", translations);
                return ok(biz);
            }
            default: {
                JsonObject notFound = refuse(NO_TASK, "no such path: " + path);
                notFound.addProperty("status", 404);
                return notFound;
            }
        }
    }

    /** One chunk of a file task (multipart: objectName, appId, fileId, chunkNumber, chunkCount, file). */
    private JsonObject upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = multipart(contentType, body);
        String fileId = part(parts, "fileId");
        JsonObject task = fileId == null ? null : tasks.get(fileId);
        if (task == null || !task.has("fileId") || !str(task, "objectName").equals(part(parts, "objectName"))) {
            return refuse(NO_TASK, "no such file task");
        }
        if (!parts.containsKey("file") || part(parts, "chunkNumber") == null) {
            return refuse(BAD_INPUT, "file and chunkNumber are required");
        }
        chunks.computeIfAbsent(fileId, f -> new TreeMap<>()).put(Integer.valueOf(part(parts, "chunkNumber")), parts.get("file"));
        return ok(null);
    }

    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        byte[] sep = ("--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int headStart = pos + sep.length + 2;
            int headEnd = indexOf(body, blank, headStart);
            int next = indexOf(body, sep, Math.max(headEnd, 0));
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            parts.put(head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1"), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String part(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** A transcription text: empty, as no engine runs here. */
    private static JsonObject text(String lang) {
        JsonObject t = new JsonObject();
        t.addProperty("content", "");
        t.addProperty("lang", lang);
        return t;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(JsonElement biz) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("desc", "success");
        if (biz != null) o.add("biz", biz);
        return o;
    }

    private static JsonObject refuse(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }
}
