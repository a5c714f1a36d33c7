// Part of the MUtils network stand-in (no counterpart in the library's API): the transport shared by
// MOKHttpUtils and MUtilsHttpUtils. Requests run through HttpURLConnection on a small pool of
// background threads; their outcome is posted to the main looper.
package com.lidroid.mutils.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpEngine {
	private static final String LEGAL = "-._~:/?@!$&'()*+,;=";
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final AtomicInteger RUNNING = new AtomicInteger();
	private static final AtomicInteger POSTED = new AtomicInteger();
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "mutils-http");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Test hook: the number of requests whose callbacks have not all run yet on the main thread.
	 * Tests idle the main looper until it is 0. Outcomes posted to a main looper that was reset
	 * before running them (a test that ended early) stop counting once that looper is idle.
	 */
	public static int pending() {
		if (POSTED.get() > 0 && Looper.getMainLooper().getQueue().isIdle()) {
			POSTED.set(0);
		}
		return RUNNING.get() + POSTED.get();
	}

	/** Runs work on a background thread; work must end by calling deliver exactly once. */
	static void execute(Runnable work) {
		RUNNING.incrementAndGet();
		EXECUTOR.execute(work);
	}

	/** Posts the callbacks to the main thread; called once by each request's background work. */
	static void deliver(final Runnable callbacks) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					callbacks.run();
				} finally {
					POSTED.decrementAndGet();
				}
			}
		});
		POSTED.incrementAndGet();
		RUNNING.decrementAndGet();
	}

	/** The type argument the callback's class gives to base, or String when it gives none. */
	static Class<?> typeArgument(Object callback, Class<?> base) {
		Class<?> c = callback.getClass();
		while (c != null && c.getSuperclass() != base) {
			c = c.getSuperclass();
		}
		if (c != null && c.getGenericSuperclass() instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
			if (arg instanceof Class) {
				return (Class<?>) arg;
			}
			if (arg instanceof ParameterizedType) {
				return (Class<?>) ((ParameterizedType) arg).getRawType();
			}
		}
		return String.class;
	}

	/** Sends the request and returns the body of a 2xx answer; anything else is an IOException. */
	static String fetch(String method, String url, ReqParams params, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				if (params != null && !params.files.isEmpty()) {
					writeMultipart(conn, params);
				} else {
					byte[] form = params == null ? new byte[0] : formBody(params).getBytes(UTF8);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					conn.setFixedLengthStreamingMode(form.length);
					OutputStream out = conn.getOutputStream();
					try {
						out.write(form);
					} finally {
						out.close();
					}
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			return read(conn.getInputStream(), charsetOf(conn.getContentType()));
		} finally {
			conn.disconnect();
		}
	}

	/** The form fields as name=value pairs joined by '&', each part percent-encoded as UTF-8. */
	private static String formBody(ReqParams params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.fieldNames.size(); i++) {
			if (i > 0) {
				sb.append('&');
			}
			sb.append(encodePart(params.fieldNames.get(i))).append('=').append(encodePart(String.valueOf(params.fieldValues.get(i))));
		}
		return sb.toString();
	}

	private static String encodePart(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void writeMultipart(HttpURLConnection conn, ReqParams params) throws IOException {
		String boundary = "----mutils" + UUID.randomUUID().toString().replace("-", "");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setChunkedStreamingMode(8192);
		OutputStream out = conn.getOutputStream();
		try {
			for (int i = 0; i < params.files.size(); i++) {
				File file = params.files.get(i);
				String type = URLConnection.guessContentTypeFromName(file.getName());
				String head = "--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + params.fileNames.get(i)
						+ "\"; filename=\"" + file.getName() + "\"\r\n"
						+ "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n";
				out.write(head.getBytes(UTF8));
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes(UTF8));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
		} finally {
			out.close();
		}
	}

	/**
	 * Percent-encodes what a URL may not hold as it is: non-ASCII text (as UTF-8), spaces, quotes,
	 * brackets, '#' and the like. Letters, digits, the URL delimiters, '+' and existing %XX stay.
	 */
	static String encodeUrl(String url) {
		StringBuilder sb = new StringBuilder(url.length() + 16);
		int i = 0;
		while (i < url.length()) {
			int cp = url.codePointAt(i);
			int n = Character.charCount(cp);
			boolean escape = cp == '%' && i + 2 < url.length() && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2));
			if (escape || (cp < 128 && (Character.isLetterOrDigit(cp) || LEGAL.indexOf(cp) >= 0))) {
				sb.appendCodePoint(cp);
			} else {
				for (byte b : new String(Character.toChars(cp)).getBytes(UTF8)) {
					sb.append('%').append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
				}
			}
			i += n;
		}
		return sb.toString();
	}

	private static boolean isHex(char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}

	private static Charset charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					try {
						return Charset.forName(part.substring(8).replace("\"", "").trim());
					} catch (RuntimeException e) {
						break;
					}
				}
			}
		}
		return UTF8;
	}

	private static String read(InputStream in, Charset charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), charset);
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
