/*
 * Turns numbers, money, epoch milliseconds and date strings into display text, and masks phone
 * numbers, emails, ID numbers, bank cards and names. Date strings go through parseDate, which
 * tries a shared list of patterns in order, so formatDate and formatDateTime accept several input
 * shapes. Number formatting mixes three mechanisms: DecimalFormat rounds half-even, while
 * String.format and BigDecimal here round half-up, so the same value can round differently by
 * method. The masking methods turn letters, digits and characters such as Chinese ones into '*'
 * and keep a fixed head or tail visible.
 */
package com.jalmeren.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化工具类
 *
 */
public class FormateUtil {
    //日期转换
    private static SimpleDateFormat[] sdfs = new SimpleDateFormat[]{
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"),
            new SimpleDateFormat("yyyy-MM-dd HH:mm"),
            new SimpleDateFormat("yyyy-MM-dd")
    };

    /**
     * Returns the first successful parse, or null when every pattern throws ParseException.
     */
    private static Date parseDate(String str) {
        for (SimpleDateFormat sdf : sdfs) {
            try {
                return sdf.parse(str);
            } catch (ParseException e) {
            }
        }
        return null;
    }

    /**
     * 给double 数值取2位小数
     */
    public static String formatDouble(Double doub) {
        // "0.00" always prints two decimals and rounds half-even, e.g. 0.125 gives "0.12" and 1.5
        // gives "1.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(doub);
    }


    /**
     * 格式化保留2位小数
     */
    public static String formateString2Point(Object args) {
        // %f needs a Float, Double or BigDecimal; other types throw
        // IllegalFormatConversionException. Rounding is half-up, so 0.125 gives "0.13", and the
        // decimal separator follows the default locale.
        return String.format("%.2f", args);
    }

    /**
     * 格式化保留0位小数
     */
    public static String formateString0Point(Object args) {
        // Same rules as formateString2Point with no decimals, e.g. 2.5 gives "3".
        return String.format("%.0f", args);
    }

