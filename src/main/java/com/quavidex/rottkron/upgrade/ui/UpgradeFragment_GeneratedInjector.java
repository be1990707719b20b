/*
 * Declares the hook that injects dependencies into an UpgradeFragment instance.
 */
package com.quavidex.rottkron.upgrade.ui;

public interface UpgradeFragment_GeneratedInjector {
  void injectUpgradeFragment(UpgradeFragment upgradeFragment);
}
