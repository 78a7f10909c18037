package com.altevan.ungout.model.entity.urine;

/**
 * Header row of the trend detail list: item name, abnormal scale (percent text) and the date range.
 */
public class UrineTrendDetailHeader {

    private String name;
    private String scale;
    /**
     * Both dates are display text; nothing here parses or orders them, so dateFrom is not checked
     * to come before dateTo.
     */
    private String dateFrom;
    private String dateTo;

    public UrineTrendDetailHeader(String name, String scale, String dateFrom, String dateTo) {
        this.name = name;
        this.scale = scale;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public String getName() {
        return name;
    }

    public String getScale() {
        return scale;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }
}
