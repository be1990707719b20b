/*
 * Robolectric tests of the main screen and the pages reached from it: the status card, noise
 * control, EQ switch, drawer pages, product information, instructions, web pages and contact us.
 * Bud state is set on the Earbuds object before startMain, and the app's writes are awaited on
 * that object. Connection changes are driven by A2DP broadcasts sent through a2dp. A file server
 * is started once for the class on the temp directory held in served, and the instructions test
 * puts the manual there. Drawer moves and animations need the main looper clock moved on and
 * frames drawn, which settle does.
 */
package com.quavidex.rottkron.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.RottKronApp;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.main.activity.AppVersionActivity;
import com.quavidex.rottkron.main.activity.ContactUsActivity;
import com.quavidex.rottkron.main.activity.InstructionsActivity;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.activity.WebViewActivity;
import com.quavidex.rottkron.main.dialog.ToastDialog;
import com.quavidex.rottkron.widget.SwitchView;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;
import com.quavidex.standin.OtaServer;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

public class MainScreenTest extends AppTest {
    /**
     * Noise buttons are indexed 0 close, 1 open and 2 transparent; the noise test picks one with
     * mode % 3.
     */
    private static final int[] NOISE = {R.id.iv_noise_close, R.id.iv_noise_open, R.id.iv_noise_transparent};
    /**
     * Directory the started server reads from; the instructions test writes the manual here under
     * the url_help name.
     */
    private static Path served;

    /** Runs before the first test's app is created, so that HttpUrls reads the server's address. */
    @BeforeClass
    public static void serve() throws IOException {
        served = OtaServer.start(Files.createTempDirectory("ota"));
    }

