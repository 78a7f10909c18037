package com.altevan.ungout.model;

import java.io.Serializable;

/** 栏目里的一项健康数据（如血尿酸）：编号、名称、单位，某天的值和它高低的标记（↑、↓ 或空）。 */
public class HealthItem implements Serializable {

    public String id;
    public String name;
    public String unit;
    /**
     * Kept as text; parse it before comparing values.
     */
    public String value;
    public String level;
}
