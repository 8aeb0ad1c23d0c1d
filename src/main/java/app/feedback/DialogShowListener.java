/*
 * After the alert is shown, its positive (-1) and negative (-2) buttons get ButtonClickListener
 * kinds 0 and 1. The buttons can be fetched only once the dialog exists, and the per-button
 * listeners replace the default handling that dismisses the dialog.
 */
package app.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ads.loader.AdLoader;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AdLoader callbacks;
   public final AlertDialog dialog;

   public DialogShowListener(AlertDialog dialog, AdLoader callbacks) {
      this.dialog = dialog;
      this.callbacks = callbacks;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      this.dialog.getButton(-1).setOnClickListener(new ButtonClickListener(this.callbacks, 0));
      this.dialog.getButton(-2).setOnClickListener(new ButtonClickListener(this.callbacks, 1));
   }
}
