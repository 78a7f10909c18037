package com.altevan.ungout.model.entity.inspection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped result item of a lab test.
 */
public class InspectionResultItem implements Serializable {
    private static final long serialVersionUID = 3923388331386599142L;
}
