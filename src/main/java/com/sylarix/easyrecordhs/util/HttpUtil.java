/*
 * Wraps HttpURLConnection with one request per call. The public methods build a body and a content
 * type; send opens the connection, applies the timeouts, writes the body in the caller's charset,
 * checks the status and reads the whole reply as text. Every failure is logged and turned into
 * null, so callers test for null instead of catching exceptions, and the connection is always
 * disconnected at the end.
 */
package com.sylarix.easyrecordhs.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small HTTP client on java.net. Every call returns the response body text, or null when the peer
 * cannot be reached, does not answer in time, or answers with a non-2xx status.
 */
public class HttpUtil {

    private static final Logger logger = LoggerFactory.getLogger(HttpUtil.class);

    /** Used when a caller passes null for a timeout (milliseconds). */
    static final int DEFAULT_CONNECT_TIMEOUT = 10000;
    static final int DEFAULT_READ_TIMEOUT = 60000;

    /**
     * A GET with no body, a UTF-8 reply and the default timeouts.
     */
    public static String doGet(String url) {
        return send("GET", url, null, null, StandardCharsets.UTF_8, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    /**
     * Posts a JSON body (UTF-8). A null timeout takes the default.
     */
    public static String doPost(String url, String body, Integer connectTimeout, Integer readTimeout) {
        return send("POST", url, body, "application/json;charset=UTF-8", StandardCharsets.UTF_8,
                connectTimeout == null ? DEFAULT_CONNECT_TIMEOUT : connectTimeout,
                readTimeout == null ? DEFAULT_READ_TIMEOUT : readTimeout);
    }

    /**
     * Posts the map as an application/x-www-form-urlencoded form (UTF-8). Null values are sent empty.
     */
    public static String post(String url, Map<?, ?> form) {
        StringBuilder sb = new StringBuilder();
        // An empty map sends an empty body, and the entry order follows the map's iteration order.
        for (Map.Entry<?, ?> entry : form.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are URL encoded separately, so {a="1 2", b=null} gives "a=1+2&b=".
            sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8)).append('=');
            if (entry.getValue() != null) {
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
            }
        }
        return send("POST", url, sb.toString(), "application/x-www-form-urlencoded;charset=UTF-8",
                StandardCharsets.UTF_8, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    /**
     * Sends one request; the body is written and the reply read in the given charset.
     */
    static String send(String method, String url, String body, String contentType, Charset charset,
                       int connectTimeout, int readTimeout) {
        HttpURLConnection conn = null;
        try {
            // A malformed URL throws MalformedURLException, an IOException, and ends in the catch.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setUseCaches(false);
            // Only a non-null body turns on output and sets Content-Type, so a GET with a null
            // body sends neither.
            if (body != null) {
                byte[] bytes = body.getBytes(charset);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                // Fixed-length streaming sends Content-Length from the encoded byte count, which
                // for multi-byte charsets differs from the string length, and writes without
                // buffering the body a second time.
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            // Reading the status sends the request and waits for the reply, bounded by the read
            // timeout.
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                logger.warn("{} {} answered status {}", method, url, status);
                return null;
            }
            // readAllBytes holds the whole reply in memory before decoding it.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException covers, for example, a negative timeout.
            logger.warn("{} {} failed: {}", method, url, e.toString());
            return null;
        } finally {
            if (conn != null) {
                // disconnect releases the connection instead of leaving it open for reuse.
                conn.disconnect();
            }
        }
    }
}
