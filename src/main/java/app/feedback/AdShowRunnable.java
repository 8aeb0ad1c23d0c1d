/*
 * Counts ad-show events into the shared FeedbackDialogs state and schedules the feedback prompt on
 * the main handler. Each run with no prompt pending or showing raises the failure count, and the
 * fifth such run resets it to zero. If allowRetry is false, a show attempt is posted 300 ms later.
 */
package app.feedback;

import android.app.Activity;
import android.os.Handler;

import adconfig.Config;
import adconfig.Failure;

public final class AdShowRunnable implements Runnable {
   public final Activity activity;
   public final boolean allowRetry;
   public final int source;
   public final String tag;

   public AdShowRunnable(Activity activity, int source, String tag, boolean allowRetry) {
      this.activity = activity;
      this.source = source;
      this.tag = tag;
      this.allowRetry = allowRetry;
   }

   @Override
   public final void run() {
      Config config = FeedbackDialogs.config;
      // Without a config the run does nothing: it neither counts nor schedules.
      if (config != null) {
         boolean pendingShow = FeedbackDialogs.pendingShow;
         Handler handler = FeedbackDialogs.mainHandler;
         Activity activity = this.activity;
         boolean allowRetry = this.allowRetry;
         // While a prompt is pending or on screen the count stays the same, so those runs do not
         // move it toward five.
         if (!pendingShow && !FeedbackDialogs.dialogShowing) {
            int failureCount = FeedbackDialogs.failureCount + 1;
            FeedbackDialogs.failureCount = failureCount;
            // after five failures the feedback dialog is queued
            if (failureCount >= 5) {
               FeedbackDialogs.failureCount = 0;
               FeedbackDialogs.pendingShow = true;
               System.currentTimeMillis();
               int source = this.source;
               String tag = this.tag;
               // The queued Failure records this run's source and tag, with zero as its middle
               // argument.
               FeedbackDialogs.pendingAd = new Failure(source, 0, tag);
            }

            // Reads the static flag again because it may have just become true above.
            if (FeedbackDialogs.pendingShow && !allowRetry) {
               handler.postDelayed(new ShowFeedbackRunnable(activity, 2), 300L);
            }
         } else if (!allowRetry) {
            handler.postDelayed(new ShowFeedbackRunnable(activity, 1), 300L);
         }
      }

   }
}
