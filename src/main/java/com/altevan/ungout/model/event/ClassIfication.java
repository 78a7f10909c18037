/*
 * Integer category codes 0 through 10 with a source-retained @IntDef, so lint flags any other int
 * passed to the constructor or setter or returned by the getter.
 */
package com.altevan.ungout.model.event;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClassIfication {
    /**
     * SOURCE retention drops the annotation at compile time, so the check is lint-only and nothing
     * stops another int from being stored at runtime.
     */
    @IntDef({CLASS_ALL, CLASS_ZHUSHI, CLASS_ROUDANLEI, CLASS_SHUICHANP, CLASS_SHUCAI,
            CLASS_SHUIGUO, CLASS_RUZHIP, CLASS_DOULEI, CLASS_GANGUO, CLASS_OTHER, CLASS_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClassIficationType {}
    public static final int CLASS_ALL = 0;
    public static final int CLASS_ZHUSHI = 1;
    public static final int CLASS_ROUDANLEI = 2;
    public static final int CLASS_SHUICHANP = 3;
    public static final int CLASS_SHUCAI = 4;
    public static final int CLASS_SHUIGUO = 5;
    public static final int CLASS_RUZHIP = 6;
    public static final int CLASS_DOULEI = 7;
    public static final int CLASS_GANGUO = 8;
    public static final int CLASS_OTHER = 9;
    public static final int CLASS_FAIL = 10;

    @SuppressWarnings("WeakerAccess")
    @ClassIficationType
    private int type;

    public ClassIfication(@ClassIficationType int type) {
        this.type = type;
    }

    @ClassIficationType
    public int getType() {
        return type;
    }

    public void setType(@ClassIficationType int type) {
        this.type = type;
    }
}
