/*
 * Static state on the main thread for one feedback prompt at a time. AdShowRunnable queues a
 * Failure in pendingAd and sets pendingShow. ShowFeedbackRunnable then calls showFeedbackDialog,
 * which builds a PrivacyDialog or an AlertDialog, stores it in currentDialog and sets
 * dialogShowing. DialogDismissListener and dismissFeedbackDialog clear those flags again.
 * mainHandler moves delayed work and work from other threads onto the main looper.
 */
package app.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity;
import com.cyteno.lib_base.ad.activity.WebViewActivity;

import adconfig.Config;
import adconfig.Failure;
import ads.loader.AdLoader;
import app.privacy.PrivacyDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeedbackDialogs {
   /**
    * True from just before show() until the prompt is dismissed or show() throws; while set, it
    * blocks new prompts and failure counting.
    */
   public static boolean dialogShowing;
   public static Config config;
   public static Dialog currentDialog;
   public static int failureCount;
   /**
    * Fallback activity for showFeedbackDialog. It starts out empty, so get() returns null until it
    * is replaced.
    */
   public static WeakReference<Activity> activityRef = new WeakReference<>(null);
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static boolean pendingShow;
   public static Failure pendingAd;
   public static boolean loading;

   public static boolean canShowIn(Activity activity, Config config) {
      // Accepts only an activity that is non-null, not finishing and not destroyed.
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         // with a fallback config the dialog is kept out of the library's own screens
         if (config != null && config.fallbackConfig != null && (activity instanceof WebViewActivity || activity instanceof FeedbackActivity || activity instanceof UninstallShortcutActivity)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * If the dialog is still showing, dismiss() leaves the cleanup of the flags to its
    * DialogDismissListener; otherwise the state is reset here directly.
    */
   public static void dismissFeedbackDialog() {
      Dialog dialog = currentDialog;
      if (dialog == null) {
         dialogShowing = false;
      } else if (dialog.isShowing()) {
         dialog.dismiss();
      } else {
         currentDialog = null;
         dialogShowing = false;
      }
   }

   /**
    * Runs the runnable inline when already on the main looper; otherwise it posts it to
    * mainHandler so it still runs there.
    */
   public static void runOnMainThread(Runnable runnable) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         runnable.run();
      } else {
         mainHandler.post(runnable);
      }
   }

   public static void showFeedbackDialog(Activity activity) {
      Config config = FeedbackDialogs.config;
      // Nothing happens without a config, without a queued prompt, or while a prompt is already
      // up.
      if (config != null && pendingShow && !dialogShowing) {
         if (!canShowIn(activity, config)) {
            // If the given activity is unusable, tries the activity held in activityRef; if that
            // one fails too, the prompt stays pending.
            activity = activityRef.get();
            if (!canShowIn(activity, config)) {
               return;
            }
         }

         Failure failure = pendingAd;
         // A pending flag without a Failure is simply cleared.
         if (failure == null) {
            pendingShow = false;
         } else {
            // The handled flag goes into the AdLoader callbacks, which are shared by whichever
            // dialog is built.
            final AtomicBoolean handled = new AtomicBoolean(false);
            AdLoader callbacks = new AdLoader(handled, activity, failure);
            Dialog dialog;
            if (config.privacyConfig != null) {
               dialog = new PrivacyDialog(activity, callbacks);
            } else {
               AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("\u5e7f\u544a\u4f53\u9a8c\u4e0d\u4f73\uff1f").setMessage("\u4f60\u53ef\u4ee5\u5411\u6211\u4eec\u53cd\u9988\u5e7f\u544a\u95ee\u9898\u3002").setPositiveButton("\u6295\u8bc9", null).setNegativeButton("\u6682\u4e0d", null).create();
               dialog = alertDialog;
               dialog.setOnShowListener(new DialogShowListener(alertDialog, callbacks));
            }

            // The shared state is committed before show(), so any call made during show() already
            // sees dialogShowing and returns early.
            currentDialog = dialog;
            dialogShowing = true;
            pendingShow = false;
            pendingAd = null;
            // The dismiss listener is attached before show(), so every dismissal of this dialog
            // resets the flags.
            dialog.setOnDismissListener(new DialogDismissListener(dialog));

            try {
               dialog.show();
               return;
            } catch (RuntimeException e) {
               // restore the pending state so the dialog can be shown later
               Dialog current = currentDialog;
               if (current == dialog) {
                  currentDialog = null;
               }

               dialogShowing = false;
               pendingShow = true;
               pendingAd = failure;
            }

         }
      }
   }

   /** Whether the prompt can show in this activity: {@link #canShowIn}. */
   public static boolean isUsableActivity(Activity activity, Config config) {
      return canShowIn(activity, config);
   }
}
