/*
 * Sends certificate manager commands as JSON over HTTP and keeps SSL sockets under small integer
 * handles. The URL, session token and timeout are static, so every SmfApi instance shares them.
 * SSL calls follow a fixed order: sslNew issues a handle, sslConnect stores a connected socket
 * under it, send, recv and pending look it up, sslShutdown closes it and sslFree forgets it.
 * Failures come back as ErrorCode results, never as exceptions.
 */
package com.zentafen.smf.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentafen.smf.constant.AuthType;
import com.zentafen.smf.constant.CertMgrCmdType;
import com.zentafen.smf.constant.ErrorCode;
import com.zentafen.smf.model.SmfApiResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The SMF client library. Certificate manager commands go to the certificate service at
 * {@link #setCertServerUrl} as one JSON POST each ({@code <url>/certmgr}); the session token that
 * an INIT_AUTH answer carries is kept, as the library keeps its session, and sent with every later
 * command. SSL handles (sctx) are sessions of the platform's TLS: sslConnect opens one to a host.
 * Taking over an already connected descriptor (sslConnectSynSocket and the like) needs the native
 * library, which this build does not have; those calls answer SMF_SERVER_CONNECT_ERROR.
 */
public class SmfApi {

	/**
	 * While this is null, every command returns SMF_NOT_INIT without touching the network.
	 */
	private static volatile String certServerUrl;
	/**
	 * Set only by an answer with code 0 that carries "token"; setCertServerUrl clears it.
	 */
	private static volatile String sessionToken;
	/**
	 * Used as both the connect and the read timeout.
	 */
	private static volatile int timeoutMillis = 60_000;

	/**
	 * Starts at 1, so no handle is ever 0, the value handle() gives for a null or short sctx.
	 */
	private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);
	/**
	 * Keyed by the int packed in the sctx bytes.
	 */
	private static final Map<Integer, SSLSocket> SESSIONS = new ConcurrentHashMap<>();

	private byte[] ctx;

	/** Where the certificate service listens, e.g. http://127.0.0.1:8443/smf. */
	public static void setCertServerUrl(String url) {
		certServerUrl = url;
		// Dropping the token keeps a session from one server from being sent to the next.
		sessionToken = null;
	}

	public static void setTimeOut(int seconds) {
		// 30 becomes 30000 ms; 0 means no limit for HttpURLConnection.
		timeoutMillis = seconds * 1000;
	}

	public void setCtx(byte[] ctx) {
		this.ctx = ctx;
	}

	// ---- certificate manager ----

	/** A command that sends the user's credentials with it; INIT_AUTH opens the session. */
	public SmfApiResult certFastMgr(CertMgrCmdType cmd, AuthType authType, String account, String password,
			String authExt, String pin) {
		// Null arguments go out as JSON null; initAuth, for example, sends password, authExt and
		// pin as null.
		JsonObject body = new JsonObject();
		body.addProperty("cmd", cmd.name());
		body.addProperty("authType", authType.name());
		body.addProperty("account", account);
		body.addProperty("password", password);
		body.addProperty("authExt", authExt);
		body.addProperty("pin", pin);
		return post(body);
	}

	/** A command within the session opened earlier, on the certificates named by cids (if any). */
	public SmfApiResult certMgr(CertMgrCmdType cmd, String authCode, String pin, String... cids) {
		JsonObject body = new JsonObject();
		body.addProperty("cmd", cmd.name());
		body.addProperty("authCode", authCode);
		body.addProperty("pin", pin);
		// With no cids, the key is left out entirely rather than sent as an empty array.
		if (cids != null && cids.length > 0) {
			com.google.gson.JsonArray named = new com.google.gson.JsonArray();
			for (String cid : cids) {
				named.add(cid);
			}
			body.add("cids", named);
		}
		return post(body);
	}

	private SmfApiResult post(JsonObject body) {
		// The volatile field is read once so that a concurrent setCertServerUrl cannot change the
		// URL partway through a call.
		String url = certServerUrl;
		if (url == null) {
			return result(ErrorCode.SMF_NOT_INIT);
		}
		if (sessionToken != null) {
			body.addProperty("token", sessionToken);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url + "/certmgr").openConnection();
			conn.setConnectTimeout(timeoutMillis);
			conn.setReadTimeout(timeoutMillis);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			JsonObject answer;
			// For status 400 and above the error body is read instead. If there is none, readAll
			// yields an empty string, and parsing that fails as a RuntimeException, which returns
			// SMF_SERVER_RESPONSE_ERROR.
			try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				answer = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
			}
			// A missing "code" also throws here and ends up as SMF_SERVER_RESPONSE_ERROR.
			SmfApiResult r = new SmfApiResult(answer.get("code").getAsInt(), stringOf(answer.get("msg")));
			r.setData(stringOf(answer.get("data")));
			if (r.getCode() == 0 && answer.has("token")) {
				sessionToken = answer.get("token").getAsString();
			}
			return r;
		} catch (java.net.SocketTimeoutException e) {
			return result(ErrorCode.SMF_SERVER_RESPONSE_TIMEOUT);
		} catch (IOException e) {
			return result(ErrorCode.SMF_SERVER_CONNECT_ERROR);
		} catch (RuntimeException e) {
			return result(ErrorCode.SMF_SERVER_RESPONSE_ERROR);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// ---- SSL ----

	public SmfApiResult sslNew() {
		SmfApiResult r = result(ErrorCode.SUCCESS);
		// Packed big-endian, so handle 1 becomes {0,0,0,1}; handle() reverses this.
		r.setSctx(ByteBuffer.allocate(4).putInt(NEXT_HANDLE.getAndIncrement()).array());
		return r;
	}

	/**
	 * Gives the same kind of handle as sslNew whatever asynFlag is.
	 */
	public SmfApiResult sslNewEx(boolean asynFlag) {
		return sslNew();
	}

	public SmfApiResult sslConnect(byte[] sctx, String ip, int port, int connectTimeout) {
		try {
			SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
			socket.connect(new InetSocketAddress(ip, port), connectTimeout);
			SSLParameters params = socket.getSSLParameters();
			params.setEndpointIdentificationAlgorithm("HTTPS");
			socket.setSSLParameters(params);
			// The socket is stored only after the handshake succeeds. Connecting twice on one
			// handle replaces the stored socket.
			socket.startHandshake();
			SESSIONS.put(handle(sctx), socket);
			return result(ErrorCode.SUCCESS);
		} catch (IOException | RuntimeException e) {
			return result(ErrorCode.SMF_SERVER_CONNECT_ERROR);
		}
	}

	public SmfApiResult sslConnectSynSocket(byte[] sctx, int fd) {
		return result(ErrorCode.SMF_SERVER_CONNECT_ERROR);
	}

	public SmfApiResult sslConnectAsynSocket(byte[] sctx, int fd) {
		return result(ErrorCode.SMF_SERVER_CONNECT_ERROR);
	}

	public SmfApiResult sslSetSocket(byte[] sctx, int fd) {
		return result(ErrorCode.SMF_SERVER_CONNECT_ERROR);
	}

	public SmfApiResult sslGetSocket(byte[] sctx) {
		// A handle that was never connected, was freed, or comes from a null sctx finds nothing
		// here.
		SSLSocket socket = SESSIONS.get(handle(sctx));
		if (socket == null) {
			return result(ErrorCode.SMF_NOT_INIT);
		}
		SmfApiResult r = result(ErrorCode.SUCCESS);
		// The socket value set here is the local port number.
		r.setSocket(socket.getLocalPort());
		return r;
	}

	public SmfApiResult sslGetClientAddress(byte[] sctx) {
		SSLSocket socket = SESSIONS.get(handle(sctx));
		if (socket == null) {
			return result(ErrorCode.SMF_NOT_INIT);
		}
		SmfApiResult r = result(ErrorCode.SUCCESS);
		r.setAddress(socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort());
		return r;
	}

	public SmfApiResult sslSend(byte[] sctx, byte[] bufs) {
		SSLSocket socket = SESSIONS.get(handle(sctx));
		if (socket == null) {
			return result(ErrorCode.SMF_NOT_INIT);
		}
		try {
			socket.getOutputStream().write(bufs);
			socket.getOutputStream().flush();
			return result(ErrorCode.SUCCESS);
		} catch (IOException e) {
			return result(ErrorCode.SMF_SERVER_CONNECT_ERROR);
		}
	}

	public SmfApiResult sslRecv(byte[] sctx) {
		SSLSocket socket = SESSIONS.get(handle(sctx));
		if (socket == null) {
			return result(ErrorCode.SMF_NOT_INIT);
		}
		try {
			// Each call returns at most 16 KiB, so 20 KiB of data takes at least two calls. End of
			// stream (n = -1) gives an empty array.
			byte[] buffer = new byte[16 * 1024];
			int n = socket.getInputStream().read(buffer);
			SmfApiResult r = result(ErrorCode.SUCCESS);
			r.setReceiveMsg(n > 0 ? Arrays.copyOf(buffer, n) : new byte[0]);
			return r;
		} catch (IOException e) {
			// Every IOException here, not only a read timeout, is reported as
			// SMF_SERVER_RESPONSE_TIMEOUT.
			return result(ErrorCode.SMF_SERVER_RESPONSE_TIMEOUT);
		}
	}

	/** The code is the number of bytes that can be read without blocking. */
	public SmfApiResult sslPending(byte[] sctx) {
		SSLSocket socket = SESSIONS.get(handle(sctx));
		if (socket == null) {
			return result(ErrorCode.SMF_NOT_INIT);
		}
		try {
			// The code is the byte count, not an ErrorCode, so 0 means nothing is buffered; a
			// failure gives -1 with the exception message.
			return new SmfApiResult(socket.getInputStream().available(), null);
		} catch (IOException e) {
			return new SmfApiResult(-1, e.getMessage());
		}
	}

	public SmfApiResult sslShutdown(byte[] sctx) {
		SSLSocket socket = SESSIONS.get(handle(sctx));
		// The entry stays in SESSIONS, and sslFree only removes it without closing, so this must
		// be called before sslFree.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignored) {
				// closing anyway
			}
		}
		return result(ErrorCode.SUCCESS);
	}

	public SmfApiResult sslFree(byte[] sctx) {
		SESSIONS.remove(handle(sctx));
		return result(ErrorCode.SUCCESS);
	}

	public SmfApiResult sslClearSession(byte[] sctx) {
		return result(ErrorCode.SUCCESS);
	}

	private static int handle(byte[] sctx) {
		// Only the first four bytes count; null or shorter input maps to 0.
		return sctx == null || sctx.length < 4 ? 0 : ByteBuffer.wrap(sctx).getInt();
	}

	private static SmfApiResult result(ErrorCode code) {
		return new SmfApiResult(code.getCode(), code.getMessage());
	}

	private static String stringOf(JsonElement e) {
		// Primitives come back as their text and objects or arrays as JSON, so {"a":1} stays
		// {"a":1}. A missing key or JSON null gives null.
		return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// A null stream reads as empty.
		while (in != null && (n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