    /**
     * 数字保留2位
     */
    public static String formatRate(Double d) {
        // Same pattern and half-even rounding as formatDouble.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }


    /**
     * 格式化为 0.00数字
     */
    public static String formatToBigDouble(String d) {
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so "1.005" gives "1.01"; text that is not a
        // number throws NumberFormatException.
        final BigDecimal bd = new BigDecimal(d).setScale(2, 4);
        return bd.toString();
    }

    /**
     * 格式化为 0.00数字
     */
    public static String formatToBigDouble(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 is read as "1.005" and rounds
        // to "1.01" instead of carrying the binary error of the double.
        final BigDecimal bd = BigDecimal.valueOf(d).setScale(2, 4);
        return bd.toString();
    }


    /**
     * "09:00:17"
     */
    public static String formatDateHour(long dateString) {
        // The long is boxed and taken as epoch milliseconds, printed as a 24-hour clock time in
        // the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(dateString);
    }

    /**
     * "2016-01-13 周三"
     */
    public static String formatDateAddWeek(long dateString) {
        // Formats the millis to a day and parses that text back, so date becomes midnight of that
        // day in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateText = format.format(dateString);
        try {
            final Date date = format.parse(dateText);//转换为Date型
            // Whole days from that midnight to now, truncated. For example, an instant from two
            // days ago, read at 10:00 today, is 2 days 10 hours back, so it gives 2 and the "前天"
            // label; days further back fall to the default branch.
            final long dateDiff = (new Date().getTime() - date.getTime()) / (24L * 60 * 60 * 1000);
            switch ((int) dateDiff) {
                case 0:
                    dateText = "今天" + " " + getWeekOfDate(date);
                    break;
                case 1:
                    dateText = "昨天" + " " + getWeekOfDate(date);
                    break;
                case 2:
                    dateText = "前天" + " " + getWeekOfDate(date);
                    break;
                default:
                    dateText = dateText + " " + getWeekOfDate(date);
                    break;
            }
        } catch (ParseException e) {
        }
        // If the reparse failed, dateText is still the plain day text and is returned as is.
        return dateText;
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7), so subtracting one indexes
        // weekDays with Sunday first.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 格式化日期时间 传入时间格式为 Date 或者 yyyy-MM-dd'T'HH:mm:ss.SSS
     *
     * @return 转换结果为  yyyy-MM-dd (2014-3-10)，无法解析时原样返回
     */
    public static String formatDate(String dateString) {
        // Accepts any of the three parseDate patterns and prints only the day, dropping any time
        // fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = parseDate(dateString);
        return date == null ? dateString : sdf.format(date);
    }

    /**
     * 格式化日期时间(yyyy-MM-dd HH:mm:ss)
     */
    public static String formatDateHMS(long longDate) {
        String result;
        try {
            // The value is boxed to a Long so format(Object) treats it as epoch milliseconds; if
            // formatting throws, the raw number is returned as text.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // 格式化日期
            result = sdf.format(new Long(longDate));
        } catch (Exception e) {
            result = "" + longDate;
        }
        return result;
    }

    /**
     * 格式化日期时间(MM-dd)
     */
    public static String formatDateMMdd(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    /**
     * 格式化日期时间 传入时间格式为 Date 或者 yyyy-MM-dd'T'HH:mm:ss.SSS
     *
     * @return 转换结果为  yyyy-MM-dd HH:mm (2014-3-10 20:13)，无法解析时原样返回
     */
    public static String formatDateTime(String dateString) {
        // Same parsing as formatDate but printed to the minute; input with no time, like
        // "2014-03-10", comes out with 00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = parseDate(dateString);
        return date == null ? dateString : dateFormat.format(date);
    }

    /**
     * 计算当前时间与date的差值
     *
     * @param date 2013-9-30 格式
     */
    public static String howManyDays(String date) {
        // Parsing ignores digit counts for numeric fields, so the documented "2013-9-30" form
        // parses as well as zero-padded input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        java.util.Date begin = null;
        try {
            begin = sdf.parse(date);
            java.util.Date end = new java.util.Date();
            // Milliseconds from the given day's midnight to now, truncated to whole days; the day
            // constant 86,400,000 still fits in an int. A past date gives a positive count, and an
            // unparseable one leaves result null after the stack trace.
            long between = (end.getTime() - begin.getTime())
                    / (24 * 60 * 60 * 1000);
            result = Long.toString(between);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 计算当前时间与date 上一月份的差值
     *
     * @param date 2013-9-30 格式
     */
    public static String howManyDays(String date, int dateAddMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        java.util.Date begin = null;
        Calendar cal = Calendar.getInstance();
        // end is the current instant moved back dateAddMonth months, keeping the time of day.
        cal.add(Calendar.MONTH, -dateAddMonth);

        try {
            begin = sdf.parse(date);
            java.util.Date end = cal.getTime();
            // Subtracts in the opposite order from the one-argument overload, so the result is
            // positive when date is after end. For example, a date five days after end, with end
            // at 09:00, is 4 days 15 hours ahead, giving "4".
            long between = (begin.getTime() - end.getTime())
                    / (24 * 60 * 60 * 1000);
            result = Long.toString(between);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化TextView中的钱
     */
    public static String formatWan(Double money) {
        // Unboxing a null money throws NullPointerException. Below 10000 the value rounds half-up
        // to a whole number, so 9999.6 prints "10000元".
        if (money < 10000) {
            return String.format("%.0f", money) + "元";
        } else {
            // From 10000 up, the value is shown in units of ten thousand with at most two
            // decimals, rounded half-even. For example, 123456 becomes 12.3456 and prints
            // "12.35万元", while 50000 prints "5万元".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return decimalFormat.format(money / 10000) + "万元";
        }

    }

    /**
     * 数字转换为编辑结果
     */
    public static String formatMoney(Double money) {
        // Uses the default locale's currency format for grouping and two decimals, then strips the
        // currency symbol and trims; under Locale.US, 1234.5 gives "1,234.50".
        NumberFormat numFormat = NumberFormat.getCurrencyInstance();
        return numFormat.format(money).replace(((DecimalFormat) numFormat).getDecimalFormatSymbols().getCurrencySymbol(), "").trim();
    }

    public static String formatePhone(String phone) {
        // Shorter input returns null; longer input keeps everything from index 7 on.
        if (phone.length() < 11) {
            return null;
        }
        // Keeps the first three characters and everything from the eighth on, e.g. "12345678901"
        // becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formateEmail(String email) {
        return email.substring(0, Math.min(3, email.lastIndexOf("@"))) + "****" + email.substring(email.lastIndexOf("@"));
    }

    /**
     * 格式化身份证号码
     */
    public static String formateIDCard(String idCard) {
        // Needs at least six characters. The first and last three stay visible, so an 18-character
        // number becomes three characters, twelve '*' and three characters.
        String masked = idCard.substring(3, idCard.length() - 3);
        masked = masked.replaceAll("[0-9]|[a-z]|[A-Z]|[^x00-xff]", "*");
        return idCard.replace(idCard.substring(3, idCard.length() - 3), masked);
    }

    /**
     * 判断身份证格式
     */
    public static boolean checkIDCard(String idCard) {
        //填写、读取、保存 实名信息 验证身份证
        Pattern patternSfzhm1 = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}[\\dXx]$");
        // The first pattern takes 18 characters: six digits not starting with 0, a four-digit year
        // not starting with 0, two-digit month and day, three digits, and a digit or X/x. This one
        // takes the 15-digit form: eight leading digits, then month, day and three digits.
        Pattern patternSfzhm2 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
        Matcher matcherSfzhm1 = patternSfzhm1.matcher(idCard);
        Matcher matcherSfzhm2 = patternSfzhm2.matcher(idCard);
        // Both patterns are anchored with ^ and $, so find() succeeds only when the whole string
        // fits one form.
        return matcherSfzhm1.find() || matcherSfzhm2.find();
    }

    /**
     * 格式化银行卡
     */
    public static String formateBankCard(String bankNum) {

        // Input shorter than 15 characters returns the error text instead of a masked number.
        if (bankNum.length() < 15) {
            return "银行卡格式化错误";
        }
        // All but the last four characters are masked, e.g. a 16-digit card becomes twelve '*'
        // followed by its last four digits.
        String masked = bankNum.substring(0, bankNum.length() - 4);
        masked = masked.replaceAll("[0-9]|[a-z]|[A-Z]|[^x00-xff]", "*");
        return bankNum.replace(bankNum.substring(0, bankNum.length() - 4), masked);
    }

    /**
     * 格式化姓名
     */
    public static String formateName(String name) {
        if (name.length() > 0) {
            // All characters but the last are masked, so "ABC" becomes "**C"; an empty name
            // becomes a single "*".
            String masked = name.substring(0, name.length() - 1);
            masked = masked.replaceAll("[0-9]|[a-z]|[A-Z]|[^x00-xff]", "*");
            return name.replace(name.substring(0, name.length() - 1), masked);
        } else {
            return "*";
        }


    }

    /**
     * 格式化姓名
     */
    public static String formateName2(String name) {
        String hidden;
        // Length 1 leaves the name unchanged (hidden is empty), and length 2 masks the second
        // character ("AB" to "A*"). Length 3 masks the middle one ("A*C"), and longer names keep
        // two leading and one trailing character ("ABCDE" to "AB**E").
        switch (name.length()) {
            case 1:
            case 2:
                hidden = name.substring(1);
                break;
            case 3:
                hidden = name.substring(1, name.length() - 1);
                break;
            default:
                // An empty name lands here, and substring(2, -1) throws
                // StringIndexOutOfBoundsException.
                hidden = name.substring(2, name.length() - 1);
                break;
        }

        String masked = hidden.replaceAll("[0-9]|[a-z]|[A-Z]|[^x00-xff]", "*");
        int start = name.length() > 3 ? 2 : 1;
        // start matches where hidden was cut, so the untouched tail begins right after the masked
        // part.
        return name.substring(0, start) + masked + name.substring(start + hidden.length());
    }

    /**
     * 格式化姓名
     */
    public static String formateRealName(String name) {

        // Keeps the first character and masks the rest, e.g. "ABC" becomes "A**"; an empty name
        // throws StringIndexOutOfBoundsException.
        String masked = name.substring(1, name.length());
        masked = masked.replaceAll("[0-9]|[a-z]|[A-Z]|[^x00-xff]", "*");
        return name.substring(0, 1) + masked;
    }

}
