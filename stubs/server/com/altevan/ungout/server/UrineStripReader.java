package com.altevan.ungout.server;

/*
 * Stand-in for a service behind the app's backend that can't be had: the lab service that reads a urine
 * test strip from its photo. It reads no colours. It takes the photo's bytes after the image header, cuts
 * them into one run per pad of the strip, in pad order, and reads each pad's level from the mean byte
 * value of its run (0..255 spread evenly over the pad's levels). A photo that is no JPEG or PNG, or too
 * short to hold a run for every pad, can't be read.
 */

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the pads of a urine test strip from the photo of it. */
final class UrineStripReader {

    /** Bytes of the image header skipped before the pads' runs. */
    static final int HEADER = 16;

    /** One pad of the strip: an index with its levels; the levels from normalFrom to normalTo are normal. */
    static final class Pad {
        final String id;
        final String name;
        final String unit;
        final String[] levels;
        final int normalFrom;
        final int normalTo;
        final String standard;
        final String about;

        Pad(String id, String name, String unit, String[] levels, int normalFrom, int normalTo, String standard,
            String about) {
            this.id = id;
            this.name = name;
            this.unit = unit;
            this.levels = levels;
            this.normalFrom = normalFrom;
            this.normalTo = normalTo;
            this.standard = standard;
            this.about = about;
        }
    }

    /** The reading of one pad. */
    static final class Reading {
        final Pad pad;
        final int level;

        Reading(Pad pad, int level) {
            this.pad = pad;
            this.level = level;
        }

        String value() {
            return pad.levels[level];
        }

        boolean normal() {
            return level >= pad.normalFrom && level <= pad.normalTo;
        }

        /** What the reading says, against the pad's normal levels. */
        String desc() {
            if (normal()) {
                return "在正常范围内";
            }
            return level < pad.normalFrom ? "低于正常范围" : "高于正常范围";
        }
    }

    private static final String[] SIGNS = {"阴性", "±", "+", "++", "+++"};

    /** The pads of the strip, in the order they sit on it. */
    static final List<Pad> PADS = Arrays.asList(
            new Pad("1", "白细胞", "", SIGNS, 0, 0, "阴性", "尿中白细胞增多多见于泌尿系感染"),
            new Pad("2", "亚硝酸盐", "", new String[]{"阴性", "阳性"}, 0, 0, "阴性", "阳性提示尿中有细菌"),
            new Pad("3", "尿胆原", "μmol/L", new String[]{"3.2", "16", "33", "66", "131"}, 0, 1, "≤16μmol/L",
                    "反映肝脏和胆道的情况"),
            new Pad("4", "蛋白质", "", SIGNS, 0, 0, "阴性", "尿蛋白阳性提示肾脏可能受损"),
            new Pad("5", "酸碱度", "", new String[]{"5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5"}, 2, 4,
                    "6.0-7.0", "尿液偏酸时尿酸容易析出形成结石"),
            new Pad("6", "潜血", "", SIGNS, 0, 0, "阴性", "潜血阳性可见于结石或肾脏疾病"),
            new Pad("7", "比重", "", new String[]{"1.000", "1.005", "1.010", "1.015", "1.020", "1.025", "1.030"}, 1, 6,
                    "1.005-1.030", "反映肾脏浓缩尿液的能力和饮水多少"),
            new Pad("8", "酮体", "", SIGNS, 0, 0, "阴性", "酮体阳性见于饥饿或糖尿病"),
            new Pad("9", "胆红素", "", new String[]{"阴性", "+", "++", "+++"}, 0, 0, "阴性", "阳性提示肝胆疾病"),
            new Pad("10", "葡萄糖", "", SIGNS, 0, 0, "阴性", "尿糖阳性需排查糖尿病"),
            new Pad("11", "维生素C", "mmol/L", new String[]{"0", "0.6", "1.4", "2.8", "5.6"}, 0, 1, "≤0.6mmol/L",
                    "维生素C过多会干扰其他项目的结果"));

    private UrineStripReader() {
    }

    static Pad pad(String id) {
        for (Pad pad : PADS) {
            if (pad.id.equals(id)) {
                return pad;
            }
        }
        return null;
    }

    static Pad padNamed(String name) {
        for (Pad pad : PADS) {
            if (pad.name.equals(name)) {
                return pad;
            }
        }
        return null;
    }

    /** The readings of every pad, or null when the photo can't be read. */
    static List<Reading> read(byte[] photo) {
        if (photo == null || !isImage(photo) || photo.length < HEADER + PADS.size()) {
            return null;
        }
        int run = (photo.length - HEADER) / PADS.size();
        List<Reading> readings = new ArrayList<>();
        for (int p = 0; p < PADS.size(); p++) {
            long sum = 0;
            for (int i = HEADER + p * run; i < HEADER + (p + 1) * run; i++) {
                sum += photo[i] & 0xff;
            }
            Pad pad = PADS.get(p);
            int level = (int) (sum / run * pad.levels.length / 256);
            readings.add(new Reading(pad, level));
        }
        return readings;
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        boolean png = b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }
}
