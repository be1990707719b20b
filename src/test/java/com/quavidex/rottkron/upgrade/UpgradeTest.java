/*
 * Drives firmware upgrades from the UI against a local OTA server and the Earbuds helper, which
 * answers the app's GAIA frames. startServer runs once for the class, and serve rewrites
 * update.json with the version under test. openUpgrade walks from the start through Main and
 * Settings to the upgrade screen, and confirmUpgrade clicks through the three confirmations. Tests
 * then follow the fragment shown in the navigation host and compare the bytes the buds received
 * with the served file. The last test sends statistics requests straight through the GAIA client,
 * with and without a link.
 */
package com.quavidex.rottkron.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.R;
import com.quavidex.rottkron.RottKronApp;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.DeviceStateViewModel;
import com.quavidex.rottkron.main.activity.MainActivity;
import com.quavidex.rottkron.main.dialog.ToastDialog;
import com.quavidex.rottkron.upgrade.repository.connection.Device;
import com.quavidex.rottkron.upgrade.repository.deviceinfo.DeviceInformationRepository;
import com.quavidex.rottkron.upgrade.ui.UpgradeActivity;
import com.quavidex.rottkron.upgrade.ui.settings.result.UpgradeFailFragment;
import com.quavidex.rottkron.upgrade.ui.settings.result.UpgradeSuccessFragment;
import com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsFragment;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;
import com.quavidex.standin.OtaServer;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CategoryID;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.StatisticDescriptor;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.StatisticID;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.GetStatisticsRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class UpgradeTest extends AppTest {
    /**
     * Filled from a fixed seed in startServer, so every run serves the same 3000 bytes, and the
     * tests compare the buds' received bytes to this array.
     */
    private static final byte[] firmware = new byte[3000];
    /**
     * Shared by every test in the class, which is why failedDownloadStartsNoUpgrade puts buds.bin
     * back in a finally block.
     */
    private static Path folder;

    /**
     * Runs before the app is created, which reads the OTA host. Retrofit hands its callbacks to the
     * main thread only on Android, which it tells by the VM's name when it first loads.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        String vm = System.getProperty("java.vm.name");
        // Class.forName makes retrofit2.Platform load while the VM name reads Dalvik, so it picks
        // its Android behaviour. The real name is restored right after for everything else.
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        folder = OtaServer.start(Files.createTempDirectory("ota"));
        // Seed 8 keeps the firmware identical between runs.
        new Random(8).nextBytes(firmware);
        Files.write(folder.resolve("buds.bin"), firmware);
    }

    /** update.json: a higher version for another device tag, then the buds' entry. */
    private static void serve(String version) throws IOException {
        // The OTHER entry carries the higher version 999, so finding an update depends on the
        // LUOPAI tag and not on the highest version. The tests treat "117" as newer than the buds'
        // 1.1.6 and "116" as equal.
        Files.write(folder.resolve("update.json"), ("{\"updates\":[{\"device\":\"OTHER\",\"version\":\"999\",\"file\":[\"/x\"]},"
                + "{\"device\":\"LUOPAI\",\"version\":\"" + version + "\",\"file\":[\"/buds.bin\"]}]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** From the start to Main, Settings and the upgrade screen, with the buds linked (version 1.1.6). */
    private UpgradeActivity openUpgrade(String serverVersion) throws IOException {
        serve(serverVersion);
        Launcher.pairEarbuds(true);
        MainActivity main = startMain();
        // Settings is opened only once the device parameters report a connection, so the upgrade
        // screen has a device to read from.
        await(() -> DeviceParameter.getInstance().isConnect());
        main.findViewById(R.id.lay_settings).performClick();
        // The buds answer the upgrade screen's version read after the server's answer has come.
        Earbuds.current().versionDelayMillis = 500;
        // Launcher.next() is taken to be the Settings activity opened by the previous click, and
        // the next call after the click here to be the upgrade screen.
        Launcher.next().findViewById(R.id.lay_upgrade).performClick();
        UpgradeActivity upgrade = (UpgradeActivity) Launcher.next();
        assertEquals("RottKron Buds", ((TextView) upgrade.findViewById(R.id.name)).getText().toString());
        // The version field reads 1.1.6 only after the buds' delayed answer arrives, about 500 ms
        // after the read.
        await(() -> ((TextView) upgrade.findViewById(R.id.version)).getText().toString().equals("1.1.6"));
        return upgrade;
    }

    /**
     * The primary navigation fragment of the host is the screen currently shown. Tests poll its
     * type to see the flow move from settings to success or fail.
     */
    private static Fragment screen(UpgradeActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The newer firmware is found; Upgrade and the three confirmations start it. */
    private UpgradeActivity confirmUpgrade(boolean refuse) throws IOException {
        // "117" is above the buds' 1.1.6, so the new-firmware mark must become visible before
        // Upgrade is clicked.
        UpgradeActivity upgrade = openUpgrade("117");
        // Set before the confirmations, so every GAIA upgrade frame is refused and no firmware
        // bytes are stored.
        Earbuds.current().refuseUpgrade = refuse;
        await(() -> upgrade.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
        // The confirmation dialogs live in the shown screen's child manager, not in the
        // activity's.
        FragmentManager dialogs = screen(upgrade).getChildFragmentManager();
        upgrade.findViewById(R.id.upgrade).performClick();
        // Each dialog appears only after the previous one is confirmed, so the loop waits for each
        // tag in turn before clicking its confirm button.
        for (String tag : new String[]{"TipNewFirmwareDialog", "TipUpgrade1Dialog", "TipUpgrade2Dialog"}) {
            await(() -> dialogs.findFragmentByTag(tag) != null);
            ((DialogFragment) dialogs.findFragmentByTag(tag)).requireView().findViewById(R.id.tv_confirm).performClick();
        }
        return upgrade;
    }

    /**
     * Counts the observers of the A2DP connect event by reading LiveData's private mObservers map
     * through reflection. This depends on that field name in the lifecycle library.
     */
    private static int a2dpObservers(UpgradeActivity upgrade) throws ReflectiveOperationException {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        LiveData<Boolean> a2dp = new ViewModelProvider(upgrade).get(DeviceStateViewModel.class).getA2dpConnectEvent();
        return ((SafeIterableMap<?, ?>) observers.get(a2dp)).size();
    }

    private static void closeWithTheButton(UpgradeActivity upgrade) {
        // Pressing this button on a result screen must finish the whole activity.
        screen(upgrade).requireView().findViewById(R.id.comfirm).performClick();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void newerFirmwareIsSentToTheBudsThroughTheScreens() throws Exception {
        UpgradeActivity upgrade = confirmUpgrade(false);
        // Success is reached only after the buds have taken every upgrade frame, so their buffer
        // can be compared with the served file in full.
        await(() -> screen(upgrade) instanceof UpgradeSuccessFragment);
        assertArrayEquals(firmware, Earbuds.current().firmware.toByteArray());
        // The A2DP state reaches the activity and the shown screen, not the screens left behind.
        assertEquals(2, a2dpObservers(upgrade));
        // Once the upgrade succeeds, the left button is hidden and back does not leave the screen.
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.btn_left).getVisibility());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());

        // Robolectric drops the A2DP proxy the app closed (Android hands out a new one): pair again.
        Launcher.pairEarbuds(true);
        await(Earbuds.current()::isLinked);
        closeWithTheButton(upgrade);
    }

    @Test
    public void refusedUpgradeEndsOnTheFailScreen() throws IOException {
        UpgradeActivity upgrade = confirmUpgrade(true);
        await(() -> screen(upgrade) instanceof UpgradeFailFragment);
        // With refuseUpgrade set, the buds neither reset nor append firmware, so the buffer stays
        // empty.
        assertEquals(0, Earbuds.current().firmware.size());
        closeWithTheButton(upgrade);
    }

    @Test
    public void failedDownloadStartsNoUpgrade() throws IOException {
        // Without buds.bin the download fails. The finally block restores the file for the tests
        // that run after.
        Files.delete(folder.resolve("buds.bin"));
        try {
            UpgradeActivity upgrade = confirmUpgrade(false);
            await(() -> screen(upgrade) instanceof UpgradeSettingsFragment);
            FragmentManager dialogs = screen(upgrade).getChildFragmentManager();
            // The result is checked only after the loading dialog is gone, so the screen is not
            // inspected while the download is still pending.
            await(() -> dialogs.findFragmentByTag("LoadingDialog") == null);
            assertTrue(screen(upgrade) instanceof UpgradeSettingsFragment);
            assertEquals(View.VISIBLE, upgrade.findViewById(R.id.btn_left).getVisibility());
            assertEquals(0, Earbuds.current().firmware.size());
        } finally {
            Files.write(folder.resolve("buds.bin"), firmware);
        }
    }

    @Test
    public void sameVersionOnTheServerShowsLastVersion() throws IOException {
        UpgradeActivity upgrade = openUpgrade("116");
        // Nothing signals that the server answered with no newer version, so the test waits a
        // fixed second before it checks that the mark stays hidden.
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);
        assertEquals(View.GONE, upgrade.findViewById(R.id.tv_new).getVisibility());

        // With no newer firmware, Upgrade shows the last-version toast on the activity and opens
        // none of the confirmations, which the check on the screen's child fragments confirms.
        upgrade.findViewById(R.id.upgrade).performClick();
        await(() -> upgrade.getSupportFragmentManager().findFragmentByTag("ToastDialog") != null);
        ToastDialog toast = (ToastDialog) upgrade.getSupportFragmentManager().findFragmentByTag("ToastDialog");
        assertEquals(app.getString(R.string.last_version), toast.getMessage());
        assertTrue(screen(upgrade).getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void statisticsRequestsGoToThePluginOfTheLink() {
        Launcher.pairEarbuds(true);
        // Keys are Arrays.toString of the request payloads. The assertions below show that
        // CATEGORIES, STATISTICS of category 2 and VALUE of statistic 5 in category 2 encode to
        // these three.
        Earbuds.current().statistics.put("[0]", new byte[]{1, 2});
        Earbuds.current().statistics.put("[1, 0, 2]", new byte[]{5});
        Earbuds.current().statistics.put("[2, 0, 2, 5]", new byte[]{0, 42});
        List<StatisticsInfo> answers = new ArrayList<>();
        GaiaClientService.getPublicationManager().subscribe((StatisticsSubscriber) (info, data) -> answers.add(info));
        DeviceInformationRepository repository = RottKronApp.getInstance().deviceInfoRepository;

        // No link yet, so no plugin: the request fails and asks nothing.
        new GetStatisticsRequest(StatisticsInfo.CATEGORIES).run(app);
        // Once a link exists, the statistics plugin is created. The wait below holds the requests
        // back until it appears.
        RottKronApp.getInstance().connectionRepository.connect(app, new Device("Buds", "00:11:22:33:44:55"));
        await(() -> GaiaClientService.getQtilManager().getStatisticsPlugin() != null);
        new GetStatisticsRequest(StatisticsInfo.CATEGORIES).run(app);
        new GetStatisticsRequest(StatisticsInfo.STATISTICS, new CategoryID(2)).run(app);
        new GetStatisticsRequest(StatisticsInfo.VALUE, new StatisticDescriptor(new CategoryID(2), new StatisticID(5))).run(app);
        await(() -> answers.size() == 3);
        // Only the three requests sent after the link get answers, in the order they were sent, so
        // the request made before connecting produced none.
        assertEquals(Arrays.asList(StatisticsInfo.CATEGORIES, StatisticsInfo.STATISTICS, StatisticsInfo.VALUE), answers);
        assertArrayEquals(new byte[]{1, 2}, repository.getStatistics(StatisticsInfo.CATEGORIES));
        assertArrayEquals(new byte[]{5}, repository.getStatistics(StatisticsInfo.STATISTICS));
        assertArrayEquals(new byte[]{0, 42}, repository.getStatistics(StatisticsInfo.VALUE));
    }
}
