/*
 * Runs one of two deferred jobs, chosen by the constructor used. For a scheduler, it clears the
 * retry flag and drains the upload queue. For a listener, it posts a dispatch task onto the UI
 * thread of the listener's FeedbackActivity.
 */
package com.fenrizo.ads.gromore;

import com.cyteno.lib_base.ad.activity.FeedbackActivity;

public final class DelayedTask implements Runnable {

   public final int mode;
   public final Object target;

   public DelayedTask(RevenueUploadScheduler scheduler) {
      mode = 1;
      this.target = scheduler;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            ad.mediation.task.GdtAdListener listener = (ad.mediation.task.GdtAdListener) target;
            try {
               FeedbackActivity activity = (FeedbackActivity) listener.target;
               activity.runOnUiThread(new app.tasks.DispatchTask(20, activity));
            } catch (Throwable ignored) {
               // A failed cast or a null target lands here and is reported instead of thrown.
               AdLoadTracker.report();
            }
            break;
         }
         default: {
            RevenueUploadScheduler scheduler = (RevenueUploadScheduler) target;
            synchronized (scheduler) {
               // Cleared under the scheduler's monitor, and before drainQueue runs, which itself
               // runs outside the lock.
               scheduler.retryScheduled = false;
            }
            scheduler.drainQueue();
         }
      }
   }

   public DelayedTask(ad.mediation.task.GdtAdListener listener, ad.mediation.task.GdtAdListener unused) {
      mode = 0;
      this.target = listener;
   }
}
