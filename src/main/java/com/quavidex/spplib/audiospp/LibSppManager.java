/*
 * Ties an SPP data link to the A2DP state of an audio device: when A2dpObserver reports a
 * connection it opens an SPP link through BTSppLink, and it forwards link state and received bytes
 * to its own listeners. init must run before use; it wires the SPP status callback and the A2DP
 * listener, and unInit cancels the timers and unwires them. An A2DP connect triggers the link
 * after a 500 ms delay unless an upgrade is flagged, and SPP loss or disconnect starts a 3 s loop
 * that re-runs the A2DP proxy lookup. The device, isSppConnected and duringUpgrade fields are
 * shared between these callbacks and timers.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quavidex.spplib.BTSppLink;
import com.quavidex.spplib.SppStatusCallback;
import com.quavidex.spplib.util.UuidUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LibSppManager implements SppManagerInterface {
    private static final String TAG = LibSppManager.class.getSimpleName();
    protected List<SppConnectStateListener> sppConnectStateListenerList = new CopyOnWriteArrayList<>();
    protected List<SppReceiveDataListener> sppReceiveDataListeners = new CopyOnWriteArrayList<>();
    /**
     * Set by connect and used by the SPP callbacks to name the device in reports; unInit clears
     * it.
     */
    protected BluetoothDevice device;
    private Context mCorAppContext;
    private int sppType;
    /**
     * Set by the SPP report methods and read by the reConnect filter.
     */
    private boolean isSppConnected = false;
    /**
     * When true, the delayed connect after an A2DP report is skipped.
     */
    private boolean duringUpgrade = false;

    private BTSppLink mBTSppLink;

    public LibSppManager() {
        mBTSppLink = BTSppLink.getInstance();
    }

    /**
     * Pending retry tick; each tick replaces it with the next one.
     */
    private Disposable reConnectTimer;
    /**
     * Pending delayed connect started by the last A2DP connect report.
     */
    private Disposable a2dpConnect;
    private SppStatusCallback sppStatusCallback = new SppStatusCallback() {
        @Override
        public void onError(String info) {
        }

        @Override
        public void onConnected() {
            Log.i(TAG, "spp connected");
            // The device is the one from the last connect call, not one given by the link.
            reportSppConnected(device);
        }

        @Override
        public void onConnectLost() {
            Log.i(TAG, "spp onConnectedLost");
            // Loss and disconnect are handled alike: listeners are told, then the retry loop
            // starts.
            reportSppDisConnected(device);
            reConnect();
        }

        @Override
        public void onDisConnected() {
            Log.i(TAG, "spp disconnected");
            reportSppDisConnected(device);
            reConnect();
        }

        @Override
        public void onDataReceive(byte[] data) {
            reportSppDataReceived(data);
        }
    };
    A2dpObserver.A2dpStateListener a2dpStateListener = new A2dpObserver.A2dpStateListener() {
        @Override
        public void onA2dpConnected(BluetoothDevice device, int sppType) {
            // Listeners hear of the A2DP connection at once, while the SPP link opens 500 ms later
            // on the main thread, always with the standard SPP type whatever type was reported.
            LibSppManager.this.reportA2dpDeviceConnected(device, true);
            a2dpConnect = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(aLong -> !duringUpgrade)
                    .subscribe(aLong -> {
                        connect(device, UuidUtils.TYPE_SPP);
                    });
        }

        @Override
        public void onA2dpDisconnected(BluetoothDevice device) {
            LibSppManager.this.reportA2dpDeviceConnected(device, false);
            // Losing A2DP also closes the SPP link.
            disconnect();
        }
    };
    private A2dpObserver a2dpObserver = new A2dpObserver();

    public void init(Context ctx) {
        this.mCorAppContext = ctx.getApplicationContext();
        mBTSppLink.setCmdSendIntervalMS(20);
        addSppListener(sppStatusCallback);
        // The listener is added before a2dpObserver.init, so reports caused by init's proxy query
        // reach this manager.
        a2dpObserver.addA2dpStateListener(a2dpStateListener);
        a2dpObserver.init(ctx);
    }

    public void unInit() {
        // The retry and connect timers are cancelled first so they cannot re-query the profile
        // or connect after teardown.
        clearReConnect();
        // A connect delayed by an A2DP report is cancelled so it cannot open the link after
        // teardown.
        if (a2dpConnect != null) {
            a2dpConnect.dispose();
        }
        a2dpObserver.unInit();
        a2dpObserver.removeA2dpStateListener(a2dpStateListener);
        delSppListener(sppStatusCallback);
        sppConnectStateListenerList.clear();
        sppReceiveDataListeners.clear();
        // The link is closed only after the status callback has been removed from it.
        disconnect();
        device = null;
    }

    /**
     * 添加 SPP 的监听
     */
    private void addSppListener(SppStatusCallback connectionListener) {
        mBTSppLink.addSppStatusListener(connectionListener);
    }

    /**
     * 删除 SPP 的监听
     */
    private void delSppListener(SppStatusCallback connectionListener) {
        mBTSppLink.delSppStatusListener(connectionListener);
    }

    /**
     * 初始化 SPP 并连接
     */
    public void connect(BluetoothDevice device, int sppType) {
        Log.i(TAG, "spp connecting");
        this.device = device;
        this.sppType = sppType;
        // For none, unknown or any other value, device and type are stored but no link is opened.
        switch (sppType) {
            case UuidUtils.TYPE_NONE:
            case UuidUtils.TYPE_UNKNOWN:
                Log.i(TAG, "none or unknown");
                break;
            case UuidUtils.TYPE_AMA:
                Log.i(TAG, "connect ama");
                mBTSppLink.connect(device, UUID.fromString("931C7E8A-540F-4686-B798-E8DF0A2AD9F7"));
                break;
            case UuidUtils.TYPE_DMA:
                Log.i(TAG, "connect dma");
                mBTSppLink.connect(device, UUID.fromString("51dba109-5ba9-4981-96b7-6afe132093de"));
                break;
            case UuidUtils.TYPE_SPP:
                Log.i(TAG, "connect standard");
                // This is the well-known Serial Port Profile UUID; the two cases above use their
                // own fixed UUIDs.
                mBTSppLink.connect(device, UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                break;
            default:
                break;
        }
    }

    /**
     * Disposing without nulling is enough, because a running tick checks isDisposed before
     * scheduling again.
     */
    public synchronized void clearReConnect() {
        if (reConnectTimer != null) {
            reConnectTimer.dispose();
        }
    }

    /**
     * Every 3 s, while Bluetooth is off or SPP is down, the proxy query re-runs and may connect
     * again. Each tick replaces reConnectTimer. The loop ends at the first tick where Bluetooth is on
     * and SPP is connected, or when it is cleared.
     */
    public synchronized void reConnect() {
        if (reConnectTimer != null) {
            reConnectTimer.dispose();
        }
        // Observable.timer emits on RxJava's computation scheduler, so the proxy query starts off
        // the main thread.
        reConnectTimer = Observable.timer(3, TimeUnit.SECONDS)
                .filter(aLong -> !isBtEnable() || !isSppConnected)
                .subscribe(aLong -> {
                    if (a2dpObserver != null) {
                        // If the lookup finds a bonded connected device, the A2DP listener above
                        // schedules a new connect.
                        a2dpObserver.registerProfileConnectionState();
                    }
                    // A tick that clearReConnect or unInit cancelled while it ran ends the loop.
                    synchronized (this) {
                        // Re-entering reConnect disposes this tick's own Disposable and stores the
                        // next one.
                        if (!reConnectTimer.isDisposed()) reConnect();
                    }
                });
    }

    public void disconnect() {
        // 断开蓝牙 SPP 连接
        Log.i(TAG, "spp disConnectting");
        mBTSppLink.disconnect();
    }

    @Override
    public void sendCommand(byte[] commandData) {
        // Commands are dropped without notice while the link is not connected.
        if (isLibSppConnected()) {
            mBTSppLink.sendCommandData(commandData);
        }
    }

    private boolean isLibSppConnected() {
        return mBTSppLink.isConnected();
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * 将byte[]转换成字符串
     */
    private String byteArrayToString(byte[] byteArrays) {
        String log = "";
        for (int i = 0; i < byteArrays.length; i++) {
            // Masking with 0xFF prints negative bytes as two hex digits; there is no zero padding,
            // so bytes 0x0A and 0xFF give "a  ff  ".
            log = log + Integer.toHexString(byteArrays[i] & 0xFF) + "  ";
        }
        return log;
    }

    private boolean isBtEnable() {
        return mBTSppLink.getBluetoothEnabled();
    }

    @Override
    public void addSppConnectStateListener(SppConnectStateListener listener) {
        sppConnectStateListenerList.add(listener);
    }

    @Override
    public void removeSppConnectStateListener(SppConnectStateListener listener) {
        sppConnectStateListenerList.remove(listener);
    }

    @Override
    public void addSppReceivedDataListener(SppReceiveDataListener listener) {
        sppReceiveDataListeners.add(listener);
    }

    @Override
    public void removeSppReceivedDataListener(SppReceiveDataListener listener) {
        sppReceiveDataListeners.remove(listener);
    }

    private void reportSppConnected(BluetoothDevice device) {
        // The flag is updated before listeners run, so the reConnect filter sees the new state.
        isSppConnected = true;
        for (SppConnectStateListener listener : sppConnectStateListenerList) {
            listener.onSppConnected(device);
        }
    }

    private void reportSppDisConnected(BluetoothDevice device) {
        isSppConnected = false;
        for (SppConnectStateListener listener : sppConnectStateListenerList) {
            listener.onSppDisConnected(device);
        }
    }

    private void reportA2dpDeviceConnected(BluetoothDevice device, boolean isConnected) {
        for (SppConnectStateListener listener : sppConnectStateListenerList) {
            // A2DP connect and disconnect share one callback, told apart by isConnected.
            listener.onA2dpConnected(device, isConnected);
        }
    }

    private void reportSppDataReceived(byte[] data) {
        for (SppReceiveDataListener dataListener : sppReceiveDataListeners) {
            dataListener.onDataReceived(data);
        }
    }

    public void setDuringUpgrade(boolean flag) {
        // Only the delayed connect after an A2DP report checks this; an open link and the retry
        // lookups carry on.
        duringUpgrade = flag;
    }
}
