/*
 * Three outcomes of a permission request, with permanent denial kept apart from ordinary denial.
 */
package com.quavidex.rottkron.upgrade.ui;

public enum PermissionState {
    ACCEPTED,
    DENIED,
    DENIED_PERMANENTLY
}
