/*
 * Rewrites a comma-separated list as its trimmed items in ascending string order.
 */
package com.sylarix.easyrecordhs.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Normalises comma-separated code lists, so "455,10" and "10,455" are stored the same way.
 */
public class StringSortUtil {

    /**
     * Splits on ',', trims the items, sorts them in string order and joins them with ','. Null gives
     * null.
     */
    public static String getArrayStringSort(String str) {
        if (str == null) {
            return null;
        }
        List<String> items = new ArrayList<>();
        // split drops trailing empty items, so "a,b," gives "a,b", while an inner empty item sorts
        // first: "b,,a" gives ",a,b".
        for (String item : str.split(",")) {
            items.add(item.trim());
        }
        // String order compares characters, not numbers: "9,455,10" gives "10,455,9".
        Collections.sort(items);
        return String.join(",", items);
    }
}
