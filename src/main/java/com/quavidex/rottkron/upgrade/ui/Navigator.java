/*
 * Static helpers that move between upgrade screens by resolving the NavController that owns a
 * given view and running a typed navigation action. The helpers with a body build their action
 * from the source screen's directions class and pass it through one guarded navigate call.
 */
package com.quavidex.rottkron.upgrade.ui;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.quavidex.rottkron.upgrade.repository.connection.Device;
import com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsFragmentDirections;
import com.quavidex.rottkron.upgrade.ui.upgrade.UpgradeProgressFragmentDirections;

public final class Navigator {

    public static void navigateFromDiscoveryToConnection(@NonNull View view, Device device) {
    }

    public static void navigateFromConnectionToInformation(@NonNull View view) {
    }

    public static void navigateFromSettingsToUpgradeSettings(@NonNull View view, Device device, String url) {
        // Carries the device and firmware URL as arguments. The action builder throws
        // IllegalArgumentException if either is null, and it runs here, outside navigate's try
        // block.
        navigate(view, UpgradeFragmentDirections.actionNavigationSettingsToNavigationUpgrade(device, url));
    }

    public static void navigateFromUpgradeSettingsToUpgradeProgress(@NonNull View view) {
        navigate(view, UpgradeSettingsFragmentDirections.actionNavigationUpgradeToNavigationUpgradeProgress());
    }

    public static void navigateFromUpgradeProgressToUpgradeFail(@NonNull View view) {
        navigate(view, UpgradeProgressFragmentDirections.actionNavigationUpgradeProgressToNavigationUpgradeFail());
    }

    public static void navigateFromUpgradeProgressToUpgradeSuccess(@NonNull View view) {
        navigate(view, UpgradeProgressFragmentDirections.actionNavigationUpgradeProgressToNavigationUpgradeSuccess());
    }

    private static void navigate(@NonNull View view, @NonNull NavDirections directions) {
        // findNavController throws IllegalStateException when the view has no NavController, and
        // navigate throws when the action is not valid from the current destination. Both are
        // logged and swallowed, so a stale or repeated tap leaves the screen where it is instead
        // of crashing.
        try {
            Navigation.findNavController(view).navigate(directions);
        } catch (Exception e) {
            Log.e("Navigator", "navigate: "+e );
        }
    }
}
