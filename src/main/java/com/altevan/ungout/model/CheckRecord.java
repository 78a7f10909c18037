/*
 * Serializable; the picture list starts empty rather than null on a new record.
 */
package com.altevan.ungout.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 一天的检查单：日期和那天上传的检查单照片（网址）。 */
public class CheckRecord implements Serializable {

    public String date;
    public List<String> pictures = new ArrayList<String>();
}
