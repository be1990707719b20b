/*
 * Declares a Hilt entry point, installed in the fragment component, through which dependencies are
 * injected into the upgrade progress fragment.
 */
package com.quavidex.rottkron.upgrade.ui.upgrade;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpgradeProgressFragment_GeneratedInjector {
  void injectUpgradeProgressFragment(UpgradeProgressFragment upgradeProgressFragment);
}
