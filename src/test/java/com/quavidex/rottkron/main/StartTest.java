/*
 * Checks which screen the start flow opens from stored state. With nothing stored, it opens the
 * permission screen. With both Bluetooth permissions granted and the permission and guide flags
 * saved in MMKV, it opens the product screen and then, on the next start, Main. A screen created
 * while the app status reads killed finishes itself and restarts at the splash screen.
 */
package com.quavidex.rottkron.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.RottKronApp;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.activity.PermissionActivity;
import com.quavidex.rottkron.main.activity.ProductActivity;
import com.quavidex.rottkron.main.activity.SplashActivity;
import com.quavidex.standin.Launcher;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void freshStartLandsOnConsent() {
        Launcher.pairEarbuds(true);
        startAt(PermissionActivity.class);
    }

    @Test
    public void storedFlagsPickProductThenMain() {
        Launcher.pairEarbuds(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        MMKV.defaultMMKV().encode("KEY_PERMISSION", true);
        MMKV.defaultMMKV().encode("KEY_GUIDE", true);
        startAt(ProductActivity.class);

        // The second start can land on Main only because reaching the product screen stored
        // KEY_PRODUCT, so this check sits between the two starts.
        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_PRODUCT", false));
        startAt(MainActivity.class);
    }

    @Test
    public void screenOpenedOutsideTheStartRestartsAtSplash() {
        // With the status forced to killed, MainActivity must give up during create instead of
        // showing itself.
        RottKronApp.getInstance().setAppStatus(RottKronApp.APP_STATUS_KILLED);
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(main.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
