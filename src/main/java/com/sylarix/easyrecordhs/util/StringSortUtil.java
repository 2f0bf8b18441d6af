package com.sylarix.easyrecordhs.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Normalises comma-separated code lists, so "455,10" and "10,455" are stored the same way.
 */
public class StringSortUtil {

    /**
     * Splits on ',' (also the full-width '，'), trims the items, drops empty ones, sorts them in
     * string order and joins them with ','. A value without commas comes back trimmed; null gives null.
     */
    public static String getArrayStringSort(String str) {
        if (str == null) {
            return null;
        }
        List<String> items = new ArrayList<>();
        for (String item : str.split("[,，]")) {
            item = item.trim();
            if (!item.isEmpty()) {
                items.add(item);
            }
        }
        Collections.sort(items);
        return String.join(",", items);
    }
}
