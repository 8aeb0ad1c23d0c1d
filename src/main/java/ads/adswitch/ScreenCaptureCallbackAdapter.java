/*
 * Bridges the platform screen-capture callback to a task, running the task once for each capture
 * reported.
 */
package ads.adswitch;

import android.app.Activity.ScreenCaptureCallback;

import ad.mediation.task.ActionTask;

public final class ScreenCaptureCallbackAdapter implements ScreenCaptureCallback {
    public final ActionTask runnable;

    public ScreenCaptureCallbackAdapter(ActionTask runnable) {
        this.runnable = runnable;
    }

    public final void onScreenCaptured() {
        this.runnable.run();
    }
}
