package com.quavidex.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the earbuds (a device, not rebuilt): answers the app's SPP frames over Robolectric's
 * shadow RFCOMM socket and keeps its own state. Reads answer with that state, writes change it.
 * Replies are 6 header bytes, then the command's two action bytes, 0, the count and the payload.
 * On a GAIA socket they answer the frames that GaiaClientService describes.
 */
public class Earbuds {
    private static volatile Earbuds current;

    public volatile int leftBattery = 80;
    public volatile int rightBattery = 60;
    public final byte[] version = {1, 1, 6};
    /** How long the buds take to answer a version read. */
    public volatile long versionDelayMillis;
    public volatile String name = "RottKron Buds";
    public volatile byte anc = 3;
    public final byte[] ancEnable = {1, 1, 1};
    public volatile byte microphone;
    public volatile byte eqMode;
    public volatile byte eqSwitch;
    /** Custom EQ slots 1 to 3: a null name is an empty slot. */
    public final String[] customNames = new String[3];
    public final byte[][] customGains = new byte[3][];
    /** When set, reset and rename replies carry a failed result. */
    public volatile boolean refuse;
    public volatile int links;
    public volatile boolean disconnectAsked;
    /** The firmware received in the last GAIA upgrade. */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    /** When set, every GAIA upgrade frame is answered with a refusal. */
    public volatile boolean refuseUpgrade;
    /** GAIA statistics answers, by Arrays.toString of the request's payload; none answers empty. */
    public final Map<String, byte[]> statistics = new ConcurrentHashMap<>();

