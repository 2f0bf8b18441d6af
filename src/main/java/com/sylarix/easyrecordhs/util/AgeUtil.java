/*
 * Works out a person's age in whole years from a yyyy-MM-dd birthday string. It never throws on
 * bad input: a null, blank, unparsable or future birthday gives 0, and an unparsable one is also
 * logged.
 */
package com.sylarix.easyrecordhs.util;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Age from a birthday string.
 */
public class AgeUtil {

    private static final Logger logger = LoggerFactory.getLogger(AgeUtil.class);

    /**
     * Age in full years as of today (the year counts only once the birthday has passed).
     * A blank or unreadable birthday, or one in the future, gives 0.
     */
    public static int calAgeFromBirthday(String birthday) {
        // The check runs first, since LocalDate.parse throws on null, and trimming lets
        // surrounding spaces still parse.
        if (birthday == null || birthday.trim().isEmpty()) {
            return 0;
        }
        // For example, the day before a 30th birthday gives 29 and the birthday itself gives 30; a
        // future date gives negative years, which Math.max clamps to 0, and today's date follows
        // the system default time zone.
        try {
            // yyyy-MM-dd, as the screens and CRMS send it
            return Math.max(Period.between(LocalDate.parse(birthday.trim()), LocalDate.now()).getYears(), 0);
        } catch (DateTimeParseException e) {
            // Logs the input as received, untrimmed.
            logger.warn("birthday {} is not yyyy-MM-dd, age 0", birthday);
            return 0;
        }
    }
}
