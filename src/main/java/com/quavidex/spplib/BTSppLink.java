/*
 * Keeps one RFCOMM link to a device and sends its events to the registered callbacks. connect
 * creates the socket and records it at once, then open finishes the blocking connect on its own
 * thread and starts the reader. The reader posts each packet and, when the stream ends, a lost
 * report. disconnect clears the shared socket, the connected flag and the reader under the
 * instance lock before closing, and that is how open and the reader tell a local disconnect from a
 * failure of their own link. Commands run one at a time on a single writer thread that pauses
 * after each.
 */
package com.quavidex.spplib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared SPP client: one RFCOMM socket, a reader that reports each packet, and a queue that
 * writes commands no closer together than the send interval. Status is reported on the main
 * thread.
 */
public class BTSppLink {
    private static final String TAG = BTSppLink.class.getSimpleName();
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile BTSppLink singleton;
    /**
     * A copy-on-write list lets report iterate on the main thread while other threads add or
     * remove callbacks.
     */
    private final List<SppStatusCallback> statusCallbacks = new CopyOnWriteArrayList<>();
    /**
     * One thread, so queued writes and the pause after each run strictly in order.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * Non-null from connect until a failed open, a lost link or disconnect; it marks a link as in
     * use even before it is connected.
     */
    private volatile BluetoothSocket socket;
    private volatile boolean connected;
    private Thread reader;
    /**
     * Starts at 0, which means no pause between commands until it is set.
     */
    private int cmdSendIntervalMS;

    public static BTSppLink getInstance() {
        if (singleton == null) {
            synchronized (BTSppLink.class) {
                if (singleton == null) {
                    singleton = new BTSppLink();
                }
            }
        }
        return singleton;
    }

    public void setCmdSendIntervalMS(int intervalMS) {
        cmdSendIntervalMS = intervalMS;
    }

    public void addSppStatusListener(SppStatusCallback callback) {
        // Skips duplicates, so a callback added twice is still told of each event once.
        if (!statusCallbacks.contains(callback)) {
            statusCallbacks.add(callback);
        }
    }

    public void delSppStatusListener(SppStatusCallback callback) {
        statusCallbacks.remove(callback);
    }

    /**
     * Opens an RFCOMM socket to the UUID off the main thread. A link that is up or being opened
     * is kept.
     */
    public synchronized void connect(BluetoothDevice device, UUID uuid) {
        // The socket is recorded before the opening thread starts, so a second call made during
        // the opening returns here.
        if (socket != null) {
            Log.i(TAG, "already connected or connecting");
            return;
        }
        BluetoothSocket newSocket;
        try {
            newSocket = device.createRfcommSocketToServiceRecord(uuid);
        } catch (IOException | SecurityException e) {
            report(callback -> callback.onError(String.valueOf(e.getMessage())));
            return;
        }
        socket = newSocket;
        new Thread(() -> open(newSocket), "spp-connect").start();
    }

    private void open(BluetoothSocket newSocket) {
        InputStream input;
        try {
            // Blocks until the remote end answers, which is why it runs on its own thread.
            newSocket.connect();
            input = newSocket.getInputStream();
        } catch (IOException | SecurityException e) {
            closeQuietly(newSocket);
            synchronized (this) {
                // Clears the field only if it still holds this socket, because a disconnect and a
                // new connect may already have replaced it.
                if (socket == newSocket) {
                    socket = null;
                }
            }
            Log.e(TAG, "connect: " + e);
            report(callback -> callback.onError(String.valueOf(e.getMessage())));
            return;
        }
        synchronized (this) {
            // A disconnect during the opening has already cleared the field and closed the socket,
            // so no reader starts and nothing is reported.
            if (socket != newSocket) {
                return;
            }
            connected = true;
            // Started under the lock, so disconnect either sees this reader or runs before it
            // exists.
            reader = new Thread(() -> read(newSocket, input), "spp-reader");
            reader.start();
        }
        report(SppStatusCallback::onConnected);
    }

    private void read(BluetoothSocket linkSocket, InputStream input) {
        byte[] buffer = new byte[1024];
        try {
            int count;
            // The loop ends on -1 at end of stream and also on a read of 0.
            while ((count = input.read(buffer)) > 0) {
                // The buffer is reused by the next read before the main thread runs the callbacks,
                // so each packet gets its own copy.
                byte[] data = Arrays.copyOf(buffer, count);
                report(callback -> callback.onDataReceive(data));
            }
        } catch (IOException e) {
            Log.i(TAG, "read: " + e.getMessage());
        }
        synchronized (this) {
            // A disconnect from this side has already cleared the socket.
            if (socket != linkSocket) {
                return;
            }
            // Clearing the field lets a later connect open a new link.
            socket = null;
            connected = false;
        }
        closeQuietly(linkSocket);
        report(SppStatusCallback::onConnectLost);
    }

    /**
     * Queues the command; the writer leaves the send interval after each one.
     */
    public void sendCommandData(byte[] data) {
        // The volatile field is read once, so the check and the queued task use the same socket.
        BluetoothSocket linkSocket = socket;
        if (linkSocket == null || !connected) {
            return;
        }
        writer.execute(() -> {
            try {
                // A failed write is only logged, and the pause below still runs.
                OutputStream output = linkSocket.getOutputStream();
                output.write(data);
                output.flush();
            } catch (IOException e) {
                Log.e(TAG, "send: " + e.getMessage());
            }
            try {
                // Each task holds the writer for the interval, so with 150 ms and three commands
                // queued together the third write starts at least 300 ms after the first.
                Thread.sleep(cmdSendIntervalMS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    public void disconnect() {
        BluetoothSocket linkSocket;
        Thread linkReader;
        // Swapping the fields under the lock makes the reader's own check fail, so a local
        // disconnect is reported as disconnected and not as lost.
        synchronized (this) {
            linkSocket = socket;
            linkReader = reader;
            socket = null;
            reader = null;
            connected = false;
        }
        // When no link was open, nothing is closed or reported.
        if (linkSocket == null) {
            return;
        }
        closeQuietly(linkSocket);
        // Closing the socket already ends the reader's blocking read; the interrupt is sent as
        // well.
        if (linkReader != null) {
            linkReader.interrupt();
        }
        report(SppStatusCallback::onDisConnected);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean getBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private void closeQuietly(BluetoothSocket linkSocket) {
        try {
            linkSocket.getOutputStream().close();
            linkSocket.getInputStream().close();
            linkSocket.close();
        } catch (IOException e) {
            Log.i(TAG, "close: " + e.getMessage());
        }
    }

    private void report(Report report) {
        // Each event is posted once to the main looper, and every callback is called inside that
        // one post, in list order.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SppStatusCallback callback : statusCallbacks) {
                report.to(callback);
            }
        });
    }

    /**
     * Lets one helper deliver any of the callback methods to every listener.
     */
    private interface Report {
        void to(SppStatusCallback callback);
    }
}
