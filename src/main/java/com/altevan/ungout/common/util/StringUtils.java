/*
 * String checks and conversions for input validation, number display, splitting lists and turning
 * HTML into text.
 */
package com.altevan.ungout.common.util;

import android.text.Html;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** 手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 别名之间的分隔符 */
    private static final String SEPARATORS = "[,，、;；\\s]+";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** 为空或只有空白 */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** 密码为 6-16 位 */
    public static boolean isValidPassword(String password) {
        // Counts chars, so "abcdef" passes at 6 and a 17-char password fails.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /** 名称只能由文字、字母、数字和空格组成 */
    public static boolean isInvalidName(String name) {
        // name must not be null. Any character that is neither a letter, a digit nor whitespace
        // makes the name invalid, so "Tom_1" returns true.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                return true;
            }
        }
        return false;
    }

    /** 去掉小数末尾多余的 0："1.50" -> "1.5"，"2.00" -> "2" */
    public static String formatNumber(String number) {
        // Text without a dot is returned untouched, so "100" keeps its zeros.
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        // Trailing zeros go first, then a dangling dot: "10.0" becomes "10." and then "10".
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** 把逗号分隔的图片地址拆成列表，空串得到空列表 */
    public static ArrayList<String> splitImageUrls(String urls) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(urls)) {
            return list;
        }
        // Blank pieces are skipped and kept pieces trimmed, so "a.jpg, ,b.jpg" gives two entries.
        for (String url : urls.split(",")) {
            if (!isBlank(url)) {
                list.add(url.trim());
            }
        }
        return list;
    }

    /** 拆分别名，空串得到空数组 */
    public static String[] split(String text) {
        if (isBlank(text)) {
            return new String[0];
        }
        // Trimming first avoids an empty first element; any run of commas, enumeration marks,
        // semicolons or whitespace counts as one split point.
        return text.trim().split(SEPARATORS);
    }

    /** 按 HTML 显示 */
    public static CharSequence fromHtml(String html) {
        // null becomes "", so callers can pass the result straight to a text view.
        return html == null ? "" : Html.fromHtml(html);
    }

    /** 去掉 HTML 标记，只留文字 */
    public static String toPlainText(String html) {
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }
}
