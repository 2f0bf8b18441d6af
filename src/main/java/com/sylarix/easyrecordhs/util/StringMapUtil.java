/*
 * Parses the "{key=value, ...}" text of Map.toString back into an insertion-ordered map of
 * strings.
 */
package com.sylarix.easyrecordhs.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads back the text of Map.toString(), which the heartbeat client sends.
 */
public class StringMapUtil {

    /** "{a=1, b=2}" gives {a=1, b=2}; each entry splits at its first '='. */
    public static Map<String, String> mapStrToMap(String str) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = str.trim();
        // Strips the first and last characters (the braces) and splits on ", ", so str must be
        // non-null and at least two characters long after trimming; "{}" gives an empty map.
        for (String piece : text.substring(1, text.length() - 1).split(", ")) {
            int eq = piece.indexOf('=');
            // A piece without '=' or with an empty key is dropped; "{a=b=c}" gives a -> "b=c", and
            // a repeated key keeps its last value.
            if (eq > 0) {
                map.put(piece.substring(0, eq), piece.substring(eq + 1));
            }
        }
        return map;
    }
}
