/*
 * Holds a request code used to tag a permission request and match its result.
 */
package com.quavidex.rottkron.upgrade.utils;

public final class ACTIONS {
  public static final int REQUEST_PERMISSIONS = 102;
}
