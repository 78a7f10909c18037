package com.altevan.ungout.model;

import java.util.ArrayList;
import java.util.List;

/** 栏目某一天的数据：栏目名称、日期和这一天各项的值。 */
public class HealthDetail {

    public String columnName;
    public String date;
    /**
     * Starts as an empty list, so it is not null unless reassigned.
     */
    public List<HealthItem> items = new ArrayList<HealthItem>();
}
