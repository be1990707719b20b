// Stand-in for Qualcomm's GAIA client core (com.qualcomm.qti.gaiaclient.core), which no registry serves: the
// members this app calls, written from its callers. It does the work itself, over an RFCOMM socket to the buds.
package com.qualcomm.qti.gaiaclient.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Links to the buds' GAIA service, upgrades their firmware and asks them for statistics; what happens goes to
 * the subscribers of the {@link PublicationManager}. One worker thread runs the links and exchanges in turn.
 *
 * <p>Wire format, both ways: a frame is its type (1 byte), the payload's length (UINT16, most significant byte
 * first) and the payload. The app sends one frame and waits for the answer, whose type is the request's with
 * 0x80 set.
 * <ul>
 * <li>0x01 upgrade start (no payload), 0x02 upgrade data (the next chunk of the file), 0x03 upgrade end (no
 * payload: the file is complete), in that order. Each is answered with one status byte: 0 accepted, else
 * refused, which ends the upgrade.</li>
 * <li>0x10 statistics: the StatisticsInfo ordinal (1 byte), then the parameter's bytes (a CategoryID as UINT16,
 * a StatisticDescriptor as its toByteArray()). Answered with the data asked for.</li>
 * </ul>
 */
public final class GaiaClientService {
    /** The RFCOMM service record the buds answer GAIA on. */
    public static final UUID GAIA_UUID = UUID.fromString("67616961-7374-616e-642d-696e00000001");
    static final int STATISTICS = 0x10;
    private static final int UPGRADE_START = 0x01;
    private static final int UPGRADE_DATA = 0x02;
    private static final int UPGRADE_END = 0x03;
    private static final int ANSWER = 0x80;
    private static final String TAG = "GaiaClientService";

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "gaia");
        thread.setDaemon(true);
        return thread;
    });
    private static Context context;
    private static PublicationManager publicationManager;
    private static QtilManager qtilManager;
    private static volatile Link link;
    private static volatile BluetoothSocket socket;
    private static volatile boolean upgrading;

    private GaiaClientService() {
    }

    /**
     * Call first: keeps the application context and starts with no subscribers.
     */
    public static void prepare(Context context) {
        GaiaClientService.context = context.getApplicationContext();
        publicationManager = new PublicationManager();
        qtilManager = new QtilManager();
    }

    public static PublicationManager getPublicationManager() {
        return publicationManager;
    }

    public static QtilManager getQtilManager() {
        return qtilManager;
    }

    /**
     * Links to the buds at this Bluetooth address, dropping any other link first.
     */
    public static void connect(String address) {
        worker.execute(() -> open(new Link(address)));
    }

    /**
     * Drops the link at once; an upgrade under way ends with an error.
     */
    public static void disconnect() {
        close(socket, null);
    }

    /**
     * Sends the file of the options to the buds, after linking again to the last buds when connect is set and
     * the link is down.
     */
    public static void startUpgrade(boolean connect, UpdateOptions options) {
        upgrading = true;
        worker.execute(() -> upgrade(connect, options));
    }

    /**
     * Stops the upgrade under way after the chunk being sent, with nothing more published.
     */
    public static void abortUpgrade() {
        upgrading = false;
    }

    /**
     * Sends one frame on the worker thread and hands the answer's payload over, or null without a link.
     */
    static void request(int type, byte[] payload, Consumer<byte[]> answer) {
        worker.execute(() -> {
            BluetoothSocket current = socket;
            byte[] data = null;
            try {
                data = current == null ? null : exchange(current, type, payload);
            } catch (IOException e) {
                close(current, BluetoothStatus.CONNECTION_LOST);
            }
            answer.accept(data);
        });
    }

    private static void open(Link target) {
        close(socket, null);
        link = target;
        state(target, ConnectionState.CONNECTING);
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            fail(target, BluetoothStatus.BLUETOOTH_DISABLED);
            return;
        }
        try {
            BluetoothSocket opened = adapter.getRemoteDevice(target.getAddress())
                    .createRfcommSocketToServiceRecord(GAIA_UUID);
            opened.connect();
            socket = opened;
            qtilManager.statisticsPlugin = new StatisticsPlugin();
            state(target, ConnectionState.CONNECTED);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "open: " + e);
            fail(target, BluetoothStatus.CONNECTION_FAILED);
        }
    }

    /**
     * Closes the socket if it is still the link's, then publishes the error, if any, and the disconnection.
     */
    private static synchronized void close(BluetoothSocket closing, BluetoothStatus error) {
        if (closing == null || closing != socket) {
            return;
        }
        socket = null;
        qtilManager.statisticsPlugin = null;
        try {
            closing.getOutputStream().close();
            closing.getInputStream().close();
            closing.close();
        } catch (IOException e) {
            Log.w(TAG, "close: " + e);
        }
        if (error == null) {
            state(link, ConnectionState.DISCONNECTED);
        } else {
            fail(link, error);
        }
    }

    private static void upgrade(boolean connect, UpdateOptions options) {
        Link last = link;
        if (socket == null && connect && last != null) {
            open(last);
        }
        BluetoothSocket current = socket;
        byte[] file;
        try {
            file = read(options.getUri());
        } catch (IOException e) {
            Log.w(TAG, "upgrade: " + e);
            file = null;
        }
        if (current == null || file == null) {
            progress(UpgradeState.ERROR, 0);
            return;
        }
        int chunk = Math.max(1, Math.min(options.getChunkSize(), 0xFFFF));
        int sent = 0;
        try {
            progress(UpgradeState.UPLOAD, 0);
            boolean accepted = accepted(exchange(current, UPGRADE_START, new byte[0]));
            while (accepted && upgrading && sent < file.length) {
                int end = Math.min(sent + chunk, file.length);
                accepted = accepted(exchange(current, UPGRADE_DATA, Arrays.copyOfRange(file, sent, end)));
                if (accepted) {
                    sent = end;
                    progress(UpgradeState.UPLOAD, (int) (100L * sent / file.length));
                }
            }
            if (!upgrading) {
                return;
            }
            accepted = accepted && accepted(exchange(current, UPGRADE_END, new byte[0]));
            progress(accepted ? UpgradeState.END : UpgradeState.ERROR, accepted ? 100 : (int) (100L * sent / file.length));
        } catch (IOException e) {
            Log.w(TAG, "upgrade: " + e);
            close(current, BluetoothStatus.CONNECTION_LOST);
            progress(UpgradeState.ERROR, (int) (100L * sent / Math.max(1, file.length)));
        }
    }

    private static byte[] read(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No file at " + uri);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        }
    }

    private static byte[] exchange(BluetoothSocket current, int type, byte[] payload) throws IOException {
        byte[] frame = new byte[3 + payload.length];
        BytesUtils.setUINT8(type, frame, 0);
        BytesUtils.setUINT16(payload.length, frame, 1);
        System.arraycopy(payload, 0, frame, 3, payload.length);
        OutputStream out = current.getOutputStream();
        out.write(frame);
        out.flush();
        DataInputStream in = new DataInputStream(current.getInputStream());
        int answerType = in.readUnsignedByte();
        byte[] answer = new byte[in.readUnsignedShort()];
        in.readFully(answer);
        if (answerType != (type | ANSWER)) {
            throw new IOException("Answer " + answerType + " to frame " + type);
        }
        return answer;
    }

    private static boolean accepted(byte[] answer) {
        return answer.length > 0 && answer[0] == 0;
    }

    private static void state(Link target, ConnectionState state) {
        publicationManager.publish(ConnectionSubscriber.class, s -> s.onConnectionStateChanged(target, state));
    }

    private static void fail(Link target, BluetoothStatus error) {
        publicationManager.publish(ConnectionSubscriber.class, s -> s.onConnectionError(target, error));
        state(target, ConnectionState.DISCONNECTED);
    }

    private static void progress(UpgradeState state, int percentage) {
        publicationManager.publish(UpgradeSubscriber.class, s -> s.onProgress(state, percentage));
    }

    /**
     * Holds the QTIL plugins, which exist while the buds are linked.
     */
    public static final class QtilManager {
        private volatile StatisticsPlugin statisticsPlugin;

        /**
         * Null without a link.
         */
        public StatisticsPlugin getStatisticsPlugin() {
            return statisticsPlugin;
        }
    }
}
