/*
 * Turns Chinese text into lowercase pinyin without tones using pinyin4j, for sorting and letter
 * indexes. One lazily created shared instance holds the output format. getPinYinFirst builds on
 * getPinYin and maps anything that does not start with a-z to "#".
 */
package com.jalmeren.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用于按拼音排序和字母索引
 */
public class HanziToPinyin {

    private static final String TAG = "HanziToPinyin";

    private static HanziToPinyin instance;

    /**
     * Set once in the constructor; WITH_V writes ü as v, so the output stays within a-z.
     */
    private final HanyuPinyinOutputFormat format;

    private HanziToPinyin() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * synchronized so that two threads calling it at the same time cannot create two instances.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    /**
     * 全拼（小写、无声调）。汉字转为拼音（多音字取第一个读音），其它字符原样保留
     */
    public String getPinYin(String source) {
        if (source == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : source.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, and those are
                // appended unchanged below.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtils.e(TAG, "getPinYin " + c, e);
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading of a character with several readings is used.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 首字母（小写）。首字符不是字母时返回"#"
     */
    public String getPinYinFirst(String source) {
        // Examples: "Apple" stays "Apple" and gives "a"; "123" gives "#"; null becomes "" and
        // gives "#".
        String pinyin = getPinYin(source).trim();
        if (pinyin.length() == 0) {
            return "#";
        }
        char first = Character.toLowerCase(pinyin.charAt(0));
        if (first >= 'a' && first <= 'z') {
            return String.valueOf(first);
        }
        return "#";
    }
}
