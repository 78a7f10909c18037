package com.mcxtzhang.indexlib.IndexBar.a;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the index library's data helper (not served): gives each row its index letter and
 * sorts the rows by letter, "#" last. The letter and the order of a Chinese text come from the
 * GB2312 code of its characters (the first-level characters of GB2312 are in pinyin order); a few
 * city names whose first character is read otherwise are listed. A character outside that level
 * gets "#".
 */
public class IndexDataHelper {
    /** First GB2312 code (row * 100 + column) of each initial, in the order of LETTERS. */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int LEVEL_ONE_END = 5589;
    /** Names whose first character has another reading in them than its first one. */
    private static final Map<String, String> READINGS = new HashMap<>();

    static {
        READINGS.put("重庆", "C");
    }

    /** Fills the letters of the rows that are indexed by text and sorts the list by them. */
    public IndexDataHelper c(List<? extends b_2> rows) {
        if (rows == null) {
            return this;
        }
        for (b_2 row : rows) {
            if (row.isNeedToPinyin()) {
                String text = row.getTarget() == null ? "" : row.getTarget().trim();
                row.setIndexTag(letterOf(text));
                row.setSortKey(sortKey(text));
            }
        }
        Collections.sort(rows, new Comparator<b_2>() {
            @Override
            public int compare(b_2 left, b_2 right) {
                int byTag = tagOrder(left.getIndexTag()).compareTo(tagOrder(right.getIndexTag()));
                if (byTag != 0) {
                    return byTag;
                }
                String l = left.getSortKey() == null ? "" : left.getSortKey();
                String r = right.getSortKey() == null ? "" : right.getSortKey();
                return l.compareTo(r);
            }
        });
        return this;
    }

    /** "#" sorts after the letters. */
    private static String tagOrder(String tag) {
        return tag == null || tag.equals("#") ? "\uffff" : tag;
    }

    static String letterOf(String text) {
        if (text.isEmpty()) {
            return "#";
        }
        for (Map.Entry<String, String> reading : READINGS.entrySet()) {
            if (text.startsWith(reading.getKey())) {
                return reading.getValue();
            }
        }
        char first = text.charAt(0);
        if (first < 128) {
            char upper = Character.toUpperCase(first);
            return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : "#";
        }
        int code = gbCode(first);
        if (code < STARTS[0] || code > LEVEL_ONE_END) {
            return "#";
        }
        int letter = 0;
        for (int i = 0; i < STARTS.length && code >= STARTS[i]; i++) {
            letter = i;
        }
        return String.valueOf(LETTERS.charAt(letter));
    }

    /** The text's characters by GB2312 code (pinyin order for the first level), others after them. */
    private static String sortKey(String text) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int code = gbCode(text.charAt(i));
            key.append((char) (code > 0 ? code : 9000));
        }
        return key.toString();
    }

    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return -1;
            }
            return ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }
}
