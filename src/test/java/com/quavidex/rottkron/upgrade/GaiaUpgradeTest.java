package com.quavidex.rottkron.upgrade;

import static com.quavidex.rottkron.AppTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.net.Uri;

import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.connection.Device;
import com.quavidex.rottkron.upgrade.repository.upgrade.SizeType;
import com.quavidex.rottkron.upgrade.repository.upgrade.UpgradeRepository;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.ShadowEarbudsDevice;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarbudsDevice.class)
public class GaiaUpgradeTest {

    @Test
    public void theBudsReceiveTheFileInChunks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earbuds earbuds = Earbuds.install();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        byte[] firmware = new byte[1000];
        new Random(8).nextBytes(firmware);
        File file = new File(app.getCacheDir(), "OTA.bin");
        Files.write(file.toPath(), firmware);
        GaiaClientService.prepare(app);
        UpgradeRepository upgrade = new UpgradeRepository();
        upgrade.init();

        new ConnectionRepository().connect(app, new Device("Buds", "00:11:22:33:44:55"));
        upgrade.startUpgrade(app, true, new UpdateOptions(Uri.fromFile(file), false, false, true,
                upgrade.getSize(SizeType.DEFAULT)));
        await(() -> upgrade.getState().getValue() == UpgradeState.END);
        assertArrayEquals(firmware, earbuds.firmware.toByteArray());
        assertEquals(100, (int) upgrade.getProgress().getValue());

        earbuds.refuseUpgrade = true;
        upgrade.startUpgrade(app, true, new UpdateOptions(Uri.fromFile(file), false, false, true, 256));
        await(() -> upgrade.getState().getValue() == UpgradeState.ERROR);
    }
}
