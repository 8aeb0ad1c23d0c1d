/*
 * Deferred action posted by AdShowRunnable, which uses kinds 1 and 2. Kinds 0, 1 and 2 all call
 * showFeedbackDialog with the stored activity; any other kind calls FeedbackLauncher.open with it
 * instead.
 */
package app.feedback;

import android.app.Activity;

import launcher.FeedbackLauncher;

public final class ShowFeedbackRunnable implements Runnable {
   public final int kind;
   public final Activity activity;

   public ShowFeedbackRunnable(Activity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         FeedbackDialogs.showFeedbackDialog(this.activity);
         break;
      case 1:
         FeedbackDialogs.showFeedbackDialog(this.activity);
         break;
      case 2:
         FeedbackDialogs.showFeedbackDialog(this.activity);
         break;
      default:
         FeedbackLauncher.open(this.activity);
      }

   }
}
