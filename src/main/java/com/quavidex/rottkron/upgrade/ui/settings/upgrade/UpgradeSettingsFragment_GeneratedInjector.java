/*
 * Hilt entry point installed in the fragment component; the generated component implements this
 * method to inject UpgradeSettingsFragment when the fragment attaches.
 */
package com.quavidex.rottkron.upgrade.ui.settings.upgrade;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpgradeSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpgradeSettingsFragment_GeneratedInjector {
  void injectUpgradeSettingsFragment(UpgradeSettingsFragment upgradeSettingsFragment);
}
