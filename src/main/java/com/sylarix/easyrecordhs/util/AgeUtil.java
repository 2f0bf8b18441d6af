package com.sylarix.easyrecordhs.util;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Age from a birthday string.
 */
public class AgeUtil {

    private static final Logger logger = LoggerFactory.getLogger(AgeUtil.class);

    /** yyyy-MM-dd is what the screens and CRMS send; the other two are tolerated. */
    private static final DateTimeFormatter[] FORMATS = {
            DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT),
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT),
            DateTimeFormatter.ofPattern("uuuu/MM/dd").withResolverStyle(ResolverStyle.STRICT)
    };

    /**
     * Age in full years as of today (the year counts only once the birthday has passed).
     * A blank or unreadable birthday, or one in the future, gives 0.
     */
    public static int calAgeFromBirthday(String birthday) {
        if (birthday == null || birthday.trim().isEmpty()) {
            return 0;
        }
        String text = birthday.trim();
        for (DateTimeFormatter format : FORMATS) {
            try {
                LocalDate birth = LocalDate.parse(text, format);
                int age = Period.between(birth, LocalDate.now()).getYears();
                return Math.max(age, 0);
            } catch (DateTimeParseException e) {
                // try the next format
            }
        }
        logger.warn("birthday {} is not yyyy-MM-dd, age 0", birthday);
        return 0;
    }
}
