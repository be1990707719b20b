// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.publications;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands what the GAIA client publishes to the subscribers of its kind, on the main thread.
 */
public class PublicationManager {
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public <T extends Subscriber> void publish(Class<T> kind, Consumer<T> publication) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Subscriber subscriber : subscribers) {
                if (kind.isInstance(subscriber)) {
                    publication.accept(kind.cast(subscriber));
                }
            }
        });
    }

    /**
     * Each kind of publication has its own subscriber interface.
     */
    public interface Subscriber {
    }
}
