package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped abnormal result item of a lab test.
 */
public class InspectionResultError implements Serializable {
    private static final long serialVersionUID = -5087363922665955177L;
}
