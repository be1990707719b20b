/*
 * Hilt entry point installed in the fragment component; the generated component implements this
 * method to inject UpgradeSuccessFragment when the fragment attaches.
 */
package com.quavidex.rottkron.upgrade.ui.settings.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpgradeSuccessFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpgradeSuccessFragment_GeneratedInjector {
  void injectUpgradeSuccessFragment(UpgradeSuccessFragment upgradeSuccessFragment);
}
