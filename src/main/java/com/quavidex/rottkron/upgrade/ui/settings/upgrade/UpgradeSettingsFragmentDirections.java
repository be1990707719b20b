/*
 * Holds the navigation actions out of the upgrade settings screen. Its one action leads to the
 * upgrade progress screen and carries no arguments.
 */
package com.quavidex.rottkron.upgrade.ui.settings.upgrade;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quavidex.rottkron.R;

public class UpgradeSettingsFragmentDirections {
  private UpgradeSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationUpgradeToNavigationUpgradeProgress() {
    // The action ID must exist in the navigation graph that hosts this fragment.
    return new ActionOnlyNavDirections(R.id.action_navigation_upgrade_to_navigation_upgrade_progress);
  }
}
