/*
 * Requires serializable items to supply a name through getName.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
