/*
 * Hilt entry point installed in the fragment component; the generated component implements this
 * method to inject UpgradeFailFragment when the fragment attaches.
 */
package com.quavidex.rottkron.upgrade.ui.settings.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpgradeFailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpgradeFailFragment_GeneratedInjector {
  void injectUpgradeFailFragment(UpgradeFailFragment upgradeFailFragment);
}
