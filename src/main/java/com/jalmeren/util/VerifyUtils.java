/*
 * Checks phone numbers and Chinese ID card numbers with regular expressions; 18-character ID
 * numbers must also pass a weighted checksum.
 */
package com.jalmeren.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerifyUtils {

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 15位身份证：全部为数字
     */
    private static final Pattern ID_CARD_15_PATTERN = Pattern.compile("^\\d{15}$");

    /**
     * 18位身份证：17位数字加一位校验码（数字或X）
     */
    private static final Pattern ID_CARD_18_PATTERN = Pattern.compile("^\\d{17}[\\dXx]$");

    /**
     * 18位身份证前17位的加权因子
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以11的余数对应的校验码
     */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 手机号长度是否为11位
     */
    public static boolean isPhoneLengthValid(String phone) {
        // Counts characters only, so letters or spaces of the right length pass.
        return phone != null && phone.length() == 11;
    }

    /**
     * 是否为合法的手机号码
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 是否为合法的身份证号：15位数字，或18位且校验码正确
     */
    public static boolean isIDCardValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number passes on the pattern alone, with no checksum test.
        if (ID_CARD_15_PATTERN.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18_PATTERN.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern has already made the first 17 characters digits, so subtracting '0'
            // gives 0..9. Example: seventeen 1s give sum 100 (the sum of the weights), and 100 %
            // 11 = 1 selects '0' as the check code.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x match 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }
}
