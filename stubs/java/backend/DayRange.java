package backend;

import java.time.LocalDate;

/**
 * The days a report covers: from the start of startTime up to the start of endTime (exclusive),
 * as the app sends a single day as day..day+1. A missing startTime means today; a missing or
 * equal endTime means the start day alone.
 */
final class DayRange {
    final LocalDate first;
    final long from;
    final long until;

    private DayRange(LocalDate first, LocalDate end) {
        this.first = first;
        this.from = Days.startOf(first);
        this.until = Days.startOf(end);
    }

    static DayRange of(ApiRequest request) {
        String start = request.text("startTime");
        LocalDate first = start.isEmpty() ? Days.today() : Days.parse(start);
        String end = request.text("endTime");
        LocalDate last = end.isEmpty() ? first : Days.parse(end);
        if (last.isBefore(first)) {
            throw new ApiException("结束日期不能早于开始日期");
        }
        return new DayRange(first, last.equals(first) ? first.plusDays(1) : last);
    }

    boolean contains(long millis) {
        return millis >= from && millis < until;
    }
}
