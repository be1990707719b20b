/*
 * Builds the navigation action from the settings screen to the upgrade screen, carrying a Device
 * and a URL. Arguments are kept in a HashMap keyed by name, checked for null on every write, and
 * turned into a Bundle only when the navigation library calls getArguments. Equality, hash and
 * string form cover both arguments and the action id, so two actions with equal arguments compare
 * equal.
 */
package com.quavidex.rottkron.upgrade.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.upgrade.repository.connection.Device;

import java.io.Serializable;
import java.util.HashMap;

public class UpgradeFragmentDirections {
  private UpgradeFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationSettingsToNavigationUpgrade actionNavigationSettingsToNavigationUpgrade(
      @NonNull Device device, @NonNull String url) {
    return new ActionNavigationSettingsToNavigationUpgrade(device, url);
  }

  public static class ActionNavigationSettingsToNavigationUpgrade implements NavDirections {
    /**
     * Holds the argument values by key. Every write goes through a null check and the constructor
     * fills both keys, so both are always present with non-null values.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationSettingsToNavigationUpgrade(@NonNull Device device,
        @NonNull String url) {
      // Both arguments are required; a null for either throws IllegalArgumentException before the
      // action exists.
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device", device);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionNavigationSettingsToNavigationUpgrade setDevice(@NonNull Device device) {
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("device", device);
      return this;
    }

    @NonNull
    public ActionNavigationSettingsToNavigationUpgrade setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("device")) {
        Device device = (Device) arguments.get("device");
        // Device goes in as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable; any other type throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Device.class) || device == null) {
          __result.putParcelable("device", Parcelable.class.cast(device));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("device", Serializable.class.cast(device));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        // String is Serializable but not Parcelable, so url always lands in the Serializable
        // branch under the key "url".
        if (Parcelable.class.isAssignableFrom(String.class) || url == null) {
          __result.putParcelable("url", Parcelable.class.cast(url));
        } else if (Serializable.class.isAssignableFrom(String.class)) {
          __result.putSerializable("url", Serializable.class.cast(url));
        } else {
          throw new UnsupportedOperationException(String.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Device getDevice() {
      // Marked nullable, though the constructor and setter never store null.
      return (Device) arguments.get("device");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public int getActionId() {
      // Identifies the navigation-graph action that this object triggers.
      return R.id.action_navigation_settings_to_navigation_upgrade;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationSettingsToNavigationUpgrade that = (ActionNavigationSettingsToNavigationUpgrade) object;
      // Compares key presence first, then the values with null-aware equals, then the action id.
      if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
        return false;
      }
      if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual 31-multiplier hash over device, url and action id; if both argument hashes
      // were 0, the result would be 31*31*31 + actionId = 29791 + actionId.
      result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and both arguments, relying on Device's own toString.
      return "ActionNavigationSettingsToNavigationUpgrade(actionId=" + getActionId() + "){"
          + "device=" + getDevice()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
