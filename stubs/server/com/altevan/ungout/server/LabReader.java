package com.altevan.ungout.server;

/*
 * Stand-in for the lab that reads the values off a photographed report: that service can't be had.
 * It reads nothing from the photo; it gives each item of a fixed gout panel a value taken from the
 * photo's name (the same photo always gives the same values). The flags and the interpretation the
 * endpoints return are worked out from these values and the reference ranges.
 */

import java.util.ArrayList;
import java.util.List;

/** The values of a gout lab panel for one report photo. */
final class LabReader {

    /** One lab item: name, unit and reference range. */
    static final class Item {
        final String name;
        final String unit;
        final double low;
        final double high;
        final double value;

        Item(String name, String unit, double low, double high, double value) {
            this.name = name;
            this.unit = unit;
            this.low = low;
            this.high = high;
            this.value = value;
        }
    }

    private static final Object[][] PANEL = {
            {"尿酸", "μmol/L", 208.0, 428.0},
            {"肌酐", "μmol/L", 57.0, 111.0},
            {"尿素", "mmol/L", 3.1, 8.0},
            {"甘油三酯", "mmol/L", 0.56, 1.7},
            {"葡萄糖", "mmol/L", 3.9, 6.1},
    };

    private LabReader() {
    }

    static List<Item> read(String photoName) {
        List<Item> items = new ArrayList<>();
        int seed = photoName.hashCode();
        for (int i = 0; i < PANEL.length; i++) {
            double low = (Double) PANEL[i][2];
            double high = (Double) PANEL[i][3];
            // 0.6 x low .. 1.4 x high
            double share = Math.floorMod(seed * 31 + i * 977, 1000) / 1000.0;
            double value = low * 0.6 + share * (high * 1.4 - low * 0.6);
            items.add(new Item((String) PANEL[i][0], (String) PANEL[i][1], low, high,
                    Math.round(value * 100) / 100.0));
        }
        return items;
    }
}
