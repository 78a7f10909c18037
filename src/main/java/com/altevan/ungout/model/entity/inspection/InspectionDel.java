/*
 * Declares an empty type with no fields or methods, carrying no data.
 */
package com.altevan.ungout.model.entity.inspection;

public class InspectionDel {
}
