package com.altevan.ungout.model;

import java.io.Serializable;

/**
 * 旧健康档案的基本信息（患者）：编号都是字符串，relation 0 本人 1 亲属，gender 0 男 1 女，goutType 见 HealthUtils。
 * 静态的 new* 是新建档案向导（BaseInfoStep1..5）一步步填的值，最后一步一起提交。
 */
public class HealthInfo implements Serializable {

    /**
     * These statics are shared by the whole process and stay until overwritten. Being static, they
     * are not serialized with an instance.
     */
    public static String newRelation;
    public static String newName;
    public static String newGender;
    public static String newBirthDate;
    public static String newDiagnosedDate;
    public static String newGoutType;

    public String relation;
    public String name;
    public String gender;
    public String birthDate;
    public String phone;
    public String goutType;
    public String onsetDate;
}
