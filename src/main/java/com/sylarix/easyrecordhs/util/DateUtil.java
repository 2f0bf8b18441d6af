/*
 * Formats the current local date and time, in the JVM's default time zone, as the text that the
 * date and time columns store.
 */
package com.sylarix.easyrecordhs.util;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Current date and time in the formats the tables store (makeDate / makeTime columns).
 */
public class DateUtil {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one shared instance serves every caller;
     * HH is the 24-hour clock.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** Today as yyyy-MM-dd. */
    public static String getDate() {
        return LocalDate.now().format(DATE);
    }

    /** Now as HH:mm:ss. */
    public static String getTime() {
        return LocalTime.now().format(TIME);
    }
}
