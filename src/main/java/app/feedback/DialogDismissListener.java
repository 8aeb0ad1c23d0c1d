/*
 * On dismissal, clears the shared currentDialog only if it still points at this dialog, so a newer
 * prompt's reference is kept. It always marks that no prompt is showing.
 */
package app.feedback;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final Dialog dialog;

   public DialogDismissListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      Dialog currentDialog = FeedbackDialogs.currentDialog;
      Dialog dialog = this.dialog;
      if (currentDialog == dialog) {
         FeedbackDialogs.currentDialog = null;
      }

      FeedbackDialogs.dialogShowing = false;
   }
}
