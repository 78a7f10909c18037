/*
 * Every value, the numeric ones included, is kept as a String; the class is Serializable.
 */
package com.altevan.ungout.model;

import java.io.Serializable;

/** 一条身高体重记录：日期、身高（cm）、体重（kg）、BMI 和它的等级（偏瘦、正常、超重、肥胖）。 */
public class BmiRecord implements Serializable {

    public String id;
    public String date;
    public String height;
    public String weight;
    public String bmi;
    public String bmiLevel;
}
