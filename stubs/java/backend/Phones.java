package backend;

import java.util.regex.Pattern;

/** Mainland mobile numbers: 11 digits starting with 1. */
final class Phones {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private Phones() {
    }

    static String require(ApiRequest request, String key) {
        String phone = request.required(key, "请输入手机号");
        if (!MOBILE.matcher(phone).matches()) {
            throw new ApiException("请输入正确的手机号");
        }
        return phone;
    }

    static boolean isMobile(String text) {
        return MOBILE.matcher(text).matches();
    }
}