    private void a2dp(BluetoothDevice headset, int state) {
        // Sends the broadcast for a change in a headset's A2DP connection, carrying the given
        // state and device.
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Waits while the main thread's clock moves on and frames are drawn, so that animations end. */
    private static void settle(MainActivity main, BooleanSupplier condition) {
        // A 1x1 canvas is enough to run draw passes, which drive the drawer slide and other
        // animations forward.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        await(() -> {
            // Each poll moves the main clock on by 50 ms and draws one frame before it tests the
            // condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(frame);
            return condition.getAsBoolean();
        });
    }

    /** Opens the drawer, unless it is open, with the toolbar's menu button. */
    private static DrawerLayout openDrawer(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.lay_drawer);
        // The toolbar's navigation button is an ImageButton child, and checking isDrawerOpen first
        // stops a second click from closing the drawer again.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton && !drawer.isDrawerOpen(GravityCompat.START)) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    private static String toast(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // Throws NullPointerException if no ToastDialog is showing.
        return ((ToastDialog) screen.getSupportFragmentManager().findFragmentByTag("ToastDialog")).getMessage();
    }

    @Test
    public void statusCardAndTheConnectedBuds() {
        BluetoothDevice headset = Launcher.pairEarbuds(false);
        MainActivity main = startMain();
        // With nothing connected and no last name stored, the card shows the generic message.
        assertEquals("Earbuds is not connected", text(main, R.id.tv_disconnect_name));
        main.findViewById(R.id.cv_search).performClick();
        // The search card opens the system Bluetooth settings.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        a2dp(headset, BluetoothProfile.STATE_CONNECTED);
        // Battery levels arrive after the link, so the right level is awaited; the buds report 80%
        // left and 60% right.
        await(() -> "60%".equals(text(main, R.id.tv_battery_right)));
        assertEquals("RottKron Buds", text(main, R.id.toolbar_title));
        assertEquals("RottKron Buds", MMKV.defaultMMKV().decodeString("KEY_LAST_NAME"));
        assertEquals("80%", text(main, R.id.tv_battery_left));
        assertEquals(app.getString(R.string.connection_tws), text(main, R.id.tv_connection_state));
        assertEquals(View.GONE, visibility(main, R.id.lay_no_device));
        assertEquals(View.VISIBLE, visibility(main, R.id.lay_device));

        a2dp(headset, BluetoothProfile.STATE_DISCONNECTED);
        await(() -> visibility(main, R.id.lay_no_device) == View.VISIBLE);
        // After the disconnect, the message names the last connected buds, matching the name
        // stored under KEY_LAST_NAME.
        assertEquals("RottKron Buds is not connected", text(main, R.id.tv_disconnect_name));

        // With the right battery set to 0xFF, the card shows a left-only connection, hides the
        // right percentage and keeps the right battery view visible.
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
        // ANC 2 shows as transparent, and ancEnable[0] set to 0 hides the open button and its
        // label, while close stays visible.
        buds.anc = 2;
        buds.ancEnable[0] = 0;
        MainActivity main = startMain();
        await(() -> main.findViewById(R.id.iv_noise_transparent).isSelected());
        assertEquals(View.GONE, visibility(main, R.id.iv_noise_open));
        assertEquals(View.GONE, visibility(main, R.id.tv_noise_open));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_noise_close));

        for (int mode : new int[]{3, 2}) {
            // Mode 3 maps to button 0 and mode 2 to button 2; after each write, only the clicked
            // button is selected.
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
        // eqSwitch 1 shows the switch opened; one click writes 0 and closes it.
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
        // Without buds, product information shows the connect toast and starts nothing.
        main.findViewById(R.id.tv_product_information).performClick();
        assertEquals(app.getString(R.string.toast_connect_device), toast(main));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Each row holds a view id, the activity it must start and the expected INTENT_WEB_VIEW
        // extra, which is null for pages that take none.
        Object[][] pages = {
                {R.id.tv_version, AppVersionActivity.class, null},
                {R.id.tv_instructions, InstructionsActivity.class, null},
                {R.id.tv_copyright, WebViewActivity.class, app.getString(R.string.url_copyright)},
                {R.id.tv_privacy_policy, WebViewActivity.class, app.getString(R.string.url_privacy)},
                {R.id.tv_user_agreement, WebViewActivity.class, app.getString(R.string.url_user_agreement)}};
        for (Object[] page : pages) {
            // Each page click closes the drawer, so the drawer is reopened before every click and
            // the close is awaited after it.
            openDrawer(main);
            main.findViewById((Integer) page[0]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), started.getComponent().getClassName());
            assertEquals(page[2], started.getStringExtra("INTENT_WEB_VIEW"));
            settle(main, () -> !drawer.isDrawerOpen(GravityCompat.START));
        }

        openDrawer(main);
        // The first back press closes the open drawer and keeps the task; the second moves the
        // task to the back.
        main.onBackPressed();
        settle(main, () -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void productInformationShowsTheBudsNameAndFirmware() {
        BluetoothDevice headset = Launcher.pairEarbuds(true);
        MainActivity main = startMain();
        // The link is awaited so that product information opens its screen instead of the toast.
        await(() -> DeviceParameter.getInstance().isConnect());
        openDrawer(main);
        main.findViewById(R.id.tv_product_information).performClick();
        Activity information = Launcher.next();
        // The firmware version comes from the buds, so it is awaited.
        await(() -> "1.1.6".equals(text(information, R.id.tv_firmware_version)));
        assertEquals("RottKron Buds", text(information, R.id.tv_name));

        a2dp(headset, BluetoothProfile.STATE_DISCONNECTED);
        // Disconnecting closes the information screen and clears the name.
        await(information::isFinishing);
        assertEquals("", text(information, R.id.tv_name));
    }

    @Test
    public void appVersionScreen() {
        RottKronApp.getInstance().setAppStatus(RottKronApp.APP_STATUS_NORMAL);
        assertEquals("V1.1.6", text(Launcher.open(new Intent(app, AppVersionActivity.class)), R.id.tv_version));
    }

    /** The file the instructions screen handed to its PDFView, read from the view's decoding task. */
    private static File handedToPdfView(Activity instructions) {
        // decodingAsyncTask and docSource are private fields of the PDF view, reached by
        // reflection; while no task exists, no file has been handed over.
        Object task = field(instructions.findViewById(R.id.webview), "decodingAsyncTask");
        return task == null ? null : (File) field(field(task, "docSource"), "file");
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the field must be declared there.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails without callers
            // having to declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void instructionsShowTheCopyThenTheDownloadedManual() throws Exception {
        RottKronApp.getInstance().setAppStatus(RottKronApp.APP_STATUS_NORMAL);
        File copy = new File(app.getFilesDir(), "temp.pdf");
        // A temp.pdf already in the files directory is shown as it is, without a download.
        Files.write(copy.toPath(), "%PDF-1.4 earlier run".getBytes());
        assertEquals(copy, handedToPdfView(Launcher.open(new Intent(app, InstructionsActivity.class))));

        assertTrue(copy.delete());
        byte[] manual = "%PDF-1.4 the manual %%EOF".getBytes();
        // Once that copy is deleted, the screen downloads the manual served under the url_help
        // name, saves it as temp.pdf and shows that file.
        Files.write(served.resolve(app.getString(R.string.url_help)), manual);
        Activity instructions = Launcher.open(new Intent(app, InstructionsActivity.class));
        await(() -> copy.equals(handedToPdfView(instructions)));
        // The saved copy must match the served bytes exactly.
        assertArrayEquals(manual, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void webPageLoadsHttpAsItIsElseFromTheAssets() {
        RottKronApp.getInstance().setAppStatus(RottKronApp.APP_STATUS_NORMAL);
        String[][] urls = {{"https://example.com/a", "https://example.com/a"},
                {"privacy.html", "file:///android_asset/privacy.html"}};
        for (String[] url : urls) {
            Activity page = Launcher.open(new Intent(app, WebViewActivity.class).putExtra("INTENT_WEB_VIEW", url[0]));
            assertEquals(url[1], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    /**
     * Clicks a save target, confirms the alert, and returns the permissions requested next as text
     * for comparison.
     */
    private static String confirmSave(FragmentActivity contact, int view) {
        contact.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ask = contact.getSupportFragmentManager().findFragmentByTag("CustomAlertDialog");
        ask.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.toString(shadowOf(contact).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void contactUsOpensShopsAndSavesQrCodes() throws Exception {
        Launcher.pairEarbuds(true);
        MainActivity main = startMain();
        await(() -> DeviceParameter.getInstance().isConnect());
        main.findViewById(R.id.lay_collect).performClick();
        ContactUsActivity contact = (ContactUsActivity) Launcher.next();
        // Each pair is a shop view and the URL string its click must open.
        for (int[] shop : new int[][]{{R.id.tv_tmall, R.string.url_tmall}, {R.id.tv_jingdong, R.string.url_jingdong}}) {
            contact.findViewById(shop[0]).performClick();
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(app.getString(shop[1]), browser.getDataString());
        }

        String storage = Arrays.toString(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
        // Saving asks for write and then read external storage.
        assertEquals(storage, confirmSave(contact, R.id.tv_wechat_official_accounts));
        answerPermissions(contact, PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.save_error_tip), toast(contact));
        // A refusal shows the save error and inserts nothing into the media store.
        assertTrue(shadowOf(contact.getContentResolver()).getInsertStatements().isEmpty());

        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The first image insert should come back as this URI with id 1, so bytes written for it
        // land in gallery.
        shadowOf(contact.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        // The permission list returned here is not checked again.
        confirmSave(contact, R.id.iv_tianmao_qr_code);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissions(contact, PackageManager.PERMISSION_GRANTED);
        // The first insert is the saved QR code, named TIANMAO.jpeg under DCIM.
        ContentValues saved = shadowOf(contact.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("TIANMAO.jpeg", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(Environment.DIRECTORY_DCIM, saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // Image bytes were written, and the success toast shows.
        assertTrue(gallery.size() > 0);
        assertEquals(app.getString(R.string.save_success), toast(contact));
    }
}
