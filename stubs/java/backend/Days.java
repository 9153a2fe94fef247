package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** Calendar days in the local time zone; times travel as epoch milliseconds. */
final class Days {
    /** Reads "2027-01-05" and the older screens' unpadded "2027-1-5" alike. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private Days() {
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static LocalDate today() {
        return LocalDate.now(zone());
    }

    static long startOf(LocalDate day) {
        return day.atStartOfDay(zone()).toInstant().toEpochMilli();
    }

    static long millis(LocalDateTime time) {
        return time.atZone(zone()).toInstant().toEpochMilli();
    }

    static LocalDate dayOf(long millis) {
        return timeOf(millis).toLocalDate();
    }

    static LocalDateTime timeOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(zone()).toLocalDateTime();
    }

    static LocalDate parse(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiException("日期格式不正确");
        }
    }

    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }
}
