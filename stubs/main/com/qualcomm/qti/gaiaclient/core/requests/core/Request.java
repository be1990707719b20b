// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;

/**
 * A request to the GAIA client: run does the work and ends with onComplete or onError, which tell the listener
 * (when there is one) and then call onEnd.
 *
 * @param <R> the result
 * @param <P> the progress (the stand-in's requests report none)
 * @param <E> the error
 */
public abstract class Request<R, P, E> {
    private final Listener<R, E> listener;

    public Request(Listener<R, E> listener) {
        this.listener = listener;
    }

    public abstract void run(Context context);

    protected void onComplete(R result) {
        if (listener != null) {
            listener.onComplete(result);
        }
        onEnd();
    }

    protected void onError(E error) {
        if (listener != null) {
            listener.onError(error);
        }
        onEnd();
    }

    protected abstract void onEnd();

    public interface Listener<R, E> {
        void onComplete(R result);

        void onError(E error);
    }
}
