/*
 * Runnable for one countdown step: it holds the service, the pending start task, the label and two
 * ints, and on run hands them back to the service's static tickCountdown with the seconds already
 * lowered by one.
 */
package screenrecord;

import android.widget.TextView;

import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService;

public final class CountdownTickTask implements Runnable {
    public final Amvi1ScreenRecordService service;
    public final StartRecordTask startTask;
    public final int seconds;
    public final TextView label;
    public final int step;

    public CountdownTickTask(int i, int i2, TextView textView,
                              Amvi1ScreenRecordService amvi1ScreenRecordService, StartRecordTask startRecordTask) {
        this.seconds = i;
        this.step = i2;
        this.service = amvi1ScreenRecordService;
        this.startTask = startRecordTask;
        this.label = textView;
    }

    @Override
    public final void run() {
        // The decrement is what moves the countdown forward; a task built with seconds 3 passes
        // remaining 2.
        int remaining = this.seconds - 1;
        Amvi1ScreenRecordService amvi1ScreenRecordService = this.service;
        StartRecordTask startRecordTask = this.startTask;
        TextView textView = this.label;

        Amvi1ScreenRecordService.tickCountdown(this.step, remaining, textView,
                amvi1ScreenRecordService, startRecordTask);
    }
}
