package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts are yuan, kept to two decimals. */
final class Money {
    private Money() {
    }

    static double round(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Parses an amount as the app sends it ("123.45", "1.0E7"). */
    static double parse(String text, String message) {
        try {
            return round(new BigDecimal(text.trim()).doubleValue());
        } catch (NumberFormatException e) {
            throw new ApiException(message);
        }
    }
}
