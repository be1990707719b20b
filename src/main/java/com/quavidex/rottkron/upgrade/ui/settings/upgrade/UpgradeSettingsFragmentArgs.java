/*
 * Navigation arguments for the upgrade settings screen. fromBundle copies the required "device"
 * and "url" entries from a Bundle into a private map, checking that each is present and non-null.
 * The getters cast them back out.
 */
package com.quavidex.rottkron.upgrade.ui.settings.upgrade;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quavidex.rottkron.upgrade.repository.connection.Device;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Reads the Device and download url that UpgradeFragmentDirections puts in the arguments.
 */
public class UpgradeSettingsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; fromBundle fills both keys before returning, so the getters
   * never see a missing entry.
   */
  private final HashMap arguments = new HashMap();

  private UpgradeSettingsFragmentArgs() {
  }

  /**
   * Both arguments are required and non-null, else this throws IllegalArgumentException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static UpgradeSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UpgradeSettingsFragmentArgs __result = new UpgradeSettingsFragmentArgs();
    // Device is an app class stored as Serializable, so the bundle needs this class loader to
    // rebuild it.
    bundle.setClassLoader(UpgradeSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("device")) {
      Device device;
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        device = (Device) bundle.get("device");
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value is rejected just as a missing key is, but with its own
      // message.
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("device", device);
    } else {
      throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("url")) {
      // A "url" entry that is not a String comes back as null here and is rejected below.
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Device getDevice() {
    return (Device) arguments.get("device");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }
}
