package com.quavidex.rottkron;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.standin.Launcher;
import com.quavidex.standin.ShadowEarbudsDevice;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the earbuds stand-in's shadow, waiting on real timers, following the
 * screens the app opens, and the device singletons reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarbudsDevice.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetDevice() {
        DeviceManager.getInstance().unInit();
        DeviceParameter.getInstance().setResetAll();
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as after a first run, with the Bluetooth permissions granted, and follows it to Main. */
    protected MainActivity startMain() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        for (String key : new String[]{"KEY_PERMISSION", "KEY_GUIDE", "KEY_PRODUCT"}) {
            MMKV.defaultMMKV().encode(key, true);
        }
        return startAt(MainActivity.class);
    }

    /** Starts the app from its launcher intent and follows the screens it opens to one of the type. */
    public static <T extends Activity> T startAt(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Activity[] last = {Launcher.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))};
        await(() -> {
            Activity next = Launcher.next();
            last[0] = next != null ? next : last[0];
            return screen.isInstance(last[0]);
        });
        return screen.cast(last[0]);
    }

    /**
     * Answers the screen's last permission request with the given result for each permission, as
     * Android does: the request is no longer pending, then the screen gets the result.
     */
    public static void answerPermissions(Activity screen, int result) throws ReflectiveOperationException {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        pending.setBoolean(screen, false);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
