/*
 * Receives screen-recording states as Integer values and runs the task only for state 1, the
 * visible-recording state; null and other values are ignored.
 */
package ads.adswitch;

import work.PendingTask;

import java.util.function.Consumer;

public final class ScreenRecordingCallbackAdapter implements Consumer {
    public final PendingTask runnable;

    public ScreenRecordingCallbackAdapter(PendingTask runnable) {
        this.runnable = runnable;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        if (num != null && num.intValue() == 1) {
            this.runnable.run();
        }
    }
}
