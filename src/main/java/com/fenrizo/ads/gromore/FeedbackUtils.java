/*
 * Shared helpers for feedback submission. They provide one API client created at class load, a
 * helper that runs work on the Android main thread, and a failure path that posts an error
 * callback there with a fallback message.
 */
package com.fenrizo.ads.gromore;

import android.os.Handler;
import android.os.Looper;

public abstract class FeedbackUtils {

   public static final GroMoreFeedbackApi feedbackApi =
           (GroMoreFeedbackApi) HttpClients.ServiceFactory.create(GroMoreFeedbackApi.class);

   /** The same client, as the feedback submit names it. */
   public static final GroMoreFeedbackApi api = feedbackApi;

   public static void runOnMainThread(Runnable uiRunnable) {
      try {
         // Runs inline when already on the main looper, which avoids a post. Otherwise
         // Handler.post queues the work, and a false return is reported.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            uiRunnable.run();
         } else {
            boolean posted = new Handler(Looper.getMainLooper()).post(uiRunnable);
            if (!posted) {
               AdLoadTracker.report();
            }
         }
      } catch (Throwable ignored) {
         AdLoadTracker.report();
      }
   }

   public static void reportSubmitFailure(ad.mediation.task.GdtAdListener callback, int code, String message) {
      String value = AdCacheStore.AdSupportUtils.firstNonBlank(message, "feedback submit failed");
      AdLoadTracker.report();
      FeedbackUtils.runOnMainThread(new ReportFailureTask(callback, code, value, 4));
   }
}