    private volatile OutputStream toApp;
    private static final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "earbuds-late");
        thread.setDaemon(true);
        return thread;
    });

    /** These earbuds answer the next RFCOMM socket the app opens. */
    public static Earbuds install() {
        current = new Earbuds();
        return current;
    }

    public static Earbuds current() {
        return current;
    }

    void accept(DataInputStream fromApp, OutputStream toApp) {
        this.toApp = toApp;
        links++;
        Thread thread = new Thread(() -> serve(fromApp, toApp), "earbuds");
        thread.setDaemon(true);
        thread.start();
    }

    void acceptGaia(DataInputStream fromApp, OutputStream toApp) {
        Thread thread = new Thread(() -> serveGaia(fromApp, toApp), "earbuds-gaia");
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isLinked() {
        return toApp != null;
    }

    /** Breaks the link from the buds' side, as when they go out of range. */
    public void dropLink() throws IOException {
        OutputStream out = toApp;
        toApp = null;
        if (out != null) {
            out.close();
        }
    }

    /** Sends raw bytes to the app, e.g. two replies in one packet. */
    public void send(byte[] packet) throws IOException {
        toApp.write(packet);
        toApp.flush();
    }

    private void serve(DataInputStream in, OutputStream out) {
        try {
            while (true) {
                byte first = in.readByte();
                if (first != (byte) 0xFF) {
                    continue;
                }
                byte[] frame = new byte[4];
                frame[0] = first;
                in.readFully(frame, 1, 3);
                frame = Arrays.copyOf(frame, (frame[3] & 0xff) + 8);
                in.readFully(frame, 4, frame.length - 4);
                answer(frame);
            }
        } catch (IOException e) {
            if (toApp == out) {
                toApp = null;
            }
        }
    }

    private void serveGaia(DataInputStream in, OutputStream out) {
        try (OutputStream toApp = out) {
            while (true) {
                int type = in.readUnsignedByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                if (type == 0x10) {
                    answerGaia(toApp, type, statistics.getOrDefault(Arrays.toString(payload), new byte[0]));
                    continue;
                }
                if (type == 0x01 && !refuseUpgrade) {
                    firmware.reset();
                } else if (type == 0x02 && !refuseUpgrade) {
                    firmware.write(payload);
                }
                answerGaia(toApp, type, (byte) (refuseUpgrade ? 1 : 0));
            }
        } catch (IOException e) {
            // the app closed the link
        }
    }

    private void answerGaia(OutputStream out, int type, byte... payload) throws IOException {
        byte[] frame = new byte[3 + payload.length];
        frame[0] = (byte) (type | 0x80);
        frame[1] = (byte) (payload.length >> 8);
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        out.write(frame);
        out.flush();
    }

    private void answer(byte[] frame) throws IOException {
        int action = ((frame[6] & 0xff) << 8) | (frame[7] & 0xff);
        byte[] param = Arrays.copyOfRange(frame, 10, 10 + (frame[9] & 0xff));
        byte[] eq = Arrays.copyOfRange(frame, 8, frame.length);
        switch (action) {
            case 0x0400:
                reply(action, (byte) leftBattery, (byte) rightBattery);
                break;
            case 0x0500:
                replyLater(versionDelayMillis, action, (byte) version.length, version[0], version[1], version[2], (byte) 0, (byte) 0);
                break;
            case 0x0300:
                reply(action, anc);
                break;
            case 0x0301:
                anc = param[0];
                break;
            case 0x0C00:
                reply(action, ancEnable);
                break;
            case 0x0C01:
                System.arraycopy(param, 0, ancEnable, 0, 3);
                break;
            case 0x0600:
                reply(action, microphone);
                break;
            case 0x0601:
                microphone = param[0];
                break;
            case 0x0100:
                if (!refuse) {
                    reset();
                }
                reply(action, (byte) (refuse ? 1 : 0));
                break;
            case 0x0B00:
                if (!refuse) {
                    name = new String(param, StandardCharsets.UTF_8);
                }
                replyWith(action, (byte) 2, (byte) (refuse ? 1 : 0));
                break;
            case 0x0D00:
                disconnectAsked = true;
                dropLink();
                break;
            case 0x1000:
                reply(action, eqMode);
                break;
            case 0x0F00:
                if (eq[5] == 1) {
                    reply(action, eqSwitch, (byte) 1);
                } else {
                    eqSwitch = eq[0];
                }
                break;
            case 0x0E00:
                effect(eq);
                break;
            default:
                break;
        }
    }

    /** The EQ commands that share the effect action, told apart by their parameter bytes. */
    private void effect(byte[] eq) throws IOException {
        int slot = eq[0] - 1;
        if (eq[eq.length - 1] == 0) {
            eqMode = eq[0];
        } else if (eq[0] == 5) {
            replyCustomEqs();
        } else if (eq[0] == 4) {
            customNames[eq[1] - 1] = null;
            customGains[eq[1] - 1] = null;
        } else if (eq[1] == 0) {
            eqMode = (byte) (0x10 | eq[0]);
        } else if (eq[1] == 1) {
            customGains[slot] = new byte[]{eq[2], eq[3], eq[4]};
            if (customNames[slot] == null) {
                customNames[slot] = "";
            }
        } else if (eq[1] == 2) {
            customNames[slot] = new String(eq, 2, eq.length - 3, StandardCharsets.UTF_8);
        }
    }

    private void replyCustomEqs() throws IOException {
        byte[] payload = new byte[64];
        int count = 0;
        int at = 1;
        for (int slot = 0; slot < 3; slot++) {
            payload[at] = (byte) (slot + 1);
            if (customNames[slot] != null) {
                count++;
                byte[] eqName = customNames[slot].getBytes(StandardCharsets.UTF_8);
                payload[at + 1] = (byte) (eqName.length + 3);
                System.arraycopy(eqName, 0, payload, at + 2, eqName.length);
                System.arraycopy(customGains[slot], 0, payload, at + 2 + eqName.length, 3);
                at += eqName.length + 3;
            }
            at += 2;
        }
        payload[0] = (byte) count;
        reply(0x0E00, Arrays.copyOf(payload, at));
    }

    private void reset() {
        anc = 3;
        Arrays.fill(ancEnable, (byte) 1);
        microphone = 0;
        eqMode = 0;
        eqSwitch = 0;
        Arrays.fill(customNames, null);
        Arrays.fill(customGains, null);
    }

    /**
     * Answers after the delay on a thread of its own, so that the other answers are not held up.
     * The thread lives on: the shadow socket's pipe breaks when the thread that last wrote has ended.
     */
    private void replyLater(long delayMillis, int action, byte... payload) {
        later.schedule(() -> {
            reply(action, payload);
            return null;
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    private void reply(int action, byte... payload) throws IOException {
        replyWith(action, (byte) 0, payload);
    }

    private void replyWith(int action, byte third, byte... payload) throws IOException {
        byte[] frame = new byte[10 + payload.length];
        frame[0] = (byte) 0xFF;
        frame[1] = 0x03;
        frame[3] = (byte) (frame.length - 8);
        frame[4] = 0x08;
        frame[5] = 0x01;
        frame[6] = (byte) (action >> 8);
        frame[7] = (byte) action;
        frame[8] = third;
        frame[9] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 10, payload.length);
        OutputStream out = toApp;
        if (out != null) {
            synchronized (this) {
                out.write(frame);
                out.flush();
            }
        }
    }
}
