package com.altevan.ungout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人健康档案首页的内容：患者基本信息，加上年龄、最近的身高体重和 BMI、最近一次血尿酸（recordValue、
 * recordUnit，所在栏目 columnId）和检查单照片。是一份 HealthInfo，基本信息页直接拿它编辑。
 */
public class HealthProfile extends HealthInfo {

    public String age;
    public String height;
    public String weight;
    public String bmi;
    public String bmiLevel;
    public String recordValue;
    public String recordUnit;
    public String columnId;
    /**
     * Nothing here keeps photoCount equal to photos.size().
     */
    public int photoCount;
    public List<String> photos = new ArrayList<String>();
}
