package com.altevan.ungout.server;

/*
 * Stand-in for a service behind the app's backend that can't be had: the lab service that reads a urine
 * test strip from its photo. It takes the photo as a strip lying across the picture, its pads side by side
 * in pad order: it cuts the picture into as many upright bands as the strip has pads and reads each pad's
 * level from the mean brightness of its band (0..255 spread evenly over the pad's levels, darkest first).
 * A photo that is no picture, or narrower than a pixel a pad, can't be read.
 */

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Reads the pads of a urine test strip from the photo of it. */
final class UrineStripReader {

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
        BufferedImage picture;
        try {
            picture = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException | RuntimeException e) {
            picture = null;
        }
        if (picture == null || picture.getWidth() < PADS.size()) {
            return null;
        }
        List<Reading> readings = new ArrayList<>();
        for (int p = 0; p < PADS.size(); p++) {
            int from = p * picture.getWidth() / PADS.size();
            int to = (p + 1) * picture.getWidth() / PADS.size();
            long sum = 0;
            for (int x = from; x < to; x++) {
                for (int y = 0; y < picture.getHeight(); y++) {
                    int rgb = picture.getRGB(x, y);
                    sum += (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
                }
            }
            Pad pad = PADS.get(p);
            long mean = sum / ((long) (to - from) * picture.getHeight());
            readings.add(new Reading(pad, (int) (mean * pad.levels.length / 256)));
        }
        return readings;
    }
}
