package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * SMS codes, one per phone and type ("1" password reset, "2" sign-up, "3" add bank card,
 * "4" change bank card). A new code replaces the old one; a code lasts ten minutes.
 */
final class SmsCodes {
    private static final long VALID_MILLIS = 10 * 60 * 1000L;

    /** Codes that may still be used. */
    private final Map<String, Issued> codes = new HashMap<>();
    /** The last code made per phone and type, used or not. */
    private final Map<String, String> lastIssued = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static final class Issued {
        final String code;
        final long time;

        Issued(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    synchronized String issue(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key(phone, type), new Issued(code, Days.now()));
        lastIssued.put(key(phone, type), code);
        return code;
    }

    /** The last code made for phone and type, or null. */
    synchronized String last(String phone, String type) {
        return lastIssued.get(key(phone, type));
    }

    synchronized void check(String phone, String type, String code) {
        if (code.isEmpty()) {
            throw new ApiException("请输入短信验证码");
        }
        Issued issued = codes.get(key(phone, type));
        if (issued == null) {
            throw new ApiException("请先获取短信验证码");
        }
        if (Days.now() - issued.time > VALID_MILLIS) {
            throw new ApiException("验证码已过期，请重新获取");
        }
        if (!issued.code.equals(code)) {
            throw new ApiException("验证码错误");
        }
    }

    /** A code that has done its job cannot be used again. */
    synchronized void consume(String phone, String type) {
        codes.remove(key(phone, type));
    }

    private static String key(String phone, String type) {
        return phone + "#" + type;
    }
}
