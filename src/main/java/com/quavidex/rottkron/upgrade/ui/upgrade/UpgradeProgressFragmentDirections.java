/*
 * Builds the navigation actions that leave the upgrade progress screen for either its success
 * screen or its failure screen. Each action carries only an action id and passes no arguments.
 */
package com.quavidex.rottkron.upgrade.ui.upgrade;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quavidex.rottkron.R;

public class UpgradeProgressFragmentDirections {
    /**
     * A private constructor keeps the class from being instantiated, so callers reach it only
     * through the static factories.
     */
    private UpgradeProgressFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionNavigationUpgradeProgressToNavigationUpgradeSuccess() {
        return new ActionOnlyNavDirections(R.id.action_navigation_upgrade_progress_to_navigation_upgrade_success);
    }

    @NonNull
    public static NavDirections actionNavigationUpgradeProgressToNavigationUpgradeFail() {
        return new ActionOnlyNavDirections(R.id.action_navigation_upgrade_progress_to_navigation_upgrade_fail);
    }
}
