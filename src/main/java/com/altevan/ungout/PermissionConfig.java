/*
 * Holds the MIPUSH_RECEIVE permission name as a compile-time constant.
 */
package com.altevan.ungout;

public final class PermissionConfig {
  public static final class Permission {
    public static final String MIPUSH_RECEIVE = "com.altevan.ungout.permission.MIPUSH_RECEIVE";
  }
}
