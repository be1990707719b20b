package com.quavidex.rottkron.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import com.quavidex.rottkron.AppTest;
import com.quavidex.rottkron.device.bean.CustomEqBean;
import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.model.EqModel;
import com.quavidex.rottkron.device.model.MainDeviceModel;
import com.quavidex.rottkron.device.protocol.DeviceCommand;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;
import com.quavidex.rottkron.device.viewmodel.DeviceStateViewModel;
import com.quavidex.spplib.BTSppLink;
import com.quavidex.spplib.SppStatusCallback;
import com.quavidex.standin.Earbuds;
import com.quavidex.standin.Launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

public class DeviceLinkTest extends AppTest {
    private Earbuds earbuds;
    private BluetoothDevice headset;
    /**
     * DeviceManager is a singleton, so without removal these listeners, and their test's state,
     * would stay registered into later tests.
     */
    private final List<DeviceStateListener> registered = new ArrayList<>();

    @Before
    public void setUp() {
        headset = Launcher.pairEarbuds(false);
        earbuds = Earbuds.current();
    }

    @After
    public void removeListeners() {
        for (DeviceStateListener listener : registered) {
            DeviceManager.getInstance().removeDeviceStateListener(listener);
        }
    }

    /**
     * Sends the headset's A2DP state change as the system would, then drains the main looper so
     * the receivers have run before the caller goes on.
     */
    private void a2dpState(int state) {
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The observer is attached before init and the broadcast, so the first SPP event lands in
     * sppEvents; the wait ends on any event, true or false, and callers check its value.
     */
    private DeviceStateViewModel connect(List<Boolean> sppEvents) {
        DeviceStateViewModel stateViewModel = new DeviceStateViewModel(app);
        registered.add(stateViewModel);
        stateViewModel.getSppConnectEvent().observeForever(sppEvents::add);
        DeviceManager.getInstance().init(app);
        a2dpState(BluetoothProfile.STATE_CONNECTED);
        await(() -> !sppEvents.isEmpty());
        return stateViewModel;
    }

    @Test
    public void a2dpHeadsetLinksOverSppAndAnswersBattery() {
        List<Boolean> sppEvents = new ArrayList<>();
        int[] battery = new int[2];
        MainDeviceModel mainModel = new MainDeviceModel(new BatteryListener(battery));
        connect(sppEvents);

        // Exactly one event, and it is true: the link came up once with no false in between.
        assertEquals(List.of(true), sppEvents);
        assertTrue(DeviceParameter.getInstance().isConnect());
        assertArrayEquals(new byte[]{1, 1, 6, 0, 0}, DeviceParameter.getInstance().getVersion());
        assertEquals(headset, DeviceManager.getInstance().getConnectedDevice());

        mainModel.readBatteryPower();
        await(() -> battery[0] != 0);
        assertArrayEquals(new int[]{80, 60}, battery);

        // A2DP going down also takes the SPP link down, which shows as a second event that is
        // false.
        a2dpState(BluetoothProfile.STATE_DISCONNECTED);
        await(() -> sppEvents.size() == 2);
        assertFalse(sppEvents.get(1));
        assertFalse(DeviceParameter.getInstance().isConnect());
        // Added so that removeListeners passes the model to removeDeviceStateListener after the
        // test.
        registered.add(mainModel);
    }

    @Test
    public void sppEventWaitsForTheVersionReply() {
        DeviceStateViewModel stateViewModel = new DeviceStateViewModel(app);
        registered.add(stateViewModel);
        // Calls the view model directly with no real link: an SPP connect alone must leave the
        // event unset and the device not connected.
        stateViewModel.onSppConnected(headset, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stateViewModel.getSppConnectEvent().getValue());
        assertFalse(DeviceParameter.getInstance().isConnect());

        // Only this version reply packet sets the event to true and marks the device connected.
        stateViewModel.onDataReceived(new byte[]{5, 0, 0, 3, 3, 1, 1, 6});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stateViewModel.getSppConnectEvent().getValue());
        assertTrue(DeviceParameter.getInstance().isConnect());
    }

