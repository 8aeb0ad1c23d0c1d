package com.fenrizo.ads.gromore;

import android.widget.Toast;

import ad.mediation.task.GdtAdListener;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;

/** A failed feedback submit, on the main thread: submit is enabled again and the message shows. */
public final class ReportFailureTask implements Runnable {
    public final GdtAdListener callback;
    public final int code;
    public final String message;
    public final int kind;

    public ReportFailureTask(GdtAdListener callback, int code, String message, int kind) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback == null || !(callback.target instanceof FeedbackActivity)) {
            return;
        }
        FeedbackActivity activity = (FeedbackActivity) callback.target;
        activity.updateSubmitState(false);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
