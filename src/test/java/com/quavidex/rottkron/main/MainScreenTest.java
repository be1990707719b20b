package com.quavidex.rottkron.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.main.activity.AppVersionActivity;
import com.quavidex.rottkron.main.activity.InstructionsActivity;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.activity.WebViewActivity;
import com.quavidex.rottkron.main.dialog.ToastDialog;
import com.quavidex.rottkron.widget.SwitchView;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class MainScreenTest extends AppTest {
    private static final int[] NOISE = {R.id.iv_noise_close, R.id.iv_noise_open, R.id.iv_noise_transparent};

    /** Starts the app as after a first run, with the Bluetooth permissions granted. */
    private MainActivity startMain() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        for (String key : new String[]{"KEY_PERMISSION", "KEY_GUIDE", "KEY_PRODUCT"}) {
            MMKV.defaultMMKV().encode(key, true);
        }
        return startAt(MainActivity.class);
    }

    private void a2dp(BluetoothDevice headset, int state) {
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Waits while the main thread's clock moves on and frames are drawn, so that animations end. */
    private static void settle(MainActivity main, BooleanSupplier condition) {
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(frame);
            return condition.getAsBoolean();
        });
    }

    /** Opens the drawer, unless it is open, with the toolbar's menu button. */
    private static DrawerLayout openDrawer(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.lay_drawer);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton && !drawer.isDrawerOpen(GravityCompat.START)) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    @Test
    public void statusCardAndTheConnectedBuds() {
        BluetoothDevice headset = Launcher.pairEarbuds(false);
        MainActivity main = startMain();
        assertEquals("Earbuds is not connected", text(main, R.id.tv_disconnect_name));
        main.findViewById(R.id.cv_search).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        a2dp(headset, BluetoothProfile.STATE_CONNECTED);
        await(() -> "60%".equals(text(main, R.id.tv_battery_right)));
        assertEquals("RottKron Buds", text(main, R.id.toolbar_title));
        assertEquals("RottKron Buds", MMKV.defaultMMKV().decodeString("KEY_LAST_NAME"));
        assertEquals("80%", text(main, R.id.tv_battery_left));
        assertEquals(app.getString(R.string.connection_tws), text(main, R.id.tv_connection_state));
        assertEquals(View.GONE, visibility(main, R.id.lay_no_device));
        assertEquals(View.VISIBLE, visibility(main, R.id.lay_device));

        a2dp(headset, BluetoothProfile.STATE_DISCONNECTED);
        await(() -> visibility(main, R.id.lay_no_device) == View.VISIBLE);
        assertEquals("RottKron Buds is not connected", text(main, R.id.tv_disconnect_name));

        Earbuds.current().rightBattery = 0xFF;
        a2dp(headset, BluetoothProfile.STATE_CONNECTED);
        await(() -> app.getString(R.string.connection_left).equals(text(main, R.id.tv_connection_state)));
        assertEquals(View.GONE, visibility(main, R.id.tv_battery_right));
        assertEquals(View.VISIBLE, visibility(main, R.id.v_battery_right));
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_battery_left));
    }

    @Test
    public void noiseControlFollowsAndWritesTheBuds() {
        Launcher.pairEarbuds(true);
        Earbuds buds = Earbuds.current();
        buds.anc = 2;
        buds.ancEnable[0] = 0;
        MainActivity main = startMain();
        await(() -> main.findViewById(R.id.iv_noise_transparent).isSelected());
        assertEquals(View.GONE, visibility(main, R.id.iv_noise_open));
        assertEquals(View.GONE, visibility(main, R.id.tv_noise_open));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_noise_close));

        for (int mode : new int[]{3, 2}) {
            main.findViewById(NOISE[mode % 3]).performClick();
            await(() -> buds.anc == mode);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == mode % 3, main.findViewById(NOISE[i]).isSelected());
            }
        }
    }

    @Test
    public void eqSwitchShowsAndWritesTheBuds() {
        Launcher.pairEarbuds(true);
        Earbuds buds = Earbuds.current();
        buds.eqSwitch = 1;
        MainActivity main = startMain();
        SwitchView eq = main.findViewById(R.id.sv_eq);
        await(eq::isOpened);
        eq.performClick();
        await(() -> buds.eqSwitch == 0);
        assertFalse(eq.isOpened());
    }

    @Test
    public void drawerOpensItsPagesAndBackClosesIt() {
        Launcher.pairEarbuds(false);
        MainActivity main = startMain();
        DrawerLayout drawer = openDrawer(main);
        main.findViewById(R.id.tv_product_information).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ToastDialog toast = (ToastDialog) main.getSupportFragmentManager().findFragmentByTag("ToastDialog");
        assertEquals(app.getString(R.string.toast_connect_device), toast.getMessage());
        assertNull(shadowOf(app).getNextStartedActivity());

        Object[][] pages = {
                {R.id.tv_version, AppVersionActivity.class, null},
                {R.id.tv_instructions, InstructionsActivity.class, null},
                {R.id.tv_copyright, WebViewActivity.class, app.getString(R.string.url_copyright)},
                {R.id.tv_privacy_policy, WebViewActivity.class, app.getString(R.string.url_privacy)},
                {R.id.tv_user_agreement, WebViewActivity.class, app.getString(R.string.url_user_agreement)}};
        for (Object[] page : pages) {
            openDrawer(main);
            main.findViewById((Integer) page[0]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), started.getComponent().getClassName());
            assertEquals(page[2], started.getStringExtra("INTENT_WEB_VIEW"));
            settle(main, () -> !drawer.isDrawerOpen(GravityCompat.START));
        }

        openDrawer(main);
        main.onBackPressed();
        settle(main, () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
