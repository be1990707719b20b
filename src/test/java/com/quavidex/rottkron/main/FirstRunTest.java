/*
 * Robolectric tests of the first-run path: the consent screen with its links and tick, the
 * Bluetooth permission request, the guide pager, and the product screen that leads to Main. Each
 * test starts a screen with startAt or Launcher.open and clicks views. It then checks the next
 * started activity, the MMKV flags KEY_PERMISSION and KEY_GUIDE, and whether the buds were linked.
 * Permission results are delivered with answerPermissions, after the permissions have or have not
 * been granted in the shadow application.
 */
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
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.main.activity.GuideActivity;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.activity.PermissionActivity;
import com.quavidex.rottkron.main.activity.ProductActivity;
import com.quavidex.rottkron.main.activity.WebViewActivity;
import com.quavidex.rottkron.main.dialog.ToastDialog;
import com.quavidex.rottkron.widget.Indicator;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class FirstRunTest extends AppTest {
    /**
     * The two runtime permissions the consent screen must request, in this order; other tests
     * grant them ahead of time.
     */
    private static final String[] BLUETOOTH = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    private String clickLink(TextView text, int index) {
        Spanned spanned = (Spanned) text.getText();
        // Spans come back in no set order, so they are sorted by start offset and index counts
        // links from the start of the text.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        Arrays.sort(links, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        // Calling the span's onClick must start WebViewActivity with the URL in INTENT_WEB_VIEW,
        // and that URL is returned.
        links[index].onClick(text);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("INTENT_WEB_VIEW");
    }

    @Test
    public void consentLinksAndTheTick() {
        Launcher.pairEarbuds(true);
        PermissionActivity consent = startAt(PermissionActivity.class);
        String privacy = app.getString(R.string.url_privacy);
        String agreement = app.getString(R.string.url_user_agreement);
        TextView description = consent.findViewById(R.id.tv_description);
        TextView protocol = consent.findViewById(R.id.tv_protocol);
        // 999 reaches past the end of the text, so every span is counted; the description holds
        // four links, alternating privacy and agreement.
        assertEquals(4, ((Spanned) description.getText()).getSpans(0, 999, ClickableSpan.class).length);
        for (int i = 0; i < 4; i++) {
            assertEquals(i % 2 == 0 ? privacy : agreement, clickLink(description, i));
        }
        // The protocol line holds the privacy link and then the agreement link.
        assertEquals(privacy, clickLink(protocol, 0));
        assertEquals(agreement, clickLink(protocol, 1));

        // Without the tick on iv_agree, both buttons only show the agree_protocol toast and start
        // nothing.
        for (int button : new int[]{R.id.tv_agree, R.id.tv_disagree}) {
            consent.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ToastDialog toast = (ToastDialog) consent.getSupportFragmentManager().findFragmentByTag("ToastDialog");
            assertEquals(app.getString(R.string.agree_protocol), toast.getMessage());
            // Removing the toast at once lets the next button's lookup find a new toast rather
            // than this one.
            consent.getSupportFragmentManager().beginTransaction().remove(toast).commitNow();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        assertFalse(MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false));
    }

    @Test
    public void agreeGrantedLinksTheBudsAndOpensTheGuide() throws Exception {
        Launcher.pairEarbuds(true);
        PermissionActivity consent = startAt(PermissionActivity.class);
        // The tick has to be set before tv_agree for the agree button to continue.
        consent.findViewById(R.id.iv_agree).performClick();
        consent.findViewById(R.id.tv_agree).performClick();
        // The request must hold exactly the two Bluetooth permissions, in that order.
        assertEquals(List.of(BLUETOOTH), List.of(shadowOf(consent).getLastRequestedPermission().requestedPermissions));
        // Granting the permissions in the shadow app before the answer makes later permission
        // checks pass too.
        shadowOf(app).grantPermissions(BLUETOOTH);
        answerPermissions(consent, PackageManager.PERMISSION_GRANTED);

        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false));
        assertTrue(consent.isFinishing());
        assertEquals(GuideActivity.class, Launcher.next().getClass());
        // With the permissions granted, the app links the paired buds.
        await(() -> DeviceParameter.getInstance().isConnect());
    }

    @Test
    public void agreeRefusedOrDisagreeStillOpenTheGuide() throws Exception {
        Launcher.pairEarbuds(true);
        PermissionActivity consent = startAt(PermissionActivity.class);
        consent.findViewById(R.id.iv_agree).performClick();
        consent.findViewById(R.id.tv_agree).performClick();
        // A denial still stores consent and moves on to the guide.
        answerPermissions(consent, PackageManager.PERMISSION_DENIED);

        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false));
        assertEquals(GuideActivity.class, Launcher.next().getClass());
        // No event signals that nothing happened, so half a second passes before the test checks
        // that no link was made.
        Thread.sleep(500);
        assertEquals(0, Earbuds.current().links);

        // Clearing the flag lets the consent screen run again for the disagree path.
        MMKV.defaultMMKV().encode("KEY_PERMISSION", false);
        consent = startAt(PermissionActivity.class);
        consent.findViewById(R.id.iv_agree).performClick();
        // Disagree with the tick set also stores consent and opens the guide.
        consent.findViewById(R.id.tv_disagree).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_PERMISSION", false));
        assertEquals(GuideActivity.class, Launcher.next().getClass());
    }

    @Test
    public void guidePagesThenProductOrMain() throws Exception {
        // Permissions and consent are set in advance so the guide opens straight away.
        shadowOf(app).grantPermissions(BLUETOOTH);
        MMKV.defaultMMKV().encode("KEY_PERMISSION", true);
        GuideActivity guide = startAt(GuideActivity.class);
        // Opening the guide is enough to set KEY_GUIDE.
        assertTrue(MMKV.defaultMMKV().decodeBool("KEY_GUIDE", false));
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The indicator's current index is private, so it is read by reflection.
        Field index = Indicator.class.getDeclaredField("curIndex");
        index.setAccessible(true);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, index.getInt(guide.findViewById(R.id.indicator)));
        }
        View[] buttons = new View[3];
        // Pager children need not be in page order, so each page's next button is placed by the
        // index of its tip text among guide_1 to guide_3.
        for (int i = 0; i < 3; i++) {
            View page = pager.getChildAt(i);
            buttons[((Integer) Arrays.asList(app.getString(R.string.guide_1), app.getString(R.string.guide_2),
                    app.getString(R.string.guide_3)).indexOf(((TextView) page.findViewById(R.id.tv_tip)).getText().toString()))]
                    = page.findViewById(R.id.tv_next);
        }
        // Only the third page shows its next button.
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE),
                List.of(buttons[0].getVisibility(), buttons[1].getVisibility(), buttons[2].getVisibility()));
        buttons[2].performClick();
        assertTrue(guide.isFinishing());
        assertEquals(ProductActivity.class, Launcher.next().getClass());

        // The second run clicks all three next buttons, including the hidden ones, and ends on
        // Main instead of Product.
        guide = Launcher.open(new Intent(app, GuideActivity.class));
        pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            pager.getChildAt(i).findViewById(R.id.tv_next).performClick();
        }
        assertEquals(MainActivity.class, Launcher.next().getClass());
    }

    @Test
    public void productButtonsAndTheBudsConnecting() {
        // With false, the buds are paired, but the screens treat them as unconnected until the
        // broadcast below.
        BluetoothDevice headset = Launcher.pairEarbuds(false);
        shadowOf(app).grantPermissions(BLUETOOTH);
        MMKV.defaultMMKV().encode("KEY_PERMISSION", true);
        MMKV.defaultMMKV().encode("KEY_GUIDE", true);
        ProductActivity product = startAt(ProductActivity.class);

        product.findViewById(R.id.tv_connect_device).performClick();
        // Connect opens the system Bluetooth settings, and help opens the help URL with a view
        // intent.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        product.findViewById(R.id.tv_help).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(app.getString(R.string.get_help_url), help.getDataString());
        product.findViewById(R.id.tv_jump_over).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Skipping starts Main but leaves Product running.
        assertFalse(product.isFinishing());

        // An A2DP connected broadcast for the headset makes Product finish itself and open Main.
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        await(product::isFinishing);
        assertEquals(MainActivity.class, Launcher.next().getClass());

        // Opened with the buds already linked: back from the Bluetooth settings opens Main once,
        // and Back from Main stays here.
        ActivityController<ProductActivity> again = Robolectric.buildActivity(ProductActivity.class).setup();
        again.get().findViewById(R.id.tv_connect_device).performClick();
        // Clearing drops what setup and the click started, so only the start caused by the restart
        // is checked.
        shadowOf(app).clearNextStartedActivities();
        again.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        again.pause().stop().restart().start().resume();
        // The second return starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