    @Test
    public void lostLinkIsReportedAndRetried() throws Exception {
        List<String> status = new ArrayList<>();
        SppStatusCallback callback = new StatusRecorder(status);
        BTSppLink.getInstance().addSppStatusListener(callback);
        connect(new ArrayList<>());
        // A fake A2DP proxy that reports the headset as connected, installed before the drop so an
        // A2DP profile query after the loss finds it.
        BluetoothA2dp proxy = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(proxy).addDevice(headset, BluetoothProfile.STATE_CONNECTED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.A2DP, proxy);

        earbuds.dropLink();
        await(() -> status.contains("lost"));
        assertFalse(BTSppLink.getInstance().isConnected());
        long lost = System.currentTimeMillis();
        await(() -> earbuds.links == 2 && BTSppLink.getInstance().isConnected());
        assertTrue(System.currentTimeMillis() - lost >= 3000);
        BTSppLink.getInstance().delSppStatusListener(callback);
    }

    @Test
    public void commandsAreSpacedBySendInterval() {
        DataRecorder replies = new DataRecorder();
        connect(new ArrayList<>());
        DeviceManager.getInstance().addDeviceStateListener(replies);
        registered.add(replies);
        // With a 150 ms interval the writer pauses after each of the three writes, so the third
        // reply can come no sooner than 300 ms after start.
        BTSppLink.getInstance().setCmdSendIntervalMS(150);
        long start = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            BTSppLink.getInstance().sendCommandData(DeviceCommand.readBatteryCommand());
        }
        await(() -> replies.times.size() == 3);
        assertTrue(replies.times.get(2) - start >= 300);
        // BTSppLink is a singleton that outlives the test, so the interval is set back to 20 ms.
        BTSppLink.getInstance().setCmdSendIntervalMS(20);
    }

    @Test
    public void framesFollowTheLayout() {
        // Compares each builder's output byte for byte with a fixed frame, so any change in how a
        // frame is built fails here.
        assertArrayEquals(new byte[]{(byte) 0xFF, 3, 0, 6, 1, 8, 4, 0, 0, 0, 0, 0, 0, 0},
                DeviceCommand.readBatteryCommand());
        assertArrayEquals(new byte[]{(byte) 0xFF, 3, 0, 7, 1, 8, 3, 1, 0, 1, 2, 0, 0, 0, 0},
                DeviceCommand.writeAncCommand((byte) 2));
        assertArrayEquals(new byte[]{(byte) 0xFF, 3, 0, 8, 1, 8, 0x0B, 0, 0, 2, 'H', 'i', 0, 0, 0, 0},
                DeviceCommand.writeDeviceNameCommand(new byte[]{'H', 'i'}));
        assertArrayEquals(new byte[]{(byte) 0xFF, 3, 0, 6, 1, 8, 0x0E, 0, 2, 1, 10, 20, 30, 1},
                DeviceCommand.setCustomEQParameterCommand(new CustomEqBean((byte) 2, "", new byte[]{10, 20, 30})));
        assertArrayEquals(new byte[]{(byte) 0xFF, 3, 0, 5, 1, 8, 0x0E, 0, 1, 2, 'A', 'B', 1},
                DeviceCommand.writeCustomEQNameCommand(new CustomEqBean((byte) 1, "AB", new byte[3])));
        assertArrayEquals(new byte[]{(byte) 0xFF, 3, 0, 6, 1, 8, 0x0E, 0, 4, 3, 0, 0, 0, 1},
                DeviceCommand.setDeleteCustomEQCommand((byte) 3));
    }

    @Test
    public void twoFramesInOnePacketAreSplit() {
        DataRecorder recorder = new DataRecorder();
        List<byte[]> commands = recorder.commands;
        DeviceManager.getInstance().addDeviceStateListener(recorder);
        registered.add(recorder);
        // Two complete frames joined into one packet, as a single read can deliver them.
        byte[] battery = {(byte) 0xFF, 3, 0, 4, 8, 1, 4, 0, 0, 2, 50, 40};
        byte[] anc = {(byte) 0xFF, 3, 0, 3, 8, 1, 3, 0, 0, 1, 2};
        byte[] both = new byte[battery.length + anc.length];
        System.arraycopy(battery, 0, both, 0, battery.length);
        System.arraycopy(anc, 0, both, battery.length, anc.length);

        // The assertions follow at once, so dispatch has finished when the call returns. Each
        // frame reaches the listener without its first six bytes: the 12-byte battery frame
        // arrives as its last 6.
        DeviceManager.getInstance().reportDeviceDataReceived(both);
        assertEquals(2, commands.size());
        assertArrayEquals(new byte[]{4, 0, 0, 2, 50, 40}, commands.get(0));
        assertArrayEquals(new byte[]{3, 0, 0, 1, 2}, commands.get(1));

        // A lone frame adds one more command.
        DeviceManager.getInstance().reportDeviceDataReceived(anc);
        assertEquals(3, commands.size());
        // A packet of only six bytes adds no command.
        DeviceManager.getInstance().reportDeviceDataReceived(new byte[]{(byte) 0xFF, 3, 0, 0, 8, 1});
        assertEquals(3, commands.size());
    }

    @Test
    public void customEqReplyIsParsedBySlot() {
        // Parses through EqModel directly; each notifyEqCustomParameter call adds one list.
        List<ArrayList<CustomEqBean>> lists = new ArrayList<>();
        EqModel model = new EqModel(new EqListener(lists));
        // Slot 1 empty, slot 2 "Rock" with gains 10 20 30, slot 3 empty.
        model.onDataReceived(new byte[]{0x0E, 0, 0, 13, 1, 1, 0, 2, 7, 'R', 'o', 'c', 'k', 10, 20, 30, 3, 0});
        assertEquals(1, lists.get(0).size());
        CustomEqBean rock = lists.get(0).get(0);
        assertEquals(2, rock.getMode());
        assertEquals("Rock", rock.getName());
        assertArrayEquals(new byte[]{10, 20, 30}, rock.getGains());

        // A segment longer than the packet ends parsing; the earlier ones stay.
        model.onDataReceived(new byte[]{0x0E, 0, 0, 9, 2, 1, 4, 'A', 1, 2, 3, 2, 9, 'B'});
        assertEquals(1, lists.get(1).size());
        assertEquals("A", lists.get(1).get(0).getName());

        // A count of 4 is not a list.
        model.onDataReceived(new byte[]{0x0E, 0, 0, 4, 1, 1, 3, 1, 2, 3});
        // Still two lists: the third packet gave no notification.
        assertEquals(2, lists.size());
        registered.add(model);
    }

    /**
     * Keeps the last left and right values; the other callbacks are not needed here.
     */
    private static class BatteryListener implements MainDeviceModel.IMainDeviceListener {
        private final int[] battery;

        BatteryListener(int[] battery) {
            this.battery = battery;
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device, boolean connected) {
        }

        @Override
        public void onA2dpDeviceConnectState(boolean connected) {
        }

        @Override
        public void onSppConnected(BluetoothDevice device, boolean connected) {
        }

        @Override
        public void notifyBattery(int left, int right) {
            battery[0] = left;
            battery[1] = right;
        }

        @Override
        public void notifyVersion(byte[] version) {
        }

        @Override
        public void notifyEQSwitch(byte data) {
        }
    }

    /**
     * Keeps only data whose first byte is 4 or 3, the bytes the battery and ANC frames above
     * arrive with, and stamps each with the wall-clock time for the spacing test.
     */
    private static class DataRecorder implements DeviceStateListener {
        final List<byte[]> commands = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        @Override
        public void onDataReceived(byte[] data) {
            if (data[0] == 4 || data[0] == 3) {
                commands.add(data);
                times.add(System.currentTimeMillis());
            }
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device, boolean connected) {
        }

        @Override
        public void onSppConnected(BluetoothDevice device, boolean connected) {
        }

        @Override
        public void onUpgradeReceived(byte[] data) {
        }
    }

    /**
     * Turns each status callback into a word, so a test can wait for one with contains.
     */
    private static class StatusRecorder implements SppStatusCallback {
        private final List<String> status;

        StatusRecorder(List<String> status) {
            this.status = status;
        }

        @Override
        public void onError(String info) {
            status.add("error");
        }

        @Override
        public void onConnected() {
            status.add("connected");
        }

        @Override
        public void onConnectLost() {
            status.add("lost");
        }

        @Override
        public void onDisConnected() {
            status.add("disconnected");
        }

        @Override
        public void onDataReceive(byte[] data) {
        }
    }

    /**
     * Collects each custom EQ list in the order it arrives.
     */
    private static class EqListener implements EqModel.IReadEqListener {
        private final List<ArrayList<CustomEqBean>> lists;

        EqListener(List<ArrayList<CustomEqBean>> lists) {
            this.lists = lists;
        }

        @Override
        public void notifyEqMode(byte data) {
        }

        @Override
        public void notifyEQSwitch(byte data) {
        }

        @Override
        public void notifyEqCustomParameter(ArrayList<CustomEqBean> params) {
            lists.add(params);
        }
    }
}
