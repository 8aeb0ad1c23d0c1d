/*
 * Posted to retry a splash request: it keeps the manager, activity, slot and try count, and asks
 * again one count higher.
 */
package splash;

import android.app.Activity;

import app.oaid.OpenIdManager;

/** Asks the splash manager for the splash again, as the next try. */
public final class RetryRunnable implements Runnable {
    private final OpenIdManager manager;
    private final Activity activity;
    private final String slot;
    private final int retryCount;

    public RetryRunnable(OpenIdManager manager, Activity activity, String slot, int retryCount) {
        this.manager = manager;
        this.activity = activity;
        this.slot = slot;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // A run made from try 0 asks for try 1.
        manager.requestSplash(activity, retryCount + 1, slot);
    }
}
