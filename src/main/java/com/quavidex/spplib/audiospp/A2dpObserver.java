/*
 * Watches the system for A2DP connections of a Bluetooth audio device, works out the device's
 * service type from its UUIDs, and tells registered A2dpStateListeners when the device connects or
 * disconnects. init must run first: it keeps the application context and adapter, asks for an A2DP
 * profile proxy to catch a device that is already connected, and registers one receiver for A2DP
 * state, adapter state and UUID broadcasts. Both the proxy and the receiver lead to
 * onA2dpConnected, which either reports at once from the device's cached UUIDs or waits for an SDP
 * fetch. The device field and the isRefreshUuid flag carry that state between callbacks, and
 * unInit clears the listeners and unregisters the receiver.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.util.Log;

import com.quavidex.spplib.util.UuidUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class A2dpObserver {
    private static final String TAG = A2dpObserver.class.getSimpleName();
    private volatile static A2dpObserver singleton;
    private Context mCorAppContext;
    /**
     * A copy-on-write list lets listeners be added or removed while a report is iterating; each
     * report walks a snapshot.
     */
    protected List<A2dpStateListener> a2dpStateListeners = new CopyOnWriteArrayList<>();
    /**
     * Device last reported connected or still waiting for its UUID fetch; it is null after a
     * disconnect report, which makes later disconnect reports do nothing.
     */
    protected BluetoothDevice device;
    private BluetoothAdapter mBtAdapter;
    private DeviceConnectStatusReceiver deviceConnectStatusReceiver;
    /**
     * True when the connect was already reported from cached UUIDs, so the SDP result that follows
     * is dropped instead of being reported a second time.
     */
    private boolean isRefreshUuid = false;
    public A2dpObserver() {
    }

    public void init(Context ctx) {
        // The receiver is registered and unregistered on this context, so init must run before any
        // of the register or unregister calls.
        this.mCorAppContext = ctx.getApplicationContext();
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        registerBtPairingListener();
    }

    public void unInit() {
        a2dpStateListeners.clear();
        unRegisterBtPairingListener();
    }

    private void registerBtPairingListener() {
        registerProfileConnectionState();
        registerBtConnectionStatus();
    }

    private void unRegisterBtPairingListener() {
        // Only the receiver needs removing here, because ProxyListener closes its proxy right
        // after its one query.
        unRegisterBtConnectionStatus();
    }

    private void registerBtConnectionStatus() {
        // The null check keeps a repeated init from registering a second receiver.
        if (deviceConnectStatusReceiver == null) {
            IntentFilter deviceConnectionFilter = new IntentFilter();
            deviceConnectionFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            deviceConnectionFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            deviceConnectionFilter.addAction("android.bluetooth.device.action.UUID");
            deviceConnectStatusReceiver = new DeviceConnectStatusReceiver();
            mCorAppContext.registerReceiver(deviceConnectStatusReceiver, deviceConnectionFilter);
        }
    }

    private void unRegisterBtConnectionStatus() {
        if (this.deviceConnectStatusReceiver != null) {
            mCorAppContext.unregisterReceiver(deviceConnectStatusReceiver);
            // Resetting to null lets a later init register again and makes a repeated unInit do
            // nothing.
            deviceConnectStatusReceiver = null;
        }
    }

    private void onFetchUuidFinished(Parcelable[] uuids, BluetoothDevice device) {
        Log.i(TAG, "onFetchUuidFinished");
        // A UUID broadcast without an array reports nothing, and the device stays pending.
        if (uuids == null) {
            return;
        }

        if (isRefreshUuid) {
            Log.i(TAG, "isRefreshUuid return");
            return;
        }

        // Each entry is turned into its string form, and UuidUtils.gainUUID maps the strings to a
        // type that is reported whatever it is, including none or unknown.
        String[] ids = new String[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            ids[i] = uuids[i].toString();
        }
        reportBtAudioConnected(device, UuidUtils.gainUUID(ids));
    }

    /**
     * A2DP 连接、蓝牙开关与 UUID 广播
     */
    private class DeviceConnectStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A2DP 链接状态
                int a2dpStatus = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                if (BluetoothProfile.STATE_CONNECTED == a2dpStatus) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    onA2dpConnected(device);
                } else if (a2dpStatus == BluetoothProfile.STATE_DISCONNECTED) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    reportBtAudioDisConnected(device);
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int blueState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (blueState == BluetoothAdapter.STATE_OFF) {
                    // The adapter broadcast carries no device, so the stored one is passed; if
                    // none is stored the report returns early.
                    reportBtAudioDisConnected(device);
                }
            } else if ("android.bluetooth.device.action.UUID".equals(action)) {
                Parcelable[] uuids = intent.getParcelableArrayExtra("android.bluetooth.device.extra.UUID");
                BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Only UUID results for the pending device are handled; results for any other
                // device are dropped.
                if (A2dpObserver.this.device != null && A2dpObserver.this.device.getAddress().equals(device.getAddress())) {
                    onFetchUuidFinished(uuids, device);
                }
            }
        }
    }

    public void registerProfileConnectionState() {
        // Each call makes a new listener and proxy request, answered later through
        // onServiceConnected; LibSppManager also calls this to look for a connected device again.
        ProxyListener listener = new ProxyListener();
        if (mBtAdapter == null) {
            Log.e(TAG, "mBtAdapter == null");
            return;
        }
        mBtAdapter.getProfileProxy(mCorAppContext, listener, BluetoothProfile.A2DP);
    }

    private void onA2dpConnected(BluetoothDevice device) {
        Log.i(TAG, "A2DP connected");

        int type = UuidUtils.gainUUID(device);

        // With no usable type from cached UUIDs, the device is kept and the report waits for the
        // SDP broadcast, which onReceive matches against this field.
        if (type == UuidUtils.TYPE_NONE || type == UuidUtils.TYPE_UNKNOWN) {
            // 类型未确定，等 SDP 获取 UUID 后再报告
            this.device = device;
            isRefreshUuid = false;
            Log.i(TAG, "start fetch uuid : " + device.fetchUuidsWithSdp());
        } else {
            // A known type is reported at once, then the flag makes the fresh SDP result be
            // ignored.
            reportBtAudioConnected(device, type);
            isRefreshUuid = true;
            Log.i(TAG, "start fetch uuid for refresh: " + device.fetchUuidsWithSdp());
        }

    }

    private void reportBtAudioConnected(BluetoothDevice device, int uuidType) {
        this.device = device;
        // Any running device discovery is cancelled before listeners hear of the connection.
        Log.i(TAG, "cancelDiscovery : " + BluetoothAdapter.getDefaultAdapter().cancelDiscovery());
        Iterator iterator = a2dpStateListeners.iterator();
        while (iterator.hasNext()) {
            A2dpObserver.A2dpStateListener stateListener = (A2dpObserver.A2dpStateListener) iterator.next();
            stateListener.onA2dpConnected(device, uuidType);
        }
    }

    private void reportBtAudioDisConnected(BluetoothDevice device) {
        Log.i(TAG, "A2DP disconnected");
        // A second disconnect, or an adapter-off with nothing connected, reaches no listener.
        if (this.device == null) {
            return;
        }
        // The field is cleared before notifying; listeners get the device passed in, not the
        // field.
        this.device = null;
        Iterator iterator = a2dpStateListeners.iterator();
        while (iterator.hasNext()) {
            A2dpStateListener stateListener = (A2dpStateListener) iterator.next();
            stateListener.onA2dpDisconnected(device);
        }
    }

    public void addA2dpStateListener(A2dpObserver.A2dpStateListener stateListener) {
        a2dpStateListeners.add(stateListener);
    }

    public void removeA2dpStateListener(A2dpObserver.A2dpStateListener stateListener) {
        a2dpStateListeners.remove(stateListener);
    }

    /**
     * btDeviceType carries one of the UuidUtils type constants.
     */
    public interface A2dpStateListener {
        void onA2dpConnected(BluetoothDevice device, int btDeviceType);

        void onA2dpDisconnected(BluetoothDevice device);
    }

    private class ProxyListener implements BluetoothProfile.ServiceListener {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (proxy != null) {
                List<BluetoothDevice> connectedList = proxy.getConnectedDevices();
                if (connectedList != null) {
                    // Only the first bonded connected device is reported; the loop breaks after
                    // it.
                    for (int i = 0; i < connectedList.size(); i++) {
                        BluetoothDevice device = connectedList.get(i);
                        if (BluetoothDevice.BOND_BONDED == device.getBondState()) {
                            onA2dpConnected(device);
                            break;
                        }
                    }
                }
                // The proxy is closed right after the query, so each
                // registerProfileConnectionState call is a one-shot lookup.
                mBtAdapter.closeProfileProxy(profile, proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
        }
    }
}
