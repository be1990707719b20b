package com.quavidex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host's part of a start, as Android does it: the earbuds stand-in paired, bonded and connected,
 * the app started through its launcher intent, every screen it opens started in turn while the
 * timers run. Each screen is printed (activity and visible texts); the last one opened is saved
 * as target/last-screen.png. Flags named in -Dlaunch.stored (e.g. KEY_PERMISSION,KEY_GUIDE,KEY_PRODUCT)
 * are stored before the start. The OTA server stand-in serves the folder -Dlaunch.ota (by default an
 * empty one). Run: mvn test -Dtest=Launcher -Dlaunch.seconds=10
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarbudsDevice.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** Runs before the app is created, so that HttpUrls reads the OTA server's address. */
    @BeforeClass
    public static void serveOta() throws IOException {
        String folder = System.getProperty("launch.ota");
        OtaServer.start(folder != null ? Paths.get(folder) : Files.createTempDirectory("ota"));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pairEarbuds(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        for (String key : System.getProperty("launch.stored", "").split(",")) {
            if (!key.isEmpty()) {
                MMKV.defaultMMKV().encode(key, true);
            }
        }
        Activity last = print(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 10);
        while (System.currentTimeMillis() < end) {
            Activity next = next();
            if (next != null) {
                last = print(next);
            }
            Thread.sleep(50);
        }
        save(last);
    }

    /**
     * Makes the earbuds stand-in a bonded headset with the SPP UUID; when a2dpConnected, the A2DP
     * profile proxy lists it as connected.
     */
    public static BluetoothDevice pairEarbuds(boolean a2dpConnected) {
        Earbuds earbuds = Earbuds.install();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName(earbuds.name);
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(headset).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        if (a2dpConnected) {
            BluetoothA2dp proxy = Shadow.newInstanceOf(BluetoothA2dp.class);
            shadowOf(proxy).addDevice(headset, BluetoothProfile.STATE_CONNECTED);
            shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, proxy);
        }
        return headset;
    }

    /**
     * Starts the activity the intent names and, unless it finished in onCreate, brings it to the
     * resumed state.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            T activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main thread, then opens the next activity the app started, if any. */
    public static Activity next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : open(next);
    }

    private static Activity print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity last) throws IOException {
        View root = last.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "last-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN saved target/last-screen.png: " + last.getClass().getSimpleName());
    }
}
