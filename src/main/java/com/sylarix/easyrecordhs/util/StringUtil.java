/*
 * Replaces a literal placeholder in script text and accepts null arguments.
 */
package com.sylarix.easyrecordhs.util;

/**
 * String helpers for the talk scripts.
 */
public class StringUtil {

    /**
     * Replaces every literal occurrence of target (no regex, so "[[Name]]" is safe). A null
     * replacement removes the placeholder; a null source or empty target returns src as is.
     */
    public static String replace(String src, String target, String replacement) {
        if (src == null || target == null || target.isEmpty()) {
            return src;
        }
        // String.replace swaps every non-overlapping match from left to right: "aaa" with target
        // "aa" and "x" gives "xa".
        return src.replace(target, replacement == null ? "" : replacement);
    }
}
