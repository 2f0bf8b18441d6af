/*
 * Resolves a charset name and hands a JSON POST to HttpUtil.send, which encodes the body and
 * decodes the reply in that same charset, with the default timeouts.
 */
package com.sylarix.easyrecordhs.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Posts JSON in a chosen charset (the 82006 submission to the core system).
 */
public class HttpPostUtil {

    private static final Logger logger = LoggerFactory.getLogger(HttpPostUtil.class);

    /**
     * Returns the response body, or null when the peer does not answer or answers non-2xx.
     * An unknown charset name falls back to UTF-8.
     */
    public static String sendPostDataByJson(String url, String json, String charset) {
        Charset cs = StandardCharsets.UTF_8;
        if (charset != null) {
            try {
                // forName throws IllegalCharsetNameException or UnsupportedCharsetException, both
                // subclasses of IllegalArgumentException, so either one falls back to UTF-8.
                cs = Charset.forName(charset);
            } catch (IllegalArgumentException e) {
                logger.warn("unknown charset {}, using UTF-8", charset);
            }
        }
        // A null json is sent as an empty body, and the header uses the canonical name, so "utf8"
        // is announced as "UTF-8".
        return HttpUtil.send("POST", url, json == null ? "" : json, "application/json;charset=" + cs.name(), cs,
                HttpUtil.DEFAULT_CONNECT_TIMEOUT, HttpUtil.DEFAULT_READ_TIMEOUT);
    }
}
