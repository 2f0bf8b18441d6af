package com.sylarix.easyrecordhs.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads back the text of Map.toString(), which the heartbeat client sends.
 */
public class StringMapUtil {

    /**
     * "{a=1, b=2}" gives {a=1, b=2}. Keys and values are trimmed; each entry splits at its first '='.
     * A piece without '=' belongs to the previous value (which contained ", "). Null or blank
     * gives an empty map.
     */
    public static Map<String, String> mapStrToMap(String str) {
        Map<String, String> map = new LinkedHashMap<>();
        if (str == null) {
            return map;
        }
        String text = str.trim();
        if (text.startsWith("{")) {
            text = text.substring(1);
        }
        if (text.endsWith("}")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.trim().isEmpty()) {
            return map;
        }
        String lastKey = null;
        for (String piece : text.split(", ")) {
            int eq = piece.indexOf('=');
            if (eq < 0) {
                if (lastKey != null) {
                    map.put(lastKey, map.get(lastKey) + ", " + piece);
                }
                continue;
            }
            lastKey = piece.substring(0, eq).trim();
            map.put(lastKey, piece.substring(eq + 1).trim());
        }
        return map;
    }
}
