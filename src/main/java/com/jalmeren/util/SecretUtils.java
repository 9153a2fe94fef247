/*
 * Reversibly transforms strings. encrypt URL-encodes the text as UTF-8 and XORs every byte with
 * each byte of KEY in turn, which amounts to XOR with one combined byte. decrypt applies the same
 * XOR and then URL-decodes. If the UTF-8 step throws, both methods return their input unchanged.
 */
package com.jalmeren.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SecretUtils {
    private static final String KEY = "SECRET_KEY_PLACEHOLDER";
    private static final String CHARSET = "UTF-8";

    public static String decrypt(String cipher) {
        String newcipher;
        try {
            newcipher= decode(cipher);
        } catch (UnsupportedEncodingException e) {
            newcipher=cipher;
        }
        return newcipher;
    }


    public static String encrypt(String plain) {
        String newplain;
        try {
            newplain = encode(plain);
        } catch (UnsupportedEncodingException e) {
            newplain = plain;
        }
        return newplain;
    }

    private static String encode(String src) throws UnsupportedEncodingException {
        src = URLEncoder.encode(src, CHARSET);
        byte[] b = src.getBytes(CHARSET);
        int len = b.length;
        for (int i = 0; i < len; i++) {
            byte[] key = KEY.getBytes(CHARSET);
            for (byte aKey : key) b[i] ^= aKey;
        }
        return new String(b, CHARSET);
    }

    private static String decode(String src) throws UnsupportedEncodingException {
        byte[] b = src.getBytes(CHARSET);
        // ret is the same array as b, so each assignment reads the value left by the previous key
        // byte, and the XORs accumulate exactly as in encode.
        byte[] ret = b;
        int len = b.length;
        for (int i = 0; i < len; i++) {
            byte[] key = KEY.getBytes(CHARSET);
            for (byte aKey : key) ret[i] = (byte) (b[i] ^ aKey);
        }
        String returnStr = new String(ret, CHARSET);
        returnStr = URLDecoder.decode(returnStr, CHARSET);

        return returnStr;
    }



}
