/*
 * Click handler for the two prompt buttons. Kind 0 calls openFeedback; any other kind dismisses
 * the prompt, but only on the click that first flips the callbacks flag from false to true.
 */
package app.feedback;

import android.view.View;

import ads.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final AdLoader callbacks;

   public ButtonClickListener(AdLoader callbacks, int kind) {
      this.kind = kind;
      this.callbacks = callbacks;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.callbacks.openFeedback();
         break;
      default:
         if (((AtomicBoolean)this.callbacks.first).compareAndSet(false, true)) {
            FeedbackDialogs.dismissFeedbackDialog();
         }
      }

   }
}
