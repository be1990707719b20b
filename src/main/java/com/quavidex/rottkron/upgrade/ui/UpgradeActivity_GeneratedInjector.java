/*
 * Declares the hook that injects dependencies into an UpgradeActivity instance.
 */
package com.quavidex.rottkron.upgrade.ui;

public interface UpgradeActivity_GeneratedInjector {
  void injectUpgradeActivity(UpgradeActivity upgradeActivity);
}
