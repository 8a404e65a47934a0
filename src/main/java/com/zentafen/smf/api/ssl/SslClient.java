/*
 * Client for one SSL connection over a plain Java SocketChannel. The channel makes the TCP
 * connection, and its OS file descriptor, read by reflection, is handed to the native SSL layer
 * for the handshake. The channel is then switched to non-blocking mode and registered with a
 * selector, which sslRecv uses to wait for data before draining it through native reads. Calls
 * must follow this order: construct, sslConnect, then send and receive, and finally
 * releaseResource, which shuts down and frees the session and closes the channel and selector.
 */
package com.zentafen.smf.api.ssl;

import com.zentafen.smf.api.certmgr.CertMgrClient;
import com.zentafen.smf.constant.ErrorCode;
import com.zentafen.smf.exception.SmfException;
import com.zentafen.smf.model.response.ssl.SslResponse;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketImpl;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

public class SslClient {

	/**
	 * Holds the native session state; every method here goes through this one instance.
	 */
	private final SslApi sslApi = new SslApi();
	
	/**
	 * Stays 0 until sslConnect reads the descriptor, and is stamped on most returned responses.
	 */
	private int socketFd;
	private SocketChannel ssc;
	private Selector selector;

	/**
	 * With a null cert, init is skipped and no ctx is set; failures while opening the channel or
	 * selector are rethrown unchecked.
	 */
	public SslClient(CertMgrClient cert) {
		try {
			if(cert!=null){
				sslApi.init(cert.getCtx());
			}
			this.ssc = SocketChannel.open();
			this.selector = Selector.open();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the private impl field of java.net.Socket and, if it is set, the integer descriptor
	 * inside its FileDescriptor; any reflection failure becomes a RuntimeException.
	 */
	private int getSocketFd(Socket socket) {
		try {
			int fd;
			Field field = Class.forName("java.net.Socket")
					.getDeclaredField("impl");
			field.setAccessible(true);
			SocketImpl impl = (SocketImpl) field.get(socket);
	
			if (impl != null) {
				Method method = Class.forName("java.net.SocketImpl")
						.getDeclaredMethod("getFileDescriptor");
				method.setAccessible(true);
				FileDescriptor fileDescriptor02 = (FileDescriptor) method
						.invoke(impl);
				Field fieldDescriptor02 = fileDescriptor02.getClass()
						.getDeclaredField("descriptor");
				fieldDescriptor02.setAccessible(true);
				fd = (Integer) fieldDescriptor02.get(fileDescriptor02);
			} else {
				// With no impl, it falls back to the channel's getFDVal method, which assumes the
				// socket has a channel.
				SocketChannel channel = socket.getChannel();
				Method method = channel.getClass().getDeclaredMethod(
						"getFDVal");
				method.setAccessible(true);
				fd = (Integer) method.invoke(channel);
			}
			return fd;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public SslResponse releaseResource() {
		// Shutdown runs first, while the channel is still open; errors while closing the channel
		// or selector are only printed, never returned.
		SslResponse response = sslApi.sslShutdown();
		try {
			// 关闭SocketChannel
			ssc.close();
			// 关闭Selector
			selector.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// sslFree always runs; a non-zero shutdown result is returned in its place.
		SslResponse freeResponse = sslApi.sslFree();
		if (response.getCode()!=0) {
			return response;
		}
		return freeResponse;
	}

	public SslResponse sslClearSession() {
		return sslApi.sslClearSession();
	}

	public SslResponse sslConnect(String ip, int port, int connect_timeout, boolean sync) throws SmfException {
		SslResponse response;
		try {
			// connect_timeout is in milliseconds. The sync flag only reaches sslNew, whose flag means
			// asynchronous, hence negated; the handshake always uses sslConnectSynSocket.
			ssc.socket().connect(new InetSocketAddress(ip, port), connect_timeout);
			socketFd = getSocketFd(ssc.socket());
			response = sslApi.sslNew(!sync);
			
			// If sslNew fails, its response is returned without a handshake, and the channel stays
			// blocking and unregistered.
			if (response.isSuccessful()) {
				response = sslApi.sslConnectSynSocket(socketFd);
				// 设置非阻塞模式
				ssc.configureBlocking(false);
				// register requires a non-blocking channel, so the configureBlocking call must
				// come first; the registration lets sslRecv's select wake on incoming data.
				ssc.register(selector, SelectionKey.OP_READ);
			}
		} catch (Exception e) {
			// Any exception, including a reflection failure in getSocketFd, is reported as a
			// server connect error.
			throw ErrorCode.SMF_SERVER_CONNECT_ERROR.toException(e);
		}
		// The descriptor is set even when sslNew or the handshake failed.
		response.setSocket(socketFd);
		return response;
	}

	public SslResponse sslGetClientAddress() {
		SslResponse response = sslApi.sslGetClientAddress();
		response.setSocket(socketFd);
		return response;
	}

	/**
	 * Returns the cached descriptor without any native call.
	 */
	public int sslGetSocket() {
		return socketFd;
	}


	/**
	 * Waits up to recv_timeout milliseconds; with Selector.select, 0 blocks without limit and a
	 * negative value throws, which here becomes a timeout error.
	 */
	public SslResponse sslRecv(int recv_timeout) throws SmfException {
		// A fresh response, not a clone, so the timeout path carries no ctx or sctx.
		SslResponse response = new SslResponse();
		try {
			int readyChannels = selector.select(recv_timeout);
			if (readyChannels > 0) {
				Set<SelectionKey> selectedKeys = selector.selectedKeys();
				Iterator<SelectionKey> keyIterator = selectedKeys.iterator();
				while (keyIterator.hasNext()) {
					SelectionKey key = keyIterator.next();
					if (key.isReadable()) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// Keeps reading while the native side reports pending bytes or the last
						// read returned code 2. Each chunk is appended, so reads of 10 and 6 bytes
						// yield one 16-byte message.
						do {
							response = sslApi.sslRecv();
							if (response.getReceiveMsg()!=null) {
								baos.write(response.getReceiveMsg());
							}
						} while (sslApi.sslPending().getCode()>0 || response.getCode() == 2);
						// The merged bytes replace only the last chunk's message, and only when
						// something was read.
						if (baos.size() > 0) {
							response.setReceiveMsg(baos.toByteArray());
						}
					}
					// Removing the key is needed, since the selector never clears selected keys
					// itself.
					keyIterator.remove();
				}
			} else {
				ErrorCode code = ErrorCode.SMF_SERVER_RESPONSE_TIMEOUT;
				response.setCode(code.getCode());
				response.setMsg(code.getMessage());
			}
		} catch (Exception e) {
			// Any I/O or native exception during waiting or reading is reported as a response
			// timeout.
			throw ErrorCode.SMF_SERVER_RESPONSE_TIMEOUT.toException(e);
		}
		// Failures are thrown rather than returned, so a returned response always passed
		// isSuccessful.
		if (!response.isSuccessful()) {
			throw new SmfException(response.getCode(), response.getMsg());
		}
		response.setSocket(socketFd);
		return response;
	}

	/**
	 * Passes the bytes straight to the native send on a cloned response, then stamps the cached
	 * descriptor on it.
	 */
	public SslResponse sslSend(byte[] bufs) {
		SslResponse response = sslApi.sslSend(bufs);
		response.setSocket(socketFd);
		return response;
	}
}
